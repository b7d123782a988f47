/*
 * Drives the event creation and editing form. The game, training and other type buttons act as a
 * single-choice group that sets eventType and currentCategorySlugName before redrawing the fields.
 * Each switch listener swaps its help text between two strings, and most then call
 * checkIfShouldDisplayApplyToAll. Each row click handler only flips its switch, so the switch's
 * own listener does the work. Picker results arrive as Date values; the save methods format them
 * with LocaleUtils into the matching TextInputLayout and usually clear that field's error.
 */
package com.calsator.ui.features.event.creation

import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.core.views.widgets.EventTypeButton
import com.calsator.ui.features.payment.PremiumPaymentViewModel
import java.util.Date
import java.util.Locale

class CreateEventInfoFragment : Fragment() {
    /**
     * Must be assigned before onOtherEventTypeClicked runs, because it supplies the category slug;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var createEventHelper: CreateEventHelper

    private lateinit var tvHelpHideAttendances: TextView
    private lateinit var tvHelpWaitingList: TextView
    private lateinit var tvHelpAutoReminder: TextView
    private lateinit var tvHelpApplyToSeason: TextView
    private lateinit var btnCreateGame: EventTypeButton
    private lateinit var btnCreateTraining: EventTypeButton
    private lateinit var btnCreateOtherEvent: EventTypeButton
    private lateinit var tilCupRound: TextInputLayout
    private lateinit var tilEventEndTime: TextInputLayout
    private lateinit var tilRecurrenceStart: TextInputLayout
    private lateinit var tilRecurrenceEnd: TextInputLayout
    private lateinit var tilRecurrenceDays: TextInputLayout
    private lateinit var tilEventStartTime: TextInputLayout
    private lateinit var tilGameNumber: TextInputLayout
    private lateinit var tilEventEndDateTime: TextInputLayout
    private lateinit var tilEventDateTime: TextInputLayout
    private lateinit var checkboxHideAttendances: SwitchCompat
    private lateinit var checkBoxWaitingList: SwitchCompat
    private lateinit var llWaitingListSize: View
    private lateinit var checkBoxApplyAll: SwitchCompat
    private lateinit var llReportCheckboxes: View
    private lateinit var tilMeetingDate: TextInputLayout
    private lateinit var tilName: TextInputLayout

    /**
     * Stays null until a type button handler picks a type.
     */
    private var eventType: EventType? = null
    /**
     * Only saveEventEndDate sets this to true, and nothing here sets it back to false.
     */
    private var endAtIsSet = false
    private var currentCategorySlugName: String? = null

    private fun onOtherEventTypeClicked(view: View) {
        // Clicking the button that is already selected does nothing, so displayFields does not run
        // again and the chosen slug is kept.
        if (!btnCreateOtherEvent.isSelected) {
            btnCreateGame.isSelected = false
            btnCreateTraining.isSelected = false
            btnCreateOtherEvent.isSelected = true
            eventType = EventType.OTHER
            currentCategorySlugName = createEventHelper.otherCategorySlugName
            displayFields()
        }
    }

    private fun onAutoReminderCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        tvHelpAutoReminder.setText(if (isChecked) R.string.create_event_info_fragment_3 else R.string.create_event_info_fragment_4)
        checkIfShouldDisplayApplyToAll()
    }

    private fun onWaitingListRowClicked(view: View) {
        // Setting isChecked fires the switch's OnCheckedChangeListener when one is registered, so
        // a tap on the row gives the same help text and visibility update as a tap on the switch.
        checkBoxWaitingList.isChecked = !checkBoxWaitingList.isChecked
    }

    private fun onWaitingListCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            llWaitingListSize.setVisible()
            // While the waiting list is on, the help text depends on
            // UserDataManager.currentTeamIsFemaleTeam().
            tvHelpWaitingList.setText(
                if (UserDataManager.currentTeamIsFemaleTeam()) R.string.create_event_info_fragment_5 else R.string.create_event_info_fragment_6
            )
        } else {
            // The size row is hidden whenever the waiting list is off, so no size can be picked
            // then.
            llWaitingListSize.setGone()
            tvHelpWaitingList.setText(R.string.create_event_info_fragment_7)
        }
        checkIfShouldDisplayApplyToAll()
    }

    private fun onWaitingListSizeClicked(view: View) {
        showWaitingListPicker()
    }

    private fun onHideAttendancesRowClicked(view: View) {
        checkboxHideAttendances.isChecked = !checkboxHideAttendances.isChecked
    }

    private fun onHideAttendancesCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        tvHelpHideAttendances.setText(if (isChecked) R.string.create_event_info_fragment_8 else R.string.create_event_info_fragment_9)
        checkIfShouldDisplayApplyToAll()
    }

    // Only premium teams may toggle the switch; other teams are sent to the premium payment screen.
    private fun onHideAttendancesTouched(compat: SwitchCompat, view: View, event: MotionEvent): Boolean {
        // This handler toggles the switch itself on ACTION_UP and returns true to consume the
        // event, so the switch never toggles through its own touch handling.
        if (event.action == MotionEvent.ACTION_UP) {
            if (UserDataManager.currentTeamIsPremium()) {
                compat.isChecked = !compat.isChecked
            } else {
                NavigationManager.startPremiumPaymentActivity(PremiumPaymentViewModel.Feature.HIDE_PRESENCES)
            }
            return true
        }
        // DOWN, MOVE and CANCEL are consumed without a click. Any other action, for example
        // ACTION_OUTSIDE, calls performClick and returns false so the view still handles it.
        if (event.action != MotionEvent.ACTION_DOWN &&
            event.action != MotionEvent.ACTION_CANCEL &&
            event.action != MotionEvent.ACTION_MOVE
        ) {
            view.performClick()
            return false
        }
        return true
    }

    private fun onApplyAllRowClicked(view: View) {
        checkBoxApplyAll.isChecked = !checkBoxApplyAll.isChecked
    }

    private fun onApplyAllCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        tvHelpApplyToSeason.setText(if (isChecked) R.string.create_event_info_fragment_10 else R.string.create_event_info_fragment_11)
    }

    private fun onInvitationHelpClicked(helpIcon: ImageView, view: View) {
        // The icon's selected state records whether the invitation help is currently shown, so
        // each click switches it the other way.
        if (helpIcon.isSelected) {
            hideInvitationHelp()
        } else {
            showInvitationHelp()
        }
    }

    private fun onMatchTypeTouched(view: View, event: MotionEvent): Boolean {
        // Only the finger lift opens the match type choice and counts as a click. Other actions
        // return false and the view handles them as usual.
        if (event.action == MotionEvent.ACTION_UP) {
            showChoiceForAttribute(Attribute.MatchType)
            view.performClick()
            return true
        }
        return false
    }

    private fun resetErrorMessages() {
        // Every view used here must already be bound, because reading a lateinit property before
        // it is set throws.
        tilName!!.error = null
        tilName!!.isErrorEnabled = false
        tilGameNumber!!.error = null
        tilGameNumber!!.isErrorEnabled = false
        tilCupRound!!.error = null
        tilCupRound!!.isErrorEnabled = false
        tilRecurrenceStart!!.error = null
        tilRecurrenceStart!!.isErrorEnabled = false
        tilRecurrenceEnd!!.error = null
        tilRecurrenceEnd!!.isErrorEnabled = false
        tilEventStartTime!!.error = null
        tilEventStartTime!!.isErrorEnabled = false
        tilRecurrenceDays!!.error = null
        tilRecurrenceDays!!.isErrorEnabled = false
        tilEventDateTime!!.error = null
        tilEventDateTime!!.isErrorEnabled = false
    }

    private fun saveMeetingTime(date: Date) {
        // Shows only the time part, and unlike the other time fields it does not clear an error.
        tilMeetingDate!!.editText?.setText(LocaleUtils.formatTime(date))
    }

    /**
     * Public so that code outside the fragment can pass back the picked recurrence start; the
     * field's error is cleared once a date is set.
     */
    fun saveRecurrenceStartTime(date: Date) {
        tilRecurrenceStart!!.editText?.setText(LocaleUtils.formatShortDate(date))
        tilRecurrenceStart!!.error = null
        tilRecurrenceStart!!.isErrorEnabled = false
    }

    fun saveRecurrenceEndTime(date: Date) {
        tilRecurrenceEnd!!.editText?.setText(LocaleUtils.formatShortDate(date))
        tilRecurrenceEnd!!.error = null
        tilRecurrenceEnd!!.isErrorEnabled = false
    }

    private fun saveStartTime(date: Date) {
        tilEventStartTime!!.editText?.setText(LocaleUtils.formatTime(date))
        tilEventStartTime!!.error = null
        tilEventStartTime!!.isErrorEnabled = false
    }

    private fun saveEventDate(date: Date, displayReport: Boolean) {
        var strEventDate = LocaleUtils.formatDateTime(date)
        // Capitalises only the first character, so "abc" becomes "Abc". An empty formatted string
        // would make substring(0, 1) throw.
        strEventDate = strEventDate.substring(0, 1).uppercase(Locale.ROOT) + strEventDate.substring(1)
        tilEventDateTime.editText?.setText(strEventDate)
        tilEventDateTime.error = null
        tilEventDateTime.isErrorEnabled = false
        // The report checkboxes are shown only when an existing event is being updated and the
        // caller asks for them; this method never hides them again.
        if (isUpdating && displayReport) {
            llReportCheckboxes.setVisible()
        }
        // Runs after every event date save, so the invitation launch date is rechecked against the
        // new date.
        displayInvitationLaunchDateIfNeeded()
    }

    private fun saveEventEndDate(date: Date) {
        var strEventEndDate = LocaleUtils.formatDateTime(date)
        strEventEndDate = strEventEndDate.substring(0, 1)
            .uppercase(Locale.ROOT) + strEventEndDate.substring(1)
        tilEventEndDateTime.editText?.setText(strEventEndDate)
        // This records that the end date is set, separately from the field text.
        endAtIsSet = true
    }

    private fun saveEndTime(date: Date) {
        // Writes only the time of the end, with no error reset.
        tilEventEndTime!!.editText?.setText(LocaleUtils.formatTime(date))
    }

    /**
     * Keys for showChoiceForAttribute; in the code here only MatchType is passed.
     */
    private enum class Attribute {
        MatchType,
        Format,
        Opponent,
        CupRound,
        Stadium,
        Season
    }

}
