package com.calsator.android.event.creation

import android.app.DatePickerDialog
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.widget.EventTypeButton
import java.util.Calendar
import java.util.GregorianCalendar

class CreateEventInfoFragment : Fragment() {

    private var eventType: EventType? = null

    internal lateinit var createEventHelper: CreateEventHelper // Contains logic for this fragment

    internal val startAt: GregorianCalendar = GregorianCalendar()
    internal val recurrenceStartAt: GregorianCalendar = GregorianCalendar()
    internal val recurrenceEndAt: GregorianCalendar = GregorianCalendar()
    internal var endAt: GregorianCalendar? = null
    internal var datePickerDialog: DatePickerDialog? = null
    internal var endDatePickerDialog: DatePickerDialog? = null
    internal var recurrenceStartDatePickerDialog: DatePickerDialog? = null
    internal var recurrenceEndDatePickerDialog: DatePickerDialog? = null

    private var waitingListSize: Int = 0
    private var currentCategorySlugName: String? = null

    private lateinit var tilEventLocation: TextInputLayout

    private lateinit var btnCreateGame: EventTypeButton
    private lateinit var btnCreateTraining: EventTypeButton
    private lateinit var btnCreateOtherEvent: EventTypeButton

    private lateinit var checkBoxAutoInvite: CheckBox
    private lateinit var checkBoxWaitingList: CheckBox
    private lateinit var checkBoxResetAttendees: CheckBox
    private lateinit var checkBoxAutoReminder: CheckBox
    private lateinit var checkBoxWarnPlayers: CheckBox
    private lateinit var checkBoxRecurrence: CheckBox

    private lateinit var llRegistrationDelay: View

    private lateinit var ivInvitationHelp: ImageView
    private lateinit var tvHelpApplyToSeason: TextView
    private lateinit var tvHelpAutoInvite: TextView
    private lateinit var tvHelpAutoReminder: TextView
    private lateinit var tvHelpWaitingList: TextView

    private enum class Attribute {
        MatchType,
        Format,
        Opponent,
        CupRound,
        Stadium,
        Season
    }

    /**
     * When no stadiums are known there is nothing to choose from, so the user goes straight to
     * creating one.
     */
    private fun handleStadiumChoice() {
        val stadiums = eventDataResponse.stadiums
        if (stadiums.isNotEmpty()) {
            showChoiceForAttribute(Attribute.Stadium)
        } else {
            // Create a new stadium
            displayNewStadiumDialog()
        }
    }

    /**
     * Clearing the selection on the help icon keeps it in step with the four help texts being
     * hidden.
     */
    private fun hideInvitationHelp() {
        ivInvitationHelp.isSelected = false
        tvHelpAutoInvite.setGone()
        tvHelpAutoReminder.setGone()
        tvHelpWaitingList.setGone()
        tvHelpApplyToSeason.setGone()
    }

    internal enum class TimePickerChoice {
        StartAt,
        EndAt,
        MeetingAt,
        StartTime,
        EndTime
    }


    private fun initDatePicker() {
        context?.let {
            datePickerDialog = StartDatePickerDialog(
                it,
                this,
                startAt.get(Calendar.YEAR),
                startAt.get(Calendar.MONTH),
                startAt.get(Calendar.DAY_OF_MONTH)
            )
        }
    }

    private fun initEndDatePicker() {
        // The end date is optional and stays null until this picker is built; it then defaults to
        // the current time, so the dialog opens on today's date.
        if (endAt == null) {
            endAt = GregorianCalendar()
        }
        // If the fragment is detached, context is null and no dialog is created, so the date
        // pickers stay null and every later show() must allow for that.
        context?.let {
            endDatePickerDialog = EndDatePickerDialog(
                it,
                this,
                endAt!!.get(Calendar.YEAR),
                endAt!!.get(Calendar.MONTH),
                endAt!!.get(Calendar.DAY_OF_MONTH)
            )
        }
    }

    private fun initRecurrenceEndDatePicker()
    {
        context?.let {
            recurrenceEndDatePickerDialog = RecurrenceEndDatePickerDialog(
                it,
                this,
                recurrenceEndAt.get(Calendar.YEAR),
                recurrenceEndAt.get(Calendar.MONTH),
                recurrenceEndAt.get(Calendar.DAY_OF_MONTH)
            )
        }
    }

    private fun initRecurrenceStartDatePicker()
    {
        context?.let {
            recurrenceStartDatePickerDialog = RecurrenceStartDatePickerDialog(
                it,
                this,
                recurrenceStartAt.get(Calendar.YEAR),
                recurrenceStartAt.get(Calendar.MONTH),
                recurrenceStartAt.get(Calendar.DAY_OF_MONTH)
            )
        }
    }


    private fun initUtils()
    {
        // The helper must exist before any event type is selected, because the training and other
        // handlers read their category slug names from it.
        createEventHelper = CreateEventHelper(
            eventDataResponse,
            resources
        )

        // The waiting list size starts at the helper's default format size until the user changes
        // it.
        waitingListSize = createEventHelper.defaultFormatSize

        // Each picker opens on the date its calendar holds at this moment; later changes to
        // startAt or the recurrence calendars do not move a dialog that was already built.
        initDatePicker()

        initRecurrenceStartDatePicker()

        initRecurrenceEndDatePicker()
    }


    private fun onPlaceResult(it: ActivityResult) {
        // Nothing happens when the result carries no data Intent; -1 is Activity.RESULT_OK, so a
        // cancelled or failed autocomplete leaves the location text unchanged.
        it.data?.let { data ->
            if (it.resultCode == -1) {
                val place: Place = Autocomplete.getPlaceFromIntent(data)
                tilEventLocation.editText?.setText(place.address)
            }
        }
    }


    /**
     * Touch handlers act only on ACTION_UP, so a gesture triggers the action once and not on every
     * move; returning true consumes the event, and performClick keeps accessibility click events
     * firing.
     */
    private fun onShowColorsTouch(it: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            showColorChoices(true)
            it.performClick()
            return true
        }
        return false
    }


    private fun onHideColorsTouch(it: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            showColorChoices(false)
            it.performClick()
            return true
        }
        return false
    }

    /**
     * Switching recurrence swaps between recurring and single-date fields, and the invitation
     * launch date visibility depends on that mode, so it is re-evaluated in both cases.
     */
    private fun onRecurrenceChecked(it: CompoundButton, checked: Boolean) {
        if (checked)
        {
            displayRecurrenceFields()
        }
        else
        {
            displayRegularDateFields()
        }
        displayInvitationLaunchDateIfNeeded()
    }

    private fun onRecurrenceToggleClick(it: View) {
        // Tapping the row flips the checkbox, which in turn runs its checked-change listener.
        checkBoxRecurrence.isChecked = !checkBoxRecurrence.isChecked
    }

    private fun onStartDateTouch(it: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            closeKeyboard()
            datePickerDialog?.show()
            it.performClick()
            return true
        }
        return false
    }

    private fun onRecurrenceStartDateTouch(it: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // This forces a non-null dialog, so it throws if initUtils ran while the fragment had
            // no context and the recurrence picker was never created.
            recurrenceStartDatePickerDialog!!.show()
            it.performClick()
            return true
        }
        return false
    }

    private fun onRecurrenceEndDateTouch(it: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            recurrenceEndDatePickerDialog!!.show()
            it.performClick()
            return true
        }
        return false
    }

    private fun onDaysTouch(it: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            showDaysChoices()
            it.performClick()
            return true
        }
        return false
    }


    private fun onGameSelected(it: View) {
        // Selecting a type that is already selected does nothing, so the fields are not redrawn;
        // exactly one of the three type buttons stays selected.
        if (!btnCreateGame.isSelected) {
            btnCreateGame.isSelected = true
            btnCreateTraining.isSelected = false
            btnCreateOtherEvent.isSelected = false
            // Unlike training and other, a match leaves currentCategorySlugName unchanged, so it
            // keeps whatever value was set before.
            eventType = EventType.MATCH
            displayFields()
        }
    }


    private fun onStadiumChecked(it: CompoundButton, checked: Boolean) {
        // When checked, a free-form location replaces the stadium choice; when unchecked, the
        // stadium fields come back.
        if (checked) {
            displayOtherLocationFields()
        } else {
            displayStadiumFields()
        }
    }


    private fun onStartTimeTouch(it: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            showTimePicker(TimePickerChoice.StartTime)
            it.performClick()
            return true
        }
        return false
    }


    private fun onValidateClick(it: View) {
        validate()
    }


    private fun onSeasonTouch(it: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            showChoiceForAttribute(Attribute.Season)
            it.performClick()
            return true
        }
        return false
    }


    private fun onWarnPlayersToggleClick(it: View) {
        checkBoxWarnPlayers.isChecked =
            !checkBoxWarnPlayers.isChecked
    }


    private fun onDisplayLaunchDateChecked(it: CompoundButton, checked: Boolean) {
        displayInvitationLaunchDateIfNeeded()
    }


    private fun onTrainingSelected(it: View) {
        if (!btnCreateTraining.isSelected) {
            btnCreateGame.isSelected = false
            btnCreateTraining.isSelected = true
            btnCreateOtherEvent.isSelected = false
            eventType = EventType.TRAINING
            // The training category comes from the helper, which is why initUtils has to run
            // before this button can respond.
            currentCategorySlugName = createEventHelper.trainingCategorySlugName
            displayFields()
        }
    }


    private fun onResetAttendeesToggleClick(it: View) {
        checkBoxResetAttendees.isChecked =
            !checkBoxResetAttendees.isChecked
    }

    private fun onAutoInviteToggleClick(it: View) {
        checkBoxAutoInvite.isChecked =
            !checkBoxAutoInvite.isChecked
    }

    private fun onAutoInviteChecked(it: CompoundButton, checked: Boolean) {
        // Automatic invitation is the only setting that shows the registration delay row, and its
        // help text changes with the state.
        if (checked) {
            llRegistrationDelay.setVisible()
            tvHelpAutoInvite.setText(R.string.label_event_creation_help_automatic_invitation_on)
        } else {
            llRegistrationDelay.setGone()
            tvHelpAutoInvite.setText(R.string.label_event_creation_help_automatic_invitation_off)
        }

        // Toggling auto invite can change both whether apply-to-all is offered and whether the
        // launch date is shown, so both checks run after the state change.
        checkIfShouldDisplayApplyToAll()

        displayInvitationLaunchDateIfNeeded()
    }

    private fun onInvitationDelayClick(it: View) {
        showInvitationDelayPicker()
    }

    private fun onAutoReminderToggleClick(it: View) {
        checkBoxAutoReminder.isChecked =
            !checkBoxAutoReminder.isChecked
    }


    private fun onOtherSelected(it: View) {
        if (!btnCreateOtherEvent.isSelected) {
            btnCreateGame.isSelected = false
            btnCreateTraining.isSelected = false
            btnCreateOtherEvent.isSelected = true
            eventType = EventType.OTHER
            currentCategorySlugName = createEventHelper.otherCategorySlugName
            displayFields()
        }
    }

    private fun onAutoReminderChecked(it: CompoundButton, checked: Boolean) {
        tvHelpAutoReminder.setText(if (checked) R.string.label_event_creation_help_auto_reminder_on else R.string.label_event_creation_help_auto_reminder_off)
        // Auto reminder changes only its help text and the apply-to-all check; it does not affect
        // the launch date.
        checkIfShouldDisplayApplyToAll()
    }

    private fun onWaitingListToggleClick(it: View) {
        checkBoxWaitingList.isChecked =
            !checkBoxWaitingList.isChecked
    }
}
