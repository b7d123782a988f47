/*
 * Feeds DiffUtil two ItemWrapper lists, treating items of equal itemType as the same item and then
 * comparing their data and header.
 */
package com.calsator.android.utils

import androidx.recyclerview.widget.DiffUtil

import com.calsator.android.common.ItemWrapper

class GenericDiffCallback<H>(
    private val oldList: List<ItemWrapper<H>>,
    private val newList: List<ItemWrapper<H>>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * A default-type row whose data changed still matches here, so DiffUtil reports it as changed
     * instead of removed and inserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].itemType == newList[newItemPosition].itemType

    // Compares the wrapped data and header with equals().
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].data == newList[newItemPosition].data && oldList[oldItemPosition].header == newList[newItemPosition].header
}
