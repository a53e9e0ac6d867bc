/*
 * Robolectric tests that drive activities end to end. Each test seeds LitePal rows with save,
 * launches an activity, clicks views, and then checks the clipboard, the latest toast, the started
 * intents and the downloaded files. The await helper idles the main looper while it polls, so
 * image loads and downloads finishing off the main thread get delivered. Start is a manual runner
 * that prints the text of every shown view.
 */
package com.norvilix

import android.content.*
import android.graphics.drawable.BitmapDrawable
import android.view.*
import android.view.inputmethod.EditorInfo
import com.norvilix.activty.*
import com.norvilix.entity.*
import com.sun.net.httpserver.HttpServer
import kotlinx.android.synthetic.main.activity_dj.recyclerView
import kotlinx.android.synthetic.main.activity_image_details.*
import kotlinx.android.synthetic.main.activity_wz.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast as toast
import java.awt.image.BufferedImage
import java.io.*
import java.net.InetSocketAddress
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * setup carries the activity through create, start and resume, so the lists are laid out
     * before any click.
     */
    private inline fun <reified A : android.app.Activity> launch(intent: Intent = Intent()) =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    /**
     * Throws if nothing was copied, because the primary clip is asserted non-null.
     */
    private fun clip() = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        .primaryClip!!.getItemAt(0).text.toString()

    private fun await(condition: () -> Boolean) {
        // Polls up to 500 rounds of 20 ms, about 10 s. Each round idles the main looper so posted
        // results run, and idling stops once the condition holds.
        repeat(500) { if (!condition()) ShadowLooper.idleMainLooper().also { Thread.sleep(20) } }
        assertTrue(condition())
    }

    /**
     * Image i is 10 x 10i pixels, and its bytes are also the expected download contents.
     */
    private fun png(i: Int) = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(10, 10 * i, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    @Test
    fun quotesListShowsTheTitlesRowsAndCopiesATappedOne() {
        listOf(YlModel("a", "one"), YlModel("b", "other"), YlModel("a", "two")).forEach { it.save() }
        // Only rows typed "a" are expected, so child 1 is "two".
        val list = launch<DjActivity>(Intent().putExtra("title", "a")).recyclerView
        list.getChildAt(1).performClick()
        assertEquals("two", clip())
        assertEquals("复制成功！", toast())
    }

    @Test
    fun memePageSkipsNumRowsAndOpensTheViewerAtTheTappedRow() {
        repeat(60) { BqbMoel("$it").save() }
        val activity = launch<DtActivity>(Intent().putExtra("num", 5))
        activity.recyclerView.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        val items = started.getParcelableArrayListExtra("data", BqbMoel::class.java)!!
        // The viewer intent must carry 50 items starting at url "5", with position 1 for the
        // tapped second row.
        assertEquals(listOf(50, "5", 1), listOf(items.size, items[0].url, started.getIntExtra("position", 0)))
    }

    // Serves /1.png, /2.png as 10 x 10i images (320 x 320i once scaled) and /3.png as 404.
    @Test
    fun viewerShowsAndSwitchesImagesAndDownloadsTheCurrentOne() {
        // Port 0 lets the system choose a free port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") {
            // For /2.png, path[1] is '2', so i is 2.
            val i = it.requestURI.path[1] - '0'
            it.sendResponseHeaders(if (i < 3) 200 else 404, 0)
            it.responseBody.use { out -> if (i < 3) out.write(png(i)) }
        }
        server.start()
        val items = (1..3).map { BqbMoel("http://127.0.0.1:${server.address.port}/$it.png") }
        val activity = launch<ImageDetailsActivity>(Intent().putExtra("data", ArrayList(items)).putExtra("position", 1))
        val height = { (activity.iv_big.drawable as? BitmapDrawable)?.bitmap?.height }
        // Start position 1 is /2.png; scaled to screen width, its height is 640.
        await { height() == 640 }
        activity.btn_down.performClick()
        // The first download requests permissions. The test grants them and delivers 0
        // (PERMISSION_GRANTED) by hand, so the stored listener runs.
        val permission = shadowOf(activity).lastRequestedPermission.requestedPermissions
        shadowOf(activity.application).grantPermissions(*permission)
        activity.onRequestPermissionsResult(1, permission, intArrayOf(0))
        await { toast() == "下载成功~" }
        assertArrayEquals(png(2), File(App.getContext().getDownloadPath() + "/2.png").readBytes())
        activity.btn_down.performClick()
        // A repeat download of a saved image must report at once without waiting.
        assertEquals("已下载！", toast())
        activity.rv_list.getChildAt(0).performClick()
        await { height() == 320 }
        // Child 2 is /3.png, which answers 404, so the download must fail.
        activity.rv_list.getChildAt(2).performClick()
        activity.btn_down.performClick()
        await { toast() == "下载失败！" }
        // An empty list must close the viewer.
        assertTrue(launch<ImageDetailsActivity>(Intent().putExtra("data", arrayListOf<BqbMoel>())).isFinishing)
    }

    @Test
    fun converterConvertsCopiesAndLeavesTheResultOnEmptyInput() {
        val activity = launch<WzActivity>()
        activity.edinput.setText("头发变了")
        activity.search_search.performClick()
        activity.copy.performClick()
        assertEquals("頭髮變了", clip())
        // Empty input sent through the IME search action must keep the previous result and show a
        // prompt.
        activity.edinput.setText("")
        activity.edinput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("頭髮變了", activity.text_str.text.toString())
        assertEquals("请输入搜索内容", toast())
    }
}

// Starts activty.<-Dactivity> with the extras -Dextras=key=value,... and prints the texts that it shows.
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val intent = Intent()
        // Entries without "=" are dropped. "a=b=c" splits three ways, and destructuring keeps key
        // a and value b.
        for ((key, value) in System.getProperty("extras", "").split(",").filter { "=" in it }.map { it.split("=") })
            // Whole numbers become Int extras; everything else becomes a String.
            value.toIntOrNull()?.let { intent.putExtra(key, it) } ?: intent.putExtra(key, value)
        val type = Class.forName("com.norvilix.activty." + System.getProperty("activity"))
        val activity = Robolectric.buildActivity(type as Class<android.app.Activity>, intent).setup().get()
        // A finishing activity prints "closed" instead of its views.
        if (activity.isFinishing) println("closed") else show(activity.window.decorView)
    }

    private fun show(view: View) {
        // Views with no getText method throw inside runCatching and print nothing; the recursion
        // still visits their children.
        if (view.isShown) runCatching { println(view.javaClass.getMethod("getText").invoke(view)) }
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
