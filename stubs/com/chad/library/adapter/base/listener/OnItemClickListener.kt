// Stand-in for the list adapter library's click listener.
package com.chad.library.adapter.base.listener

fun interface OnItemClickListener {
    fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: android.view.View, position: Int)
}
