package com.calsator.android.common.ViewHolder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cyrillrx.adapter.wrapper.ItemWrapper
import com.calsator.android.R
import com.calsator.android.widget.NoCopyPasteEditText

/**
 * View holder for attribute edition in a list of attributes with categories
 */
open class EditAttributeViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lookup happens once per holder on first access, and a layout without the id fails with
     * a cast error then.
     */
    protected val tvTitle: TextView by lazy { itemView.findViewById(R.id.tv_title) as TextView }
    /**
     * Public so that code outside the holder can read or watch the typed value; etNocopyValue is
     * the variant that blocks copy and paste.
     */
    val etValue: EditText by lazy { itemView.findViewById(R.id.et_value) as EditText }
    val etNocopyValue: NoCopyPasteEditText by lazy { itemView.findViewById(R.id.et_nocopy_value) as NoCopyPasteEditText }
    protected val divider: View by lazy { itemView.findViewById(R.id.divider) as View }

    /**
     * Binds the data and the ui
     *
     * @param wrapper For binding the data
     */
    fun bind(wrapper: ItemWrapper<T>) {
        // Item types: 0 = data, 1 = header, 10 = divider
        when (wrapper.itemType) {
            // Any other item type binds nothing, leaving recycled edit fields with their previous
            // content.
            0 -> bindData(wrapper.data)
            1 -> bindHeader(wrapper.data)
            10 -> bindDivider(wrapper.data)
        }
    }

    /**
     * Bind data
     * @param param Object that contains the information of the display of the data
     */
    open fun bindData(param: T) {

    }

    /**
     * Binds header
     *
     * @param param Object that contains the information of the display of the header
     */
    open fun bindHeader(param: T) {

    }

    /**
     * Binds divider between sections
     *
     * @param param Object that contains the information of the display of the data
     */
    open fun bindDivider(param: T) {

    }
}
