/*
 * Lists the stored text entries of one category and copies a tapped entry to the clipboard.
 * initViews reads the category from the "title" extra and uses it as both the top bar title and
 * the query filter. It then calls loadItems before it registers the click handler. The handler
 * indexes the same items list that loadItems gave the adapter, so the copied content matches the
 * tapped row.
 */
package com.norvilix.activty

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvilix.R
import com.norvilix.ad.AdActivity
import com.norvilix.adapter.YlAdapter
import com.norvilix.entity.YlModel
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.android.synthetic.main.activity_dj.*
import org.litepal.LitePal

class DjActivity : AdActivity() {
    private var adapter: YlAdapter = YlAdapter()
    private var items: List<YlModel> = mutableListOf()
    private var type: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_dj
    }

    override fun initViews() {
        // getStringExtra returns null when the extra is absent, and toString on null gives the
        // text "null", which then serves as both title and filter.
        type = intent.getStringExtra("title").toString()
        topbar.setTitle(type).setTextColor(
            Color.WHITE
        )
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        loadItems()
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>,
                view: View,
                position: Int,
            ) {
                val manager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val data = ClipData.newPlainText("Label", items[position].content)
                manager.setPrimaryClip(data)
                Toast.makeText(this@DjActivity, "复制成功！", Toast.LENGTH_SHORT).show()
            }
        })
        showBannerAd(ad)
    }

    private fun loadItems() {
        // Only rows whose type column equals the title extra are selected; with no match the list
        // is empty and the screen shows no rows.
        items = LitePal.where("type = ?", type).find(YlModel::class.java)
        adapter.setNewInstance(items as MutableList<YlModel>)
    }
}
