/*
 * Full-screen viewer for a list of image records that can save the current image to the app's
 * download folder. Launcher.start packs the list and a start position into the intent, and
 * initViews reads them back, fills an ImageDetailsAdapter and scrolls to that position. The
 * adapter reports each selected URL to showImage, which loads it with Glide and processes the
 * bitmap off the main thread. The download button asks for storage permission, builds a target
 * file from the adapter's current path, and calls downloadImage unless that file already exists.
 */
package com.norvilix.activty

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.norvilix.App
import com.norvilix.R
import com.norvilix.ad.AdActivity
import com.norvilix.adapter.ImageDetailsAdapter
import com.norvilix.entity.BqbMoel
import com.norvilix.util.BitmapUtils
import com.norvilix.util.MediaUtils
import com.norvilix.util.PermissionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.rxjava.rxlife.RxLife
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_image_details.*
import rxhttp.wrapper.param.RxHttp
import org.jetbrains.anko.startActivity
import java.io.File
import kotlin.concurrent.thread

class ImageDetailsActivity : AdActivity() {
    private lateinit var adapter: ImageDetailsAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_image_details
    }

    override fun initViews() {
        //返回
        btn_back.setOnClickListener { finish() }
        // A missing or empty list ends the screen at once, so the code after these checks can
        // assume at least one record.
        val items =
            intent.getParcelableArrayListExtra<BqbMoel>("data") ?: run {
                finish()
                return
            }
        val position = intent.getIntExtra("position", 0)
        if (items.isEmpty()) {
            finish()
            return
        }
        adapter = ImageDetailsAdapter(this)
        rv_list.apply {
            adapter = this@ImageDetailsActivity.adapter
        }
        adapter.setData(items)
        adapter.setOnImageSelectListener(object : ImageDetailsAdapter.OnImageSelectListener {
            override fun onImageSelected(url: String) {
              showImage(url)
            }
        })
        // Scrolls to the record tapped on the previous screen; the position defaults to 0 when it
        // is not passed.
        rv_list.moveToPosition(position)

        //下载按钮
        btn_down.setOnClickListener {
            //请求存储权限
            PermissionUtils.request(
                this@ImageDetailsActivity,
                object : PermissionUtils.OnGrantedListener {
                    override fun onGranted() {
                        // The path is read only once permission is granted, so it names the image
                        // shown at that moment.
                        val path: String = adapter.getCurrentPath()
                        val appDir = App.getContext().getDownloadPath()
                        // The substring keeps the last "/" and the image's name after it, so that
                        // slash separates appDir from the name. A path with no "/" makes
                        // lastIndexOf return -1, and substring then throws.
                        val fileName = path.substring(path.lastIndexOf("/"))
                        val savePath = appDir + fileName
                        val file = File(savePath)
                        // An existing file skips the network request and only shows a tip, so
                        // repeated taps do not download the same name again.
                        if (file.exists()) {
                            showSuccessTip(btn_back, "已下载！")
                            return
                        }
                        downloadImage(path, savePath)
                    }
                },
                "android.permission.MANAGE_EXTERNAL_STORAGE"
            )
        }
        //广告
        showBannerAd(ad)
    }

    override fun isAdEnabled(): Boolean {
        return false
    }

    /**
     * 下载图片到指定位置
     */
    private fun downloadImage(
        url: String,
        savePath: String,
    ) {
        showLoading("正在下载...")
        // RxLife.asOnMain delivers results on the main thread and drops them once the activity is
        // destroyed, which lets both callbacks update views directly.
        RxHttp.get(url)
            .asDownload(savePath)
            .`as`(RxLife.asOnMain(this))
            .subscribe(object : Consumer<String> {
                override fun accept(path: String) {
                    dismissLoading()
                    showSuccessTip(btn_back, "下载成功~")
                    MediaUtils.refreshGallery(mContext, savePath)
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    dismissLoading()
                    throwable.printStackTrace()
                    showFailTip(btn_back, "下载失败！")
                }
            })
    }

    /**
     * 加载图片
     */
    private fun showImage(url: String) {
        Glide.with(this).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Processing runs on a plain worker thread, and the result goes back through
                // runOnUiThread because views may only be changed on the main thread.
                thread {
                    val result = BitmapUtils.process(mContext, resource)
                    runOnUiThread {
                        iv_big.setImageBitmap(result)
                    }
                }

            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    companion object Launcher {
        fun start(
            context: Context?,
            position: Int,
            data: ArrayList<BqbMoel>,
        ) {
            // A null context returns without starting anything.
            if (context == null) return
            context.startActivity<ImageDetailsActivity>(
                "data" to data,
                "position" to position
            )
        }
    }
}
