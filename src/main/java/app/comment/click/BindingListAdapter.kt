/*
 * Base adapter over one list of row items. Subclasses create BindingHolder rows and fill them in
 * bind, which onBindViewHolder calls with the holder, its binding and the item.
 */
package app.comment.click

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list of rows, each bound through its row binding in [bind]. */
abstract class BindingListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<Any> = mutableListOf()

    fun setData(list: List<*>) {
        items.clear()
        // Null entries are dropped, so positions count only non-null items.
        list.forEach { if (it != null) items.add(it) }
        notifyDataSetChanged()
    }

    abstract fun bind(holder: BindingHolder, position: Int, binding: ViewBinding, `object`: Any)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingHolder = holder as BindingHolder
        bind(bindingHolder, position, bindingHolder.binding, items[position])
    }

    override fun getItemCount() = items.size
}
