/*
 * Lets DiffUtil compare the old and new row lists of the player detail adapter: rows are matched
 * by item type alone, and a matched pair is unchanged only when their data objects are equal.
 */
package com.calsator.android.core.player

import android.support.v7.util.DiffUtil
import com.cyrillrx.adapter.wrapper.ItemWrapper
import com.calsator.android.common.PlayerExtendedDisplayObject

class PlayerExtendedDiffCallback(
        private val oldList: List<ItemWrapper<PlayerExtendedDisplayObject>>,
        private val newList: List<ItemWrapper<PlayerExtendedDisplayObject>>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Only the type is compared, so two data rows (type 0) for different attributes count as one
     * item whose contents changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].itemType == newList[newItemPosition].itemType
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].data == newList[newItemPosition].data
    }
}
