/*
 * Shows a list of live-stats actions and passes the one the user taps on to the callback given at
 * construction. The fragment supplies the rows through populate. Each row is bound with a private
 * forwarding callback, which relays only the selection.
 */
package com.calsator.android.core.event.livestats.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.calsator.android.R
import com.calsator.android.core.event.livestats.fragments.LiveStatsChooseActionCallback
import com.calsator.android.ws.model.LiveStatsAction

class LiveStatsChooseActionsAdapter(val callback: LiveStatsChooseActionCallback) : RecyclerView.Adapter<LiveStatsChooseActionsViewHolder>() {
    /**
     * populate must run before the list asks for its item count, because reading this lateinit
     * property before it is set throws.
     */
    private lateinit var actions: Array<LiveStatsAction>

    /**
     * Rows get this wrapper rather than the outer callback, so only selections reach the outer
     * callback and a dismiss from a row does nothing.
     */
    private val actionSelectionViewHolderCallback = object : LiveStatsChooseActionCallback {
        override fun onDismiss() {
        }

        override fun didSelectAction(action: LiveStatsAction) {
            callback.didSelectAction(action)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStatsChooseActionsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_choose_action, parent, false)
        return LiveStatsChooseActionsViewHolder(view)
    }

    override fun getItemCount() = actions.size

    override fun onBindViewHolder(holder: LiveStatsChooseActionsViewHolder, position: Int) {
        holder.bind(actions[position], actionSelectionViewHolderCallback)
    }

    fun populate(actions: Array<LiveStatsAction>) {
        this.actions = actions
        // A full refresh is used, so every row is rebound even when only part of the array
        // changed.
        notifyDataSetChanged()
    }
}
