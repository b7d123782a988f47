package com.calsator.android.adapter.section

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.common.ItemWrapper
import com.calsator.android.common.NamedList
import com.calsator.android.utils.OnDataClickListener

/**
 * A list in sections: each NamedList gives a header row (item type 1) followed by one data row
 * (type 0) per item. Rows are bound by the view holders; a data row's tap goes to the listener.
 */
abstract class SectionAdapter<T, VH : SectionAdapter.SectionViewHolder<T>>(
    private val listener: OnDataClickListener<T>?
) : RecyclerView.Adapter<VH>() {

    private val wrappers = mutableListOf<ItemWrapper<T>>()

    /**
     * Appends the sections after the rows already shown.
     */
    open fun populate(namedLists: Collection<NamedList<T>>) {
        val positionStart = wrappers.size
        namedLists.forEach { namedList ->
            wrappers.add(ItemWrapper(1, null, namedList.title))
            namedList.items.forEach { wrappers.add(ItemWrapper(0, it, namedList.title)) }
        }
        notifyItemRangeInserted(positionStart, wrappers.size - positionStart)
    }

    override fun getItemCount() = wrappers.size

    override fun getItemViewType(position: Int) = wrappers[position].itemType

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(wrappers[position], listener)
    }

    abstract class SectionViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView? = null

        open fun bind(wrapper: ItemWrapper<T>, listener: OnDataClickListener<T>?) {
            if (wrapper.isHeader()) bindHeader(wrapper.header) else bindData(wrapper.data, listener)
        }

        open fun bindHeader(header: String?) {
            tvTitle?.text = header
        }

        open fun bindData(data: T?, listener: OnDataClickListener<T>?) {
            if (data != null && listener != null) itemView.setOnClickListener { listener.onDataClick(data) }
        }
    }
}
