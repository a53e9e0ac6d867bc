/*
 * List adapters over BaseQuickAdapter: text rows for quote records, and Glide-loaded images for
 * picture records. ImageDetailsAdapter tracks a selected index. A tap, or
 * ImageListView.moveToPosition, sets that index and hands the row's url to the listener, and
 * getCurrentPath reads the url back later.
 */
package com.norvilix.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.*
import androidx.recyclerview.widget.*
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.norvilix.R
import com.norvilix.entity.*
import com.chad.library.adapter.base.BaseQuickAdapter

class YlAdapter : BaseQuickAdapter<YlModel, ViewHolder>(R.layout.item_yl) {
    /**
     * The row layout's root must be a TextView, or this cast throws.
     */
    override fun convert(holder: ViewHolder, item: YlModel) {
        (holder.itemView as TextView).text = item.content
    }
}

open class BqbAdapter(private val context: Context, layoutResId: Int = R.layout.item_bqb) :
    BaseQuickAdapter<BqbMoel, ViewHolder>(layoutResId) {
    override fun convert(holder: ViewHolder, item: BqbMoel) {
        // The row layout's root must be an ImageView.
        Glide.with(context).load(item.url).into(holder.itemView as ImageView)
    }
}

class ImageDetailsAdapter(context: Context) : BqbAdapter(context, R.layout.item_image_details) {
    interface OnImageSelectListener {
        fun onImageSelected(url: String)
    }

    private var listener: OnImageSelectListener? = null
    /**
     * Index of the selected row; it is 0 until select is called.
     */
    private var current = 0

    init {
        setOnItemClickListener { _, _, position -> select(position) }
    }

    fun setData(items: MutableList<BqbMoel>) = setNewInstance(items)

    fun setOnImageSelectListener(listener: OnImageSelectListener) {
        this.listener = listener
    }

    fun getCurrentPath() = items[current].url

    fun select(position: Int) {
        current = position
        listener?.onImageSelected(getCurrentPath())
    }
}

class ImageListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    /**
     * Scrolls first, then selects; the cast needs an ImageDetailsAdapter attached to this view.
     */
    fun moveToPosition(position: Int) {
        scrollToPosition(position)
        (adapter as ImageDetailsAdapter).select(position)
    }
}
