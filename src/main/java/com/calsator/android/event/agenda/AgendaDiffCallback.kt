package com.calsator.android.event.agenda

import androidx.recyclerview.widget.DiffUtil
import com.calsator.android.common.ItemWrapper
import com.calsator.android.event.FlatEvent

/**
 * Diffs agenda rows for DiffUtil using the item wrappers as they stand.
 */
class AgendaDiffCallback(
    private val oldList: List<ItemWrapper<FlatEvent>>,
    private val newList: List<ItemWrapper<FlatEvent>>
) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Rows count as the same item only when their item types match and, for event rows, their
     * events have the same id.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].itemType == newList[newItemPosition].itemType &&
            oldList[oldItemPosition].data?.id == newList[newItemPosition].data?.id
    }

    /**
     * Relies on equality of the wrapped FlatEvent; header-only rows have null data and compare
     * equal.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        return oldList[oldItemPosition].data == newList[newItemPosition].data
    }
}
