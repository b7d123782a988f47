/*
 * Binds one row of a sectioned player list, either as a plain header title or as a player row with
 * name, avatar, an optional coloured subtitle and an optional action button. bind chooses the path
 * from wrapper.isHeader, and bindData asks the private helpers for subtitle text, colour and
 * action icon, all derived from the player's status slug and its actions map. Row views are
 * recycled, so bindData sets both states of the subtitle's visibility, the action button's
 * visibility and the title block's centring rule. That way nothing carries over from the player
 * bound before.
 */
package com.calsator.android.core.adapter.viewholder

import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyrillrx.adapter.wrapper.ItemWrapper
import com.cyrillrx.adapter.section.DataClickListener
import com.calsator.android.R
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.widget.CircledImageView
import com.calsator.android.data.ws.model.Player

class SectionPlayerActionViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

    val tvTitle: TextView = view!!.findViewById<View>(R.id.tv_title) as TextView

    fun bind(wrapper: ItemWrapper<Player>, clickListener: DataClickListener<Player>?, playerAction: DataClickListener<Player>?) {
        if (wrapper.isHeader) bindHeader(wrapper.header)
        else bindData(wrapper.data, clickListener, playerAction)
    }

    private fun bindData(player: Player?, clickListener: DataClickListener<Player>?, playerAction: DataClickListener<Player>?) {

        // The row click is wired before the null check, so a row with a null player still forwards
        // null to the click listener.
        itemView.setOnClickListener { clickListener?.onDataClick(player) }
        player ?: return
        val profile = player.profile

        tvTitle.text = profile.fullName

        if (hasSubtitle(player)) {
            itemView.findViewById<TextView>(R.id.tvSubtitle).apply {
                text = getSubtitle(player)
                setTextColor(ContextCompat.getColor(itemView.context, getSubtitleColor(player)))
            }.also { itemView.findViewById<TextView>(R.id.tvSubtitle).visibility = View.VISIBLE }
            (itemView.findViewById<LinearLayout>(R.id.llTitle).layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT, 0)
        } else {
            itemView.findViewById<TextView>(R.id.tvSubtitle).visibility = View.GONE

            // The centring rule is added here and cleared again when a recycled row gets a
            // subtitle.
            val params = itemView.findViewById<LinearLayout>(R.id.llTitle).layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        }

        itemView.findViewById<CircledImageView>(R.id.ivAvatar).displayAvatarImage(player.profile)

        // The action button shows only when the player has a status with at least one known action.
        if (hasAction(player) && getActionImage(player) != 0) {
            itemView.findViewById<CircledImageView>(R.id.actionButton).apply {
                setImageDrawable(ContextCompat.getDrawable(itemView.context, getActionImage(player)))
                // This click goes to playerAction, separate from the whole-row clickListener set
                // above.
                setOnClickListener { playerAction?.onDataClick(player) }
            }.also { itemView.findViewById<CircledImageView>(R.id.actionButton).visibility = View.VISIBLE }
        } else {
            itemView.findViewById<CircledImageView>(R.id.actionButton).visibility = View.GONE
        }
    }

    private fun bindHeader(header: String) {
        tvTitle.text = header
        // Header rows drop any click listener left over from a recycled player row.
        itemView.setOnClickListener(null)
    }

    private fun hasSubtitle(player: Player?): Boolean {
        // Activated status shows a subtitle only if a tactic position exists, any other status
        // always shows one (its name), no status falls back to the tactic position, and a null
        // player gives false.
        return player?.status?.let { if (it.slug == Player.Status.STATUS_ACTIVATED) player.hasTacticPosition() else true } ?: player?.hasTacticPosition() ?: false
    }

    private fun getSubtitle(player: Player): String {
        return player.status?.let {
            // This return leaves getSubtitle directly from inside let, so the elvis fallback is
            // reached only when status is null.
            return if (it.slug == Player.Status.STATUS_ACTIVATED)
                player.getTacticPosition()
            else it.name
        } ?: player.getTacticPosition()
    }

    @ColorRes
    private fun getSubtitleColor(player: Player): Int {
        @ColorRes var resId = R.color.se_light_gray
        player.status?.let {
            // No status or activated keeps light gray, unspam-pending gives orange, and every
            // other slug gives red.
            resId = when (it.slug) {
                Player.Status.STATUS_ACTIVATED -> resId
                Player.Status.STATUS_UNSPAM_PENDING -> R.color.se_orange
                else -> R.color.se_red
            }
        }
        return resId
    }

    private fun hasAction(player: Player): Boolean {
        // run returns true or false straight from hasAction when a status exists; otherwise
        // execution falls through to false.
        player.status?.run {
            return actions.isNotEmpty()
        }
        return false
    }

    @DrawableRes
    private fun getActionImage(player: Player): Int {
        @DrawableRes var resId = 0
        // The non-null assertion relies on the caller checking hasAction first, which only passes
        // with a non-null status.
        player.status!!.run {
            // Keys are tested in this priority order, so a status with both remind and invite
            // actions shows the reminder icon. When no known key is present, 0 is kept and the
            // caller hides the button.
            resId = when {
                actions.containsKey(Player.Status.ACTION_REMIND_INVITATION) -> R.drawable.ic_player_reminder
                actions.containsKey(Player.Status.ACTION_INVITE_EMAIL) -> R.drawable.ic_player_add_email
                actions.containsKey(Player.Status.ACTION_FIX_EMAIL) -> R.drawable.ic_player_invalid_email
                actions.containsKey(Player.Status.ACTION_REQUEST_UNSPAM) -> R.drawable.ic_player_invalid_email
                else -> resId
            }
        }

        return resId
    }

}
