/*
 * Lists players for a live-stats action, with an optional skip row at the top. The host sets
 * canSkip and actionName, then calls populate. Each bind shows either the skip row, a player, or
 * an invisible row for a null entry. Every tap is forwarded to the callback given to the
 * constructor.
 */
package com.calsator.android.event.livestats.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.data.ws.model.Player
import com.calsator.android.databinding.ItemLiveStatsChoosePlayerBinding
import com.calsator.android.event.livestats.fragments.LiveStatsChoosePlayerCallback

class LiveStatsChoosePlayerAdapter(val callback: LiveStatsChoosePlayerCallback) :
	RecyclerView.Adapter<LiveStatsChoosePlayerViewHolder>() {

	var actionName: String? = ""
	private var players: Array<out Player?>? = null
	/**
	 * Changing this alone does not refresh the list, so set it before populate.
	 */
	var canSkip = false

	/**
	 * For example, three players with canSkip gives four rows, and no array yet gives zero.
	 */
	override fun getItemCount(): Int = players?.run { if (canSkip) size.inc() else size } ?: 0

	fun populate(players: Array<out Player?>) {
		this.players = players
		notifyDataSetChanged()
	}

	override fun onBindViewHolder(holder: LiveStatsChoosePlayerViewHolder, position: Int) {
		// Reset first because a recycled holder may have been made invisible by a null entry.
		holder.itemView.visibility = View.VISIBLE
		// When skipping is allowed, the first row is the skip entry
		if (canSkip) {
			if (position == 0) {
				holder.bindSkipAction(actionName, playerSelectionCallback)
			} else {
				// A null entry in the array binds nothing and hides the row.
				this.players?.get(position.dec())?.let {
					holder.bind(it, playerSelectionCallback)
				} ?: run { holder.itemView.visibility = View.INVISIBLE }
			}
		} else {
			this.players?.get(position)?.let {
				holder.bind(it, playerSelectionCallback)
			} ?: run { holder.itemView.visibility = View.INVISIBLE }
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStatsChoosePlayerViewHolder {
		val binding =
			ItemLiveStatsChoosePlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return LiveStatsChoosePlayerViewHolder(binding)
	}

	private val playerSelectionCallback = object : LiveStatsChoosePlayerCallback {
		override fun didSelectPlayer(playerId: Int, isMissed: Boolean?) {
			callback.didSelectPlayer(playerId, isMissed)
		}

		override fun didSkipPlayerChoice() {
			callback.didSkipPlayerChoice()
		}

		override fun onDismiss() {}
	}
}
