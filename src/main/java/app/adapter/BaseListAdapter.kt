/*
 * Supplies a single-layout RecyclerView adapter: every row is inflated from layoutId into a plain
 * ItemHolder, subclasses fill the row by overriding bindItem, and a click on a row reports its
 * index in items to the optional listener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

open class BaseListAdapter<T>(val items: List<T>, @LayoutRes val layoutId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    open fun bindItem(itemView: View, item: T?) {}


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemHolder
        val item = items[position]
        bindItem(holder.itemView, item)
        // The lambda captures the position given at bind time and is replaced on every bind, so
        // the listener receives the index the row was last bound to.
        holder.itemView.setOnClickListener { listener?.onItemClick(position) }
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
