/*
 * Application that keeps itself in a static field on startup and opens the LitePal database, so
 * entities can be saved and queried from then on.
 */
package com.norvilix

import android.app.Application
import android.os.Environment
import org.litepal.LitePal

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        LitePal.initialize(this)
    }

    fun getDownloadPath() =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + "/norvilix"

    companion object {
        private lateinit var instance: App

        fun getContext() = instance
    }
}
