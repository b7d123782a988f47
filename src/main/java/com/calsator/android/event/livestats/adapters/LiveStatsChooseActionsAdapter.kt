/*
 * Lists live-stats actions and reports the one the user taps. The host passes the array to
 * populate, and each row binds its action. A tap on a row goes through an internal callback to the
 * callback given to the constructor.
 */
package com.calsator.android.event.livestats.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.android.data.ws.model.LiveStatsAction
import com.calsator.android.event.livestats.fragments.LiveStatsChooseActionCallback

class LiveStatsChooseActionsAdapter(val callback: LiveStatsChooseActionCallback) :
	RecyclerView.Adapter<LiveStatsChooseActionsViewHolder>() {

	/**
	 * Only populate sets this, so reading the count before the first populate throws because the
	 * property is still uninitialized.
	 */
	private lateinit var actions: Array<LiveStatsAction>

	override fun getItemCount(): Int = actions.size

	fun populate(actions: Array<LiveStatsAction>) {
		this.actions = actions
		notifyDataSetChanged()
	}

	override fun onBindViewHolder(holder: LiveStatsChooseActionsViewHolder, position: Int) {
		holder.bind(actions[position], actionSelectionViewHolderCallback)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStatsChooseActionsViewHolder {
		return LiveStatsChooseActionsViewHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_choose_action, parent, false)
		)
	}

	/**
	 * Forwards selections only and ignores dismiss from a row.
	 */
	private val actionSelectionViewHolderCallback = object : LiveStatsChooseActionCallback {
		override fun didSelectAction(action: LiveStatsAction) {
			callback.didSelectAction(action)
		}

		override fun onDismiss() {}
	}
}
