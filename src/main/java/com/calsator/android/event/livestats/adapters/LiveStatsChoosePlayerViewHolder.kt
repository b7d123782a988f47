/*
 * Binds one row of the player chooser as either a player or a skip entry. bind fills the
 * data-binding variables, shows the player views and reports the player's profile id on tap.
 * bindSkipAction hides those views, shows a text label and reports a skip.
 */
package com.calsator.android.event.livestats.adapters

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.android.data.ws.model.Player
import com.calsator.android.databinding.ItemLiveStatsChoosePlayerBinding
import com.calsator.android.event.livestats.fragments.LiveStatsChoosePlayerCallback
import com.calsator.android.widget.CircledImageView

import java.util.Locale

class LiveStatsChoosePlayerViewHolder(private val binding: ItemLiveStatsChoosePlayerBinding) :
	RecyclerView.ViewHolder(binding.root) {
	private var callback: LiveStatsChoosePlayerCallback? = null

	private val ivAvatar by lazy { itemView.findViewById<CircledImageView>(R.id.iv_avatar) }
	private val playerContainer by lazy { itemView.findViewById<View>(R.id.player_container) }
	private val tvEmpty by lazy { itemView.findViewById<TextView>(R.id.tv_empty) }

	fun bind(player: Player, callback: LiveStatsChoosePlayerCallback) {
		// Kept on the holder, which is itself passed to the binding below.
		this.callback = callback

		binding.player = player
		binding.viewHolder = this

		// Both views are set on every bind because the same holder may earlier have shown the skip
		// entry.
		playerContainer.visibility = View.VISIBLE
		tvEmpty.visibility = View.GONE

		ivAvatar.displayPlayer(player)
		itemView.setOnClickListener { callback.didSelectPlayer(player.profileId) }
	}

	@SuppressLint("SetTextI18n")
	fun bindSkipAction(actionLabel: String?, callback: LiveStatsChoosePlayerCallback) {
		// The reverse of bind: the player views are hidden so only the label shows.
		playerContainer.visibility = View.GONE
		tvEmpty.visibility = View.VISIBLE
		// A null label leaves the text without an action name; lowercasing uses Locale.ROOT so
		// the result does not depend on the device language.
		tvEmpty.text = itemView.context.getString(R.string.label_no_of) + " " + actionLabel?.lowercase(Locale.ROOT).orEmpty()

		itemView.setOnClickListener { callback.didSkipPlayerChoice() }
	}
}
