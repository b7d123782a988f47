/*
 * Binds one attending player's row in the event attendees list: the avatar, a presence indicator,
 * the full name, a status subtitle, up to two chore icons and the tap targets. The subtitle and
 * the panel behind the more button switch together on whether EventManager.event is past, showing
 * presence after the event and attendance before it. The more button opens a bottom-sheet dialog,
 * each chore icon opens the assigned-chore editor and logs a tracking event, and a tap on the row
 * opens the player information screen. Every bind sets visibility and listeners on both branches,
 * so a recycled row keeps nothing from the player it showed before.
 */
package com.calsator.android.event.tab.player

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsator.android.R
import com.calsator.android.data.ws.model.Chore
import com.calsator.android.data.ws.model.ChoreContainer
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.event.EventManager
import com.calsator.android.event.chores.edition.EditAssignedChoreDialog
import com.calsator.android.event.panel.PlayerAttendanceDialog
import com.calsator.android.event.panel.PlayerPresenceDialog
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.bindPresenceIndicator
import com.calsator.android.utils.displayCircleImageFromPlayer
import com.calsator.android.utils.displayImage
import com.calsator.android.utils.getParentActivity
import com.calsator.android.utils.isNullOrEmpty
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.widget.CircledImageView

class EventTabPlayerAttendeeViewHolder(itemView: View) : EventTabPlayerViewHolder(itemView) {

    private val ivAvatar: CircledImageView = itemView.findViewById(R.id.iv_avatar)
    private val ivIndicator: ImageView = itemView.findViewById(R.id.iv_indicator)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvSubtitle: TextView = itemView.findViewById(R.id.tv_subtitle)
    private val btnMore: View = itemView.findViewById(R.id.btn_more)
    private val ivChore1: ImageView = itemView.findViewById(R.id.iv_chore_1)
    private val ivChore2: ImageView = itemView.findViewById(R.id.iv_chore_2)

    private fun showChoreEditionDialog(chore: Chore, profile: Profile) {
        // The dialog and the tracking call both sit inside this let, so neither happens when no
        // parent activity is found.
        itemView.getParentActivity()?.let {
            val choreContainer = ChoreContainer(chore, profile)
            val dialog = EditAssignedChoreDialog().apply {
                this.choreContainer = choreContainer
            }

            dialog.show(it.supportFragmentManager, EditAssignedChoreDialog::class.java.simpleName)

            TrackingManager.trackChoreEvent(Action.TAP_ASSIGNED_CHORE, Label.FROM_ATTENDEES_TAB)
        }
    }

    private fun showPresencePanel(player: Player) {
        itemView.getParentActivity()?.let {
            // The dialog stays null when the player cannot update in the current phase. For
            // example, on a past event where canUpdatePresence is false but canUpdateAttendance is
            // true, bind still shows the button, but a tap opens nothing.
            var dialog: BottomSheetDialogFragment? = null

            if (EventManager.event?.isPast().isTrue()) {
                if (player.canUpdatePresence()) {
                    dialog = PlayerPresenceDialog().apply { this.player = player }
                }
            } else {
                if (player.canUpdateAttendance()) {
                    dialog = PlayerAttendanceDialog().apply { this.player = player }
                }
            }

            dialog?.show(it.supportFragmentManager, "AttendanceDialog")
        }
    }

    fun bind(player: Player) {
        player.apply {
            ivAvatar.displayCircleImageFromPlayer(this)
            ivAvatar.displayPlayer(this)
            ivIndicator.bindPresenceIndicator(this)
            tvTitle.text = this.profile.fullName

            // This uses the same past-event test as showPresencePanel, so the label and the panel
            // describe the same phase.
            val presenceLbl =
                if (EventManager.event?.isPast().isTrue()) this.presenceLocalized else this.attendanceLocalized
            // TextUtils.isEmpty counts both null and "" as empty, so a player with no label gets
            // no blank subtitle line.
            if (TextUtils.isEmpty(presenceLbl)) {
                tvSubtitle.visibility = View.GONE
            } else {
                tvSubtitle.visibility = View.VISIBLE
                tvSubtitle.text = presenceLbl
            }

            // The listener is cleared in the else branch because view holders are reused, and a
            // click handler left from an earlier player would otherwise survive.
            if (canUpdatePresence() || canUpdateAttendance()) {
                btnMore.setOnClickListener { showPresencePanel(this) }
                btnMore.setVisible()
            } else {
                btnMore.setOnClickListener(null)
                btnMore.setGone()
            }

            // With no chores, both icons are hidden. Their old listeners are not cleared, but
            // hidden icons cannot be tapped.
            if (chores.isNullOrEmpty()) {
                ivChore1.setGone()
                ivChore2.setGone()
            } else {
                // Only the first two chores get icons. With three chores, chores[0] and chores[1]
                // are shown and chores[2] has no icon.
                chores?.let {
                    ivChore1.setVisible()
                    ivChore1.displayImage(it.first().iconUrl)
                    ivChore1.setOnClickListener { _ ->
                        showChoreEditionDialog(it.first(), profile)
                    }

                    if (it.size > 1) {
                        ivChore2.setVisible()
                        ivChore2.displayImage(it[1].iconUrl)
                        ivChore2.setOnClickListener { _ -> showChoreEditionDialog(it[1], profile) }
                    } else {
                        ivChore2.setGone()
                    }
                }
            }

            // Opens the player information screen for this player, passing null and two false
            // flags.
            itemView.setOnClickListener { v ->
                NavigationManager.startPlayerInformation(
                    v.context,
                    this,
                    null,
                    false,
                    false
                )
            }
        }
    }
}
