/*
 * Helpers for scaling a bitmap to screen width, asking the media scanner to index a file, a
 * one-listener permission flow, and simplified-to-traditional Chinese conversion.
 */
package com.norvilix.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import com.github.houbb.opencc4j.util.ZhConverterUtil

object BitmapUtils {
    fun process(context: Context, bitmap: Bitmap): Bitmap {
        val width = context.resources.displayMetrics.widthPixels
        // Keeps the aspect ratio. A 10 x 20 bitmap on a 320-pixel screen becomes 320 x 640
        // (20*320/10); multiplying before dividing keeps integer rounding small.
        return Bitmap.createScaledBitmap(bitmap, width, bitmap.height * width / bitmap.width, true)
    }
}

object MediaUtils {
    fun refreshGallery(context: Context, path: String) = MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
}

object PermissionUtils {
    interface OnGrantedListener {
        fun onGranted()
    }

    private var pending: OnGrantedListener? = null

    fun request(activity: Activity, listener: OnGrantedListener, vararg permissions: String) {
        // If everything is already granted, the listener runs at once and nothing is stored.
        if (permissions.all { activity.checkSelfPermission(it) == PERMISSION_GRANTED }) return listener.onGranted()
        // Only one listener is held; a new request replaces it.
        pending = listener
        activity.requestPermissions(permissions, 1)
    }

    fun onResult(grantResults: IntArray) {
        // An empty array, as from a cancelled request, or any denial skips the listener.
        if (grantResults.isNotEmpty() && grantResults.all { it == PERMISSION_GRANTED }) pending?.onGranted()
    }
}

class TextConverter {
    fun convert(text: String): String = ZhConverterUtil.toTraditional(text)
}
