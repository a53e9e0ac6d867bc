/*
 * Base activity whose onCreate sets the subclass's layout and only then calls initViews, so views
 * exist when they are looked up. Permission results go to PermissionUtils, which calls the
 * listener stored by the latest request. The rest are helpers for a banner, a progress dialog and
 * toasts.
 */
package com.norvilix.ad

import android.app.*
import android.os.Bundle
import android.view.*
import android.widget.Toast
import ad.BannerAd
import com.norvilix.util.PermissionUtils

abstract class AdActivity : Activity() {
    protected val mContext = this
    private var loading: ProgressDialog? = null

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    open fun isAdEnabled() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initViews()
    }

    /**
     * The request code and permission names are ignored; only the grant results count.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
        PermissionUtils.onResult(grantResults)

    fun showBannerAd(container: ViewGroup) {
        if (isAdEnabled()) BannerAd.show(container)
    }

    fun showLoading(text: String) {
        // Replaces the stored dialog, so dismissLoading closes only the latest one.
        loading = ProgressDialog.show(this, null, text)
    }

    fun dismissLoading() = loading?.dismiss()

    fun showSuccessTip(view: View, text: String) = Toast.makeText(view.context, text, Toast.LENGTH_SHORT).show()

    /**
     * Failures show the same short toast as successes.
     */
    fun showFailTip(view: View, text: String) = showSuccessTip(view, text)
}
