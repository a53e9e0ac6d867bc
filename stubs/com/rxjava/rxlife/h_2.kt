// Stand-in for the lifecycle library: the activity is the scope.
package com.rxjava.rxlife

object h_2 {
    fun c(activity: android.app.Activity) = activity
}
