/*
 * Compares two snapshots of agenda rows for DiffUtil, so the adapter can turn a full list
 * replacement into per-row insert, remove and change notifications.
 */
package com.calsator.android.core.adapter

import android.support.v7.util.DiffUtil

import com.calsator.android.model.EventWrapper
import com.calsator.android.model.FlatEvent

class AgendaDiffCallback(private val oldList: List<EventWrapper>, private val newList: List<EventWrapper>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows match by view type alone, so any event row can pair with any other event row, and
        // differences between them show only through areContentsTheSame.
        return oldList[oldItemPosition].itemType == newList[newItemPosition].itemType
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Event rows compare their FlatEvent; header, loader or ad rows compare the whole wrapper.
        val oldData = oldList[oldItemPosition].data
        val newData = newList[newItemPosition].data
        return if (oldData is FlatEvent && newData is FlatEvent) oldData == newData
        else oldList[oldItemPosition] == newList[newItemPosition]
    }

}
