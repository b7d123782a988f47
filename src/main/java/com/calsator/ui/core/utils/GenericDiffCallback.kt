/*
 * Feeds DiffUtil with two lists of ItemWrapper. Items count as the same when their itemType
 * matches, and their contents count as unchanged only when both data and header are equal.
 */
package com.calsator.ui.core.utils

import androidx.recyclerview.widget.DiffUtil
import com.calsator.ui.core.views.adapters.ItemWrapper

class GenericDiffCallback<H>(
    private val oldList: List<ItemWrapper<H>>,
    private val newList: List<ItemWrapper<H>>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Two different items sharing an itemType are treated as one moved or updated item, and their
     * contents are then compared.
     */
    override fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean =
        oldList[oldIndex].itemType == newList[newIndex].itemType

    override fun areContentsTheSame(oldIndex: Int, newIndex: Int): Boolean =
        oldList[oldIndex].data == newList[newIndex].data &&
                oldList[oldIndex].header == newList[newIndex].header
}
