/*
 * Binds one row of the player picker in one of two modes: a player entry with name, tactic
 * position and avatar, or a skip entry showing a text label. Each mode shows its own views and
 * hides the other's. Each mode also sets its own click listener, so a recycled row never keeps the
 * look or the tap action of its previous use.
 */
package com.calsator.android.core.event.livestats.adapters

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.calsator.android.R
import com.calsator.android.core.event.livestats.fragments.LiveStatsChoosePlayerCallback
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.widget.CircledImageView
import com.calsator.android.ws.model.Player

class LiveStatsChoosePlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val ivAvatar: CircledImageView by lazy { itemView.findViewById<CircledImageView>(R.id.iv_avatar) }
    private val tvTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
    private val tvSubtitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_subtitle) }

    private val playerContainer: View by lazy { itemView.findViewById<View>(R.id.player_container) }
    private val tvEmpty: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_empty) }

    fun bind(player: Player, callback: LiveStatsChoosePlayerCallback) {
        // Both visibilities are reset because this holder may last have been bound as the skip
        // row.
        playerContainer.visibility = View.VISIBLE
        tvEmpty.visibility = View.GONE

        tvTitle.text = player.profile.fullName
        tvSubtitle.text = player.tacticPosition
        ivAvatar.displayAvatarImage(player.profile)
        ivAvatar.displayPlayer(player)

        // Only the player's profileId is reported; the injured argument is not passed from here.
        itemView.setOnClickListener { callback.didSelectPlayer(player.profileId) }
    }

    @SuppressLint("SetTextI18n")
    fun bindSkipAction(actionName: String?, callback: LiveStatsChoosePlayerCallback) {
        playerContainer.visibility = View.GONE
        tvEmpty.visibility = View.VISIBLE

        // A null actionName leaves the label without an action name.
        tvEmpty.text = "" + itemView.context.getString(R.string.label_no_of) + " " + actionName?.toLowerCase().orEmpty()

        itemView.setOnClickListener { callback.didSkipPlayerChoice() }
    }
}
