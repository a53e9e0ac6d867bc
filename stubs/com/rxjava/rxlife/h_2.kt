// Stand-in for the lifecycle library: the activity scopes delivery.
package com.rxjava.rxlife

object h_2 {
    fun c(activity: android.app.Activity) = activity
}
