/*
 * Feeds a horizontal timeline RecyclerView. Position 0 is always the start item, and positions 1
 * to n show actions[position - 1]. populate stores the response, whose config the action holders
 * use for time labels, and keeps only entries that are not end-of-period markers. It refreshes the
 * list only when at least one entry remains. Clicks on items go through an inner callback to
 * adapterClickCallback.
 */
package com.calsator.android.core.event.livestats.viewholders

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.calsator.android.R
import com.calsator.android.core.event.livestats.adapters.LiveStatsActionClickCallback
import com.calsator.android.ws.model.LiveStatsTimeLineAction
import com.calsator.android.ws.model.LiveStatsTimeLineResponse

class LiveStatsHorizontalTimeLineItemAdapter(val adapterClickCallback: LiveStatsActionClickCallback) : RecyclerView.Adapter<LiveStatsHorizontalTimeLineItemViewHolder>() {

    private val VIEW_TYPE_START = 100
    private val VIEW_TYPE_DEFAULT = 101

    /**
     * Holds only the filtered actions, offset by one from adapter positions because of the start
     * item.
     */
    private val actions: MutableList<LiveStatsTimeLineAction> = ArrayList()

    private var timeLineResponse: LiveStatsTimeLineResponse? = null

    /**
     * Item holders get this wrapper instead of adapterClickCallback itself; it forwards each click
     * unchanged.
     */
    private val clickCallback: LiveStatsActionClickCallback = object : LiveStatsActionClickCallback {

        override fun didClick(action: LiveStatsTimeLineAction) {
            adapterClickCallback.didClick(action)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStatsHorizontalTimeLineItemViewHolder {

        return if (viewType == VIEW_TYPE_START) {
            LiveStatsHorizontalTimeLineItemStartViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_timeline_horizontal_item_start, parent, false))
        } else {
            LiveStatsHorizontalTimeLineItemActionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_timeline_horizontal_item, parent, false))
        }

    }

    override fun getItemCount(): Int {
        // The extra item is the start marker, so an empty list still reports 1.
        return actions.size + 1
    }

    override fun onBindViewHolder(holder: LiveStatsHorizontalTimeLineItemViewHolder, position: Int) {

        if (holder is LiveStatsHorizontalTimeLineItemActionViewHolder) {
            // Subtracts one to skip the start item, so position 1 maps to actions[0].
            val action = actions[position - 1]
            holder.bind(action, timeLineResponse?.config, clickCallback)
        } else if (holder is LiveStatsHorizontalTimeLineItemStartViewHolder) {
            holder.setUp()
        }

    }

    /**
     * Only position 0 is the start type, which matches the index shift in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_START
            else -> VIEW_TYPE_DEFAULT
        }
    }

    /**
     * Example: a response with three actions, one of them end-of-period, leaves two actions and an
     * item count of 3.
     */
    fun populate(timeline: LiveStatsTimeLineResponse): Boolean {

        timeLineResponse = timeline

        actions.clear()

        timeline.actions.forEach {
            if (!it.isEndOfPeriod) {
                actions.add(it)
            }
        }

        // When nothing remains, it returns false without calling notifyDataSetChanged, and the
        // caller decides what to show.
        return if (!actions.isEmpty()) {
            notifyDataSetChanged()
            true
        } else {
            false
        }

    }

}
