// Stand-in for the list adapter library's base adapter.
package g.a.a.a.a

import android.view.*
import androidx.recyclerview.widget.RecyclerView
import g.a.a.a.a.c.d_2

abstract class a<T, VH : RecyclerView.ViewHolder>(private val layoutResId: Int) : RecyclerView.Adapter<VH>() {
    protected var items = mutableListOf<T>()
    private var listener: d_2? = null

    fun H(list: MutableList<T>) {
        items = list
        notifyDataSetChanged()
    }

    fun L(listener: d_2) {
        this.listener = listener
    }

    protected abstract fun convert(holder: VH, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {} as VH

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.setOnClickListener { listener?.a(this, it, holder.bindingAdapterPosition) }
        convert(holder, items[position])
    }

    override fun getItemCount() = items.size
}
