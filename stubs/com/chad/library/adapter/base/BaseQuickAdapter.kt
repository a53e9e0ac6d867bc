// Stand-in for the list adapter library's base adapter.
package com.chad.library.adapter.base

import android.view.*
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener

abstract class BaseQuickAdapter<T, VH : RecyclerView.ViewHolder>(private val layoutResId: Int) : RecyclerView.Adapter<VH>() {
    protected var items = mutableListOf<T>()
    private var listener: OnItemClickListener? = null

    fun setNewInstance(list: MutableList<T>) {
        items = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    protected abstract fun convert(holder: VH, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {} as VH

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The position is passed as is; the library subtracts the header count first.
        holder.itemView.setOnClickListener { listener?.onItemClick(this, it, holder.bindingAdapterPosition) }
        convert(holder, items[position])
    }

    override fun getItemCount() = items.size
}
