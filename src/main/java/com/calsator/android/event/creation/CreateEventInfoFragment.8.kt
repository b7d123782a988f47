package com.calsator.android.event.creation

import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.event.FlatEvent
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.widget.NoCopyPasteEditText
import com.calsator.android.widget.TextInputLayoutListener
import java.util.Date
import java.util.Locale

class CreateEventInfoFragment : Fragment() {

    private lateinit var tilName:            TextInputLayout
    private lateinit var tilGameNumber:      TextInputLayout
    private lateinit var tilEventStartTime:  TextInputLayout
    private lateinit var tilEventEndTime:    TextInputLayout
    private lateinit var tilEventDateTime: TextInputLayout
    private lateinit var tilEventEndDateTime: TextInputLayout
    private lateinit var tilRecurrenceDays: TextInputLayout
    private lateinit var tilMeetingDate: TextInputLayout

    private lateinit var tvHelpWaitingList: TextView
    private lateinit var checkBoxApplyAll: CheckBox
    private lateinit var tvHelpApplyToSeason: TextView

    private lateinit var tilRecurrenceStart: TextInputLayout
    private lateinit var tilRecurrenceEnd: TextInputLayout
    private lateinit var tilCupRound: TextInputLayout

    private lateinit var llWaitingListSize: View

    private lateinit var llReportCheckboxes: View

    private var endAtIsSet = false

    private var event: FlatEvent? = null

    /**
     * Clears both the message and the error slot so each layout shrinks back to its normal height.
     * The end-time, end-date-time and meeting fields are not touched here.
     */
    private fun resetErrorMessages() {
        tilName.error = null
        tilName.isErrorEnabled = false
        tilGameNumber.error = null
        tilGameNumber.isErrorEnabled = false
        tilCupRound.error = null
        tilCupRound.isErrorEnabled = false
        tilRecurrenceStart.error = null
        tilRecurrenceStart.isErrorEnabled = false
        tilRecurrenceEnd.error = null
        tilRecurrenceEnd.isErrorEnabled = false
        tilEventStartTime.error = null
        tilEventStartTime.isErrorEnabled = false
        tilRecurrenceDays.error = null
        tilRecurrenceDays.isErrorEnabled = false
        tilEventDateTime.error = null
        tilEventDateTime.isErrorEnabled = false
    }

    private fun saveEndTime(date: Date) {
        val timeText = LocaleUtils.formatTime(date)
        tilEventEndTime.editText?.setText(timeText)
    }

    private fun saveEventDate(date: Date, manualSelection: Boolean) {
        val dateTimeText = LocaleUtils.formatDateTime(date)
        // Capitalises only the first character in Locale.ROOT so the result does not depend on the
        // device locale. An empty formatted string would throw here.
        val sentenceCase = "${dateTimeText.substring(0, 1).uppercase(Locale.ROOT)}${dateTimeText.substring(1)}"
        tilEventDateTime.editText?.setText(sentenceCase)
        tilEventDateTime.error = null
        tilEventDateTime.isErrorEnabled = false
        // The report checkboxes appear only when an existing event is being updated and the user
        // picked the date, not when it is filled in programmatically.
        if (isUpdating && manualSelection) llReportCheckboxes.setVisible()
        // Runs after the new date is written, so the check sees the updated field.
        displayInvitationLaunchDateIfNeeded()
    }

    private fun saveEventEndDate(date: Date) {
        val dateTimeText = LocaleUtils.formatDateTime(date)
        val sentenceCase = "${dateTimeText.substring(0, 1).uppercase(Locale.ROOT)}${dateTimeText.substring(1)}"
        tilEventEndDateTime.editText?.setText(sentenceCase)
        // Tracks that an end date has been filled in at least once. Nothing in this class resets
        // the flag to false.
        endAtIsSet = true
    }

    private fun saveMeetingTime(date: Date) {
        val timeText = LocaleUtils.formatTime(date)
        tilMeetingDate.editText?.setText(timeText)
    }

    fun saveRecurrenceEndTime(date: Date) {
        val dateText = LocaleUtils.formatShortDate(date)
        tilRecurrenceEnd.editText?.setText(dateText)
        tilRecurrenceEnd.error = null
        tilRecurrenceEnd.isErrorEnabled = false
    }

    fun saveRecurrenceStartTime(date: Date) {
        val dateText = LocaleUtils.formatShortDate(date)
        tilRecurrenceStart.editText?.setText(dateText)
        tilRecurrenceStart.error = null
        tilRecurrenceStart.isErrorEnabled = false
    }

    private fun saveStartTime(date: Date) {
        val timeText = LocaleUtils.formatTime(date)
        tilEventStartTime.editText?.setText(timeText)
        tilEventStartTime.error = null
        tilEventStartTime.isErrorEnabled = false
    }

    private fun setUpResetTextInputLayout(til: TextInputLayout, listener: TextInputLayoutListener) {
        // Fields that are not a NoCopyPasteEditText get no reset behaviour.
        val et = til.editText as NoCopyPasteEditText? ?: return
        // Only ACTION_UP is consumed; returning false for the other actions lets the EditText keep
        // its normal touch handling.
        et.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                closeKeyboard()
                // Index 2 is the right-hand compound drawable, which acts as the reset icon
                val allDrawables = til.editText?.compoundDrawables
                val drawableRight = allDrawables?.get(2)
                if (drawableRight == null) {
                    listener.onClick()
                } else if (event.rawX >= til.editText!!.right - drawableRight.bounds.width()) {
                    listener.onReset()
                } else {
                    listener.onClick()
                }
                // The touch was consumed, so performClick is called to keep click semantics and
                // accessibility events.
                v.performClick()
                return@setOnTouchListener true
            }
            false
        }
        et.addTextChangedListener(ResetTextWatcher(et))
    }

    /**
     * These handlers take the fragment as an explicit argument instead of capturing it, so they
     * work on whichever instance is passed in.
     */
    companion object {

        private fun onWaitingListCheckedChange(fragment: CreateEventInfoFragment, checkBox: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                fragment.llWaitingListSize.setVisible()
                // The "on" help text has a separate feminine variant for female teams; the "off"
                // text has only one.
                fragment.tvHelpWaitingList.setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.label_event_creation_help_waiting_list_on_f else R.string.label_event_creation_help_waiting_list_on)
            } else {
                fragment.llWaitingListSize.setGone()
                fragment.tvHelpWaitingList.setText(R.string.label_event_creation_help_waiting_list_off)
            }
            // Toggling the waiting list can change whether "apply to all" should be offered, so
            // that check is re-run after each change.
            fragment.checkIfShouldDisplayApplyToAll()
        }

        private fun onWaitingListPickerClick(fragment: CreateEventInfoFragment, view: View) {
            fragment.showWaitingListPicker()
        }

        private fun onApplyAllClick(fragment: CreateEventInfoFragment, view: View) {
            // Only flips the checkbox; the visible help text is updated by the checked-change
            // listener.
            fragment.checkBoxApplyAll.isChecked = !fragment.checkBoxApplyAll.isChecked
        }

        private fun onApplyToSeasonCheckedChange(fragment: CreateEventInfoFragment, checkBox: CompoundButton, isChecked: Boolean) {
            fragment.tvHelpApplyToSeason.setText(if (isChecked) R.string.label_event_creation_help_apply_to_season_on else R.string.label_event_creation_help_apply_to_season_off)
        }

        private fun onInvitationHelpClick(imageView: ImageView, fragment: CreateEventInfoFragment, view: View) {
            // The icon's selected state records whether the help is currently open, so a tap
            // toggles it.
            if (imageView.isSelected) {
                fragment.hideInvitationHelp()
            } else {
                fragment.showInvitationHelp()
            }
        }

        private fun onMatchTypeTouch(fragment: CreateEventInfoFragment, view: View, event: MotionEvent) : Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                fragment.showChoiceForAttribute(Attribute.MatchType)
                view.performClick()
                return true
            }
            return false
        }

        private fun onCupRoundTouch(fragment: CreateEventInfoFragment, view: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                fragment.showChoiceForAttribute(Attribute.CupRound)
                view.performClick()
                return true
            }
            return false
        }

    }

    private enum class Attribute {
        MatchType, Format, Opponent, CupRound, Stadium, Season
    }

}
