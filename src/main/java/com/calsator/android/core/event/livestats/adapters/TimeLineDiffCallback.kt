/*
 * Tells DiffUtil how old and new timeline rows differ when the adapter repopulates.
 */
package com.calsator.android.core.event.livestats.adapters

import android.support.v7.util.DiffUtil

class TimeLineDiffCallback(private val oldList: List<TimeLineWrapper>, private val newList: List<TimeLineWrapper>) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    /**
     * Rows of one itemType count as the same item, whatever action they hold.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].itemType == newList[newItemPosition].itemType

    /**
     * A paired row is redrawn when its action, header or subtitle differs; isPositive is not
     * compared.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].data == newList[newItemPosition].data
            && oldList[oldItemPosition].header == newList[newItemPosition].header
            && oldList[oldItemPosition].subtitle == newList[newItemPosition].subtitle

}
