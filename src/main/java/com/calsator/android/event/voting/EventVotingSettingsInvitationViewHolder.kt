/*
 * Binds one row of an event's voting settings to a RegistrationParameter and edits three options
 * in place: an automatic invitation delay, an automatic reminder and a waiting list limit. bind
 * must run first, since it stores the parameters object that the picker callbacks later change.
 * Each switch writes a default or null into the parameters and shows or hides its detail
 * container. Tapping a container opens a picker, whose result is written back and displayed. The
 * invitation delay is stored as total hours but picked and shown as days plus hours.
 */
package com.calsator.android.event.voting

import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.data.ws.response.RegistrationParameter
import com.calsator.android.event.creation.InvitationDelayPickerDialog
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.getParentActivity
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class EventVotingSettingsInvitationViewHolder(
    itemView: View
): EventVotingSettingsViewHolder(itemView) {

    private val invitationBottomContainer = itemView.findViewById<View>(R.id.invitation_bottom_container)
    private val invitationSwitch = itemView.findViewById<SwitchCompat>(R.id.switch_automatic_invite)
    private val tvInvitation = itemView.findViewById<TextView>(R.id.tv_automatic_invite)
    private val reminderSwitch = itemView.findViewById<SwitchCompat>(R.id.switch_automatic_reminder)

    private val waitingListBottomContainer = itemView.findViewById<View>(R.id.waiting_list_bottom_container)
    private val waitingListSwitch = itemView.findViewById<SwitchCompat>(R.id.switch_waiting_list)
    private val tvWaitingList = itemView.findViewById<TextView>(R.id.tv_waiting_list_size)
    private val tvWaitingListAttendees = itemView.findViewById<TextView>(R.id.tv_waiting_list_attendees)

    /**
     * Set by bind and shared with the picker callbacks, which write into this same object, so
     * opening either picker before bind throws.
     */
    private lateinit var parameters: RegistrationParameter

    companion object {
        /**
         * Default delay as (days, hours), that is 5 * 24 + 0 = 120 stored hours.
         */
        val DEFAULT_INVITATION_DELAY = Pair(5, 0)
    }

    /**
     * Splits total hours into (days, hours): 125 gives hours = 125 % 24 = 5 and days = (125 - 5) /
     * 24 = 5, so Pair(5, 5).
     */
    private fun convertHoursToDaysAndHours(duration: Int): Pair<Int, Int> {
        val hours = duration % 24
        val days = (duration - hours) / 24

        return Pair (days, hours)
    }

    /**
     * Joins two plural resources with a space, and each takes its form from its own count: (5, 0)
     * formats the day plural with 5 and the hour plural with 0.
     */
    private fun displayInvitationText(invitationDelay: Pair<Int, Int>) {
        val resources = itemView.context.resources
        val invitationText = resources.getQuantityString(R.plurals.label_day_and_count, invitationDelay.first, invitationDelay.first) + " " +
                resources.getQuantityString(R.plurals.label_hours_count, invitationDelay.second, invitationDelay.second)

        tvInvitation.text = invitationText
    }

    /**
     * Presets the dialog to the stored delay, or to the 5-day default when none is stored. Its
     * listener turns the chosen days and hours back into total hours, e.g. 2 days 3 hours gives
     * 51, and refreshes the label.
     */
    private fun showInvitationDelayPicker() {
        val dialog = InvitationDelayPickerDialog()

        dialog.invitationListener = { days, hours ->
            // Convert days and hours into simple hours
            parameters.autoRegistrationHours = days * 24 + hours
            displayInvitationText(Pair(days, hours))
        }

        dialog.invitationDelay = parameters.autoRegistrationHours?.let { convertHoursToDaysAndHours(it) } ?: DEFAULT_INVITATION_DELAY
        // When getParentActivity returns null, the dialog is not shown and nothing changes.
        itemView.getParentActivity()?.supportFragmentManager?.let {
            dialog.show(it, "InvitationDelayPickerDialog")
        }
    }

    /**
     * The picker is limited to 1..200 and preset to the stored limit, else the team format's
     * player count, else 1. Only the OK button writes the value and updates the label, so
     * dismissing the dialog leaves the limit unchanged.
     */
    private fun showWaitingListPicker() {
        val context = itemView.context

        val picker = NumberPicker(context)

        picker.maxValue = 200
        picker.minValue = 1

        // Set current configuration for value
        // Or default one: user team format size
        picker.value = parameters.waitingListLimit ?: UserDataManager.team?.format?.nbPlayers ?: 1

        // Keeps scrolling from wrapping between 200 and 1.
        picker.wrapSelectorWheel = false

        val title = if (UserDataManager.currentTeamIsFemaleTeam()) {
            R.string.label_attendees_f
        } else {
            R.string.label_attendees
        }

        MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme_Material)
            .setTitle(title)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                parameters.waitingListLimit = picker.value
                tvWaitingList.text = context.resources.getQuantityString(R.plurals.label_attendees_count, picker.value, picker.value)
            }.show()
    }

    fun bind(container: EventVotingSettingsInvitationContainer) {
        // Change explanation text depending on team gender
        tvWaitingListAttendees.setText(if (UserDataManager.currentTeamIsFemaleTeam()) {
            R.string.label_number_of_attendees_f
        } else {
            R.string.label_number_of_attendees
        })

        parameters = container.parameters

        // Automatic invitation
        invitationSwitch.setOnCheckedChangeListener(null)
        // The listener was cleared just above, so this assignment cannot fire a listener left over
        // from an earlier bind, which would overwrite the stored hours with the default or with
        // null.
        invitationSwitch.isChecked = parameters.autoRegistrationHours.isNotNull()
        // Turning the switch on replaces any earlier delay with the 120-hour default. Turning it
        // off clears the delay to null.
        invitationSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Set time period to 5 days 0 hours
                invitationBottomContainer.setVisible()
                val defaultInvitationDelay = DEFAULT_INVITATION_DELAY
                parameters.autoRegistrationHours = defaultInvitationDelay.first * 24 + defaultInvitationDelay.second
                displayInvitationText(defaultInvitationDelay)
            } else {
                invitationBottomContainer.setGone()
                parameters.autoRegistrationHours = null
            }
        }

        // Visibility is set by hand here because no listener was attached when isChecked changed.
        if (invitationSwitch.isChecked) {
            invitationBottomContainer.setVisible()
        } else {
            invitationBottomContainer.setGone()
        }

        // Show correct days and hours
        displayInvitationText(
            parameters.autoRegistrationHours?.let {convertHoursToDaysAndHours(it.toInt())} ?: DEFAULT_INVITATION_DELAY)

        invitationBottomContainer.setOnClickListener {
            showInvitationDelayPicker()
        }

        // Automatic reminder
        reminderSwitch.isChecked = parameters.autoReminder
        reminderSwitch.setOnCheckedChangeListener { _, isChecked ->
            parameters.autoReminder = isChecked
        }

        // Waiting list
        waitingListSwitch.setOnCheckedChangeListener(null)
        // Uses the same clear-then-set order as the invitation switch, so rebinding does not reset
        // the stored limit.
        waitingListSwitch.isChecked = parameters.waitingListLimit.isNotNull()
        // Turning the switch on fills the limit from the team format's player count, or 10 when
        // there is no team or format; a format of 11 players gives a limit of 11. Turning it off
        // clears the limit to null.
        waitingListSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                waitingListBottomContainer.setVisible()

                // Set from team format
                val waitingListSize = UserDataManager.team?.format?.nbPlayers ?: 10
                parameters.waitingListLimit = waitingListSize
                tvWaitingList.text = itemView.context.resources.getQuantityString(R.plurals.label_attendees_count, waitingListSize, waitingListSize)
            } else {
                waitingListBottomContainer.setGone()
                parameters.waitingListLimit = null
            }
        }

        if (waitingListSwitch.isChecked) {
            waitingListBottomContainer.setVisible()
        } else {
            waitingListBottomContainer.setGone()
        }

        // Show correct waiting list size
        val waitingListSize = parameters.waitingListLimit ?: UserDataManager.team?.format?.nbPlayers ?: 10
        tvWaitingList.text = itemView.context.resources.getQuantityString(R.plurals.label_attendees_count, waitingListSize, waitingListSize)

        waitingListBottomContainer.setOnClickListener {
            showWaitingListPicker()
        }
    }
}
