/*
 * Compares old and new timeline row lists for DiffUtil when the adapter repopulates.
 */
package com.calsator.android.event.livestats.adapters

import androidx.recyclerview.widget.DiffUtil

class TimeLineDiffCallback(
    private val oldList: List<TimeLineWrapper>,
    private val newList: List<TimeLineWrapper>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Rows match on view type alone, so any two default rows count as the same item and differing
     * actions are reported as changes, not moves.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].itemType == newList[newItemPosition].itemType
    }

    /**
     * Compares the action, header and subtitle; isPositive is not checked.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].data == newList[newItemPosition].data &&
                oldList[oldItemPosition].header == newList[newItemPosition].header &&
                oldList[oldItemPosition].subtitle == newList[newItemPosition].subtitle
    }

}
