/*
 * Supplies the cells of the horizontal timeline strip. Position 0 is always a start cell, and
 * positions 1 onward show the stored actions shifted by one. populate replaces the actions from a
 * response, dropping end-of-period markers, and keeps the response so its config reaches each
 * action cell. Action taps pass through clickCallback to the callback given at construction.
 */
package com.calsator.android.event.livestats.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.LiveStatsTimeLineAction
import com.calsator.android.data.ws.model.LiveStatsTimeLineResponse
import com.calsator.android.event.livestats.adapters.LiveStatsActionClickCallback

class LiveStatsHorizontalTimeLineItemAdapter(val adapterClickCallback: LiveStatsActionClickCallback) :
    RecyclerView.Adapter<LiveStatsHorizontalTimeLineItemViewHolder>() {
    companion object {
        private const val VIEW_TYPE_START = 100
        private const val VIEW_TYPE_DEFAULT = 101
    }

    private val actions = arrayListOf<LiveStatsTimeLineAction>()
    private var timeLineResponse: LiveStatsTimeLineResponse? = null

    override fun getItemCount(): Int {
        // One extra item is counted for the start cell, so the count is 1 even when no action is
        // stored.
        return actions.size + 1
    }

    /**
     * Returns true only when at least one action remains after end-of-period markers are dropped.
     */
    fun populate(timeline: LiveStatsTimeLineResponse): Boolean {
        this.timeLineResponse = timeline
        // The list is cleared first so repeated populate calls don't stack actions from older
        // responses.
        actions.clear()
        timeline.actions.forEach {
            if (!it.isEndOfPeriod) actions.add(it)
        }
        notifyDataSetChanged()
        if (actions.isNotEmpty()) {
            return true
        }
        return false
    }

    override fun onBindViewHolder(holder: LiveStatsHorizontalTimeLineItemViewHolder, position: Int) {
        // Action cells read actions[position - 1], so position 3 shows actions[2].
        if (holder is LiveStatsHorizontalTimeLineItemActionViewHolder) {
            // Position 0 is the start item
            val liveStatsTimeLineAction = actions[position -1]
            // A null config makes the cell show plain minutes and never added time.
            holder.bind(liveStatsTimeLineAction, timeLineResponse?.config, clickCallback)
        } else if (holder is LiveStatsHorizontalTimeLineItemStartViewHolder) {
            holder.setUp()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStatsHorizontalTimeLineItemViewHolder {
        return if (viewType == VIEW_TYPE_START) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_live_stats_timeline_horizontal_item_start, parent, false)
            LiveStatsHorizontalTimeLineItemStartViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_live_stats_timeline_horizontal_item, parent, false)
            LiveStatsHorizontalTimeLineItemActionViewHolder(v)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 gets the start layout; every other position is an action cell.
        return if (position == 0) VIEW_TYPE_START else VIEW_TYPE_DEFAULT
    }

    /**
     * Forwards each cell tap to adapterClickCallback and is set during construction, before any
     * cell is bound.
     */
    private val clickCallback = object : LiveStatsActionClickCallback {
        override fun didClick(action: LiveStatsTimeLineAction) {
            this@LiveStatsHorizontalTimeLineItemAdapter.adapterClickCallback.didClick(action)
        }
    }
}
