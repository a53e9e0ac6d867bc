// Stand-in for the HTTP library's download.
package l.f.i

import android.app.Activity
import h.a.a.e.c
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

object r {
    fun m(url: String) = Download(url)

    class Download(private val url: String) {
        private lateinit var savePath: String
        private lateinit var activity: Activity

        fun c(savePath: String) = apply { this.savePath = savePath }

        fun `as`(activity: Activity) = apply { this.activity = activity }

        fun a(onNext: c<String>, onError: c<Throwable>) = thread {
            val result = runCatching {
                val bytes = URL(url).readBytes()
                File(savePath).apply { parentFile?.mkdirs() }.writeBytes(bytes)
                savePath
            }
            activity.runOnUiThread { if (!activity.isDestroyed) result.fold(onNext::a, onError::a) }
        }
    }
}
