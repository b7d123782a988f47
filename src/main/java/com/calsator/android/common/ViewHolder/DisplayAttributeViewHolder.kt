package com.calsator.android.common.ViewHolder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyrillrx.adapter.wrapper.ItemWrapper
import com.calsator.android.R

/**
 * View holder for attribute display in a list of attributes with categories
 */
open class DisplayAttributeViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Views are looked up on first access and cached, so subclasses that never touch a view never
     * pay for the lookup; a missing id fails with a cast error at that access.
     */
    protected val tvTitle: TextView by lazy { itemView.findViewById(R.id.tv_title) as TextView }
    protected val tvValue: TextView by lazy { itemView.findViewById(R.id.tv_value) as TextView }
    protected val ivAction: ImageView by lazy { itemView.findViewById(R.id.iv_action) as ImageView }
    protected val divider: View by lazy { itemView.findViewById(R.id.divider) as View }

    /**
     * Binds the data and the ui
     *
     * @param wrapper For binding the data
     */
    fun bind(wrapper: ItemWrapper<T>) {
        // Item types: 0 = data, 1 = header, 10 = divider
        when (wrapper.itemType) {
            // Any other item type falls through and binds nothing, so the row keeps whatever it
            // showed before recycling.
            0 -> bindData(wrapper.data)
            1 -> bindHeader(wrapper.data)
            10 -> bindDivider(wrapper.data)
        }
    }

    /**
     * Bind data
     *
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
