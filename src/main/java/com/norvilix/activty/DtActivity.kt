/*
 * Shows a page of up to 50 stored image records and opens a tapped one in ImageDetailsActivity.
 * The "num" extra picks the first row to load. The whole loaded list goes to the detail screen
 * with the tapped position, so that screen can page through the same records.
 */
package com.norvilix.activty

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvilix.R
import com.norvilix.ad.AdActivity
import com.norvilix.adapter.BqbAdapter
import com.norvilix.entity.BqbMoel
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.android.synthetic.main.activity_dj.*
import org.litepal.LitePal

class DtActivity : AdActivity() {
    private var title: String = ""
    private var adapter: BqbAdapter = BqbAdapter(mContext)
    private var items: List<BqbMoel> = mutableListOf()
    private var offset: Int = 180

    override fun getLayoutId(): Int {
        return R.layout.activity_dj
    }

    override fun initViews() {
        title = intent.getStringExtra("title").toString()
        // The offset defaults to 180 when no "num" extra is sent; for example, num 200 skips the
        // first 200 rows and loads at most the next 50.
        offset = intent.getIntExtra("num", 180)
        topbar.setTitle(title).setTextColor(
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
                ImageDetailsActivity.start(mContext, position, items as ArrayList<BqbMoel>)
            }
        })
        showBannerAd(ad)
    }

    private fun loadItems() {
        // Fewer than 50 rows come back when the table ends before offset + 50, and an offset past
        // the end gives an empty list.
        items= LitePal.limit(50).offset(offset).find(BqbMoel::class.java)
        adapter.setNewInstance(items as MutableList<BqbMoel>)
    }


}
