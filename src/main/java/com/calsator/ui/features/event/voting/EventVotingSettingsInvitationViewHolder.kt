/*
 * Binds one settings row that edits a RegistrationParameter in place: the automatic invitation
 * delay, the reminder, the waiting list limit and attendance hiding. bind must run first, because
 * the listeners and both pickers read and write the parameters field it sets. Each toggle shows or
 * hides its bottom container and writes either a value or null into the parameters. Tapping a
 * container opens a picker: a dialog fragment for the delay, or an alert holding a NumberPicker
 * for the waiting list. The picker's result is written back and shown as pluralised text, with
 * delays stored as total hours and shown as days plus hours.
 */
package com.calsator.ui.features.event.voting

import android.view.MotionEvent
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.data.remote.dtos.responses.RegistrationParameter
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.extensions.screens.getParentActivity
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setTouchListener
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.event.creation.InvitationDelayPickerDialog
import com.calsator.ui.features.payment.PremiumPaymentViewModel

class EventVotingSettingsInvitationViewHolder(itemView: View) :
    EventVotingSettingsViewHolder(itemView) {

    companion object {
        /**
         * Delay as (days, hours), so 5 days and 0 hours is stored as 5 * 24 + 0 = 120 hours.
         */
        val DEFAULT_INVITATION_DELAY = Pair(5, 0)
    }

    private val invitationBottomContainer: View = itemView.findViewById(R.id.invitationBottomContainer)
    private val invitationSwitch: SwitchCompat = itemView.findViewById(R.id.invitationSwitch)
    private val tvInvitation: TextView = itemView.findViewById(R.id.tvInvitation)
    private val reminderSwitch: SwitchCompat = itemView.findViewById(R.id.reminderSwitch)

    private val waitingListBottomContainer: View = itemView.findViewById(R.id.waitingListBottomContainer)
    private val waitingListSwitch: SwitchCompat = itemView.findViewById(R.id.waitingListSwitch)
    private val tvWaitingList: TextView = itemView.findViewById(R.id.tvWaitingList)
    private val tvWaitingListAttendees: TextView = itemView.findViewById(R.id.tvWaitingListAttendees)

    private val visibilitySwitch: SwitchCompat = itemView.findViewById(R.id.visibilitySwitch)

    /**
     * Set by bind; both pickers and all switch listeners read it, so none of them may run before
     * bind.
     */
    private lateinit var parameters: RegistrationParameter

    fun bind(container: EventVotingSettingsInvitationContainer) {
        tvWaitingListAttendees.setText(
            if (UserDataManager.currentTeamIsFemaleTeam()) R.string.announcement_waiting_list_attendees_feminine else R.string.announcement_waiting_list_attendees_masculine
        )

        parameters = container.parameters
        // The listener is cleared before isChecked is set so this programmatic change on a
        // recycled holder does not run the listener and overwrite autoRegistrationHours with the
        // default or null.
        invitationSwitch.setOnCheckedChangeListener(null)
        invitationSwitch.isChecked = parameters.autoRegistrationHours.isNotNull()
        invitationSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                invitationBottomContainer.setVisible()
                // Turning the switch on always resets the delay to the default, dropping any
                // earlier custom value.
                DEFAULT_INVITATION_DELAY
                    .also {
                        parameters.autoRegistrationHours = it.first * 24 + it.second
                        displayInvitationText(DEFAULT_INVITATION_DELAY)
                    }
            } else {
                invitationBottomContainer.setGone()
                parameters.autoRegistrationHours = null
            }
        }

        if (invitationSwitch.isChecked) {
            invitationBottomContainer.setVisible()
        } else {
            invitationBottomContainer.setGone()
        }

        // Stored hours are split for display, for example 50 hours becomes (2, 2); with no delay
        // stored, the default text is shown so the hidden container is ready if the switch is
        // turned on.
        displayInvitationText(
            parameters.autoRegistrationHours
                ?.let { convertHoursToDaysAndHours(it.toInt()) }
                ?: DEFAULT_INVITATION_DELAY
        )

        invitationBottomContainer.setOnClickListener {
            showInvitationDelayPicker()
        }

        reminderSwitch.isChecked = parameters.autoReminder
        reminderSwitch.setOnCheckedChangeListener { _, isChecked ->
            parameters.autoReminder = isChecked
        }

        waitingListSwitch.setOnCheckedChangeListener(null)
        waitingListSwitch.isChecked = parameters.waitingListLimit.isNotNull()
        waitingListSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                waitingListBottomContainer.setVisible()

                // Falls back to 10 when there is no team or the team has no format.
                val nbPlayers = UserDataManager.team?.format?.nbPlayers ?: 10
                parameters.waitingListLimit = nbPlayers
                tvWaitingList.text = itemView.context.resources.getQuantityString(
                    R.plurals.attendees,
                    nbPlayers,
                    nbPlayers
                )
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
        // The label is filled even while the switch is off, using the same fallback chain as the
        // switch listener.
        val waitingListLimit =
            parameters.waitingListLimit
                ?: UserDataManager.team?.format?.nbPlayers
                ?: 10

        tvWaitingList.text = itemView.context.resources.getQuantityString(
            R.plurals.attendees,
            waitingListLimit,
            waitingListLimit
        )
        waitingListBottomContainer.setOnClickListener {
            showWaitingListPicker()
        }

        val stepsLayout: View = itemView.findViewById(R.id.ll_voting_settings_invitation_info)
        stepsLayout.setTouchListener { }

        visibilitySwitch.setOnCheckedChangeListener(null)
        visibilitySwitch.isChecked = parameters.hideAttendance.isTrue()
        visibilitySwitch.setOnCheckedChangeListener { _, isChecked ->
            parameters.hideAttendance = isChecked
        }
        // Toggling attendance visibility is a premium feature: non-premium teams are sent to the payment screen
        visibilitySwitch.setOnTouchListener { touchedView, event ->
            when (event.action) {
                // Consuming these events stops the switch from toggling itself; only ACTION_UP
                // decides what happens.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> true
                MotionEvent.ACTION_UP -> {
                    if (UserDataManager.currentTeamIsPremium()) {
                        // Flipping isChecked runs the change listener, which is what writes
                        // hideAttendance.
                        visibilitySwitch.isChecked = !visibilitySwitch.isChecked
                    } else {
                        NavigationManager.startPremiumPaymentActivity(
                            PremiumPaymentViewModel.Feature.HIDE_PRESENCES
                        )
                    }
                    true
                }
                else -> {
                    // Any other action is passed to performClick and not consumed.
                    touchedView.performClick()
                    false
                }
            }
        }

    }

    private fun showInvitationDelayPicker() {
        val invitationDelayPickerDialog = InvitationDelayPickerDialog()
        invitationDelayPickerDialog.setInvitationListener { days, hours ->
            parameters.autoRegistrationHours = days * 24 + hours
            displayInvitationText(Pair(days, hours))
        }
        val invitationDelay =
            parameters.autoRegistrationHours?.toInt()?.let { convertHoursToDaysAndHours(it) }
                ?: DEFAULT_INVITATION_DELAY
        invitationDelayPickerDialog.setInvitationDelay(invitationDelay)
        itemView.getParentActivity()?.supportFragmentManager?.let {
            invitationDelayPickerDialog.show(it, "InvitationDelayPickerDialog")
        }
    }

    private fun showWaitingListPicker() {
        val context = itemView.context
        val numberPicker = NumberPicker(context)
        // The limit is kept within 1 to 200.
        numberPicker.maxValue = 200
        numberPicker.minValue = 1

        // Unlike bind, this falls back to 1 when no team format is known.
        val waitingListLimit =
            parameters.waitingListLimit
                ?: UserDataManager.team?.format?.nbPlayers
                ?: 1

        numberPicker.value = waitingListLimit
        // Stops the wheel from wrapping from 200 back to 1.
        numberPicker.wrapSelectorWheel = false
        MaterialAlertDialogBuilder(context, R.style.DialogTheme)
            .setTitle(
                if (UserDataManager.currentTeamIsFemaleTeam()) R.string.waiting_list_title_feminine
                else R.string.waiting_list_title_maculine
            )
            .setView(numberPicker)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                parameters.waitingListLimit = numberPicker.value
                tvWaitingList.text = context.resources.getQuantityString(
                    R.plurals.attendees,
                    numberPicker.value,
                    numberPicker.value
                )
            }.show()
    }

    private fun displayInvitationText(invitationDelay: Pair<Int, Int>) {
        itemView.context.resources.let {
            // The label is the days plural text and the hours plural text, joined by a space, each
            // chosen by its own count.
            tvInvitation.text = "${it.getQuantityString(R.plurals.days, invitationDelay.first, invitationDelay.first)} ${it.getQuantityString(R.plurals.hours, invitationDelay.second, invitationDelay.second)}"
        }
    }

    /**
     * Splits a total of hours into days and remaining hours, for example 50 gives 50 % 24 = 2
     * hours and (50 - 2) / 24 = 2 days.
     */
    private fun convertHoursToDaysAndHours(duration: Int): Pair<Int, Int> {
        val hours = duration % 24
        val days = (duration - hours) / 24
        return Pair(days, hours)
    }
}
