// Stand-in for RxHttp's download: a GET through java.net, off the main thread.
package rxhttp.wrapper.param

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URL

object RxHttp {
    fun get(url: String) = Get(url)

    class Get(private val url: String) {
        fun asDownload(savePath: String) = Observable.fromCallable {
            File(savePath).apply { parentFile?.mkdirs() }.writeBytes(URL(url).readBytes())
            savePath
        }.subscribeOn(Schedulers.io())
    }
}
