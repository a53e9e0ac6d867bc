/*
 * Converts typed text with TextConverter and lets the user copy the result. The search button and
 * the keyboard's search action both read the same input. Each rejects empty text with a tip, and
 * otherwise calls showResult, which writes the converted text into text_str. The copy button reads
 * text_str, so it copies the output of the last conversion, or the initial text if no conversion
 * has run.
 */
package com.norvilix.activty

import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import com.norvilix.R
import com.norvilix.ad.AdActivity
import com.norvilix.util.TextConverter
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import kotlinx.android.synthetic.main.activity_wz.*

class WzActivity : AdActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_wz
    }

    override fun initViews() {

        topbar.setTitle("")
        topbar.setBackgroundResource(R.color.whiteno)
        // The top bar's right-hand image button closes the screen.
        topbar.addRightImageButton(
            R.mipmap.back_b,
            R.id.topbar_right_btn
        ).setOnClickListener { finish() }
        search_search.setOnClickListener {
            val key: String = edinput.text.toString()
            if (TextUtils.isEmpty(key)) {
                showFailTip(
                    edinput,
                    "请输入搜索内容"
                )
                return@setOnClickListener
            }
            showResult(key)
            QMUIKeyboardHelper.hideKeyboard(edinput)
        }
        //点击搜索键搜索
        edinput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Here the keyboard is hidden before the empty check, so it closes even on empty
                // input; the button path hides it only after a conversion.
                QMUIKeyboardHelper.hideKeyboard(
                    edinput
                )
                val key: String = edinput.text.toString()
                if (TextUtils.isEmpty(key)) {
                    showFailTip(
                        edinput,
                        "请输入搜索内容"
                    )
                    return@setOnEditorActionListener true
                }
                showResult(key)
                return@setOnEditorActionListener true
            }
            // Other actions return false and are left to default handling, while the search action
            // is always consumed with true.
            false
        }
        copy.setOnClickListener {
            val manager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val data = ClipData.newPlainText("Label", text_str.text)
            manager.setPrimaryClip(data)
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
        }
        showBannerAd(ad)
    }

    private fun showResult(key: String) {
        text_str.text = TextConverter().convert(key)

    }
}
