// Stand-in for RxLife: delivers on the main thread, and nothing once the activity is destroyed.
package com.rxjava.rxlife

import android.app.Activity
import io.reactivex.*
import io.reactivex.schedulers.Schedulers

object RxLife {
    fun <T> asOnMain(activity: Activity) = ObservableConverter<T, Observable<T>> {
        // Upstream keeps running after destroy here, unlike RxLife, which disposes it.
        it.observeOn(Schedulers.from { task -> activity.runOnUiThread { if (!activity.isDestroyed) task.run() } })
    }
}
