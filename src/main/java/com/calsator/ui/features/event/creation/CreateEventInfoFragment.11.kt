/*
 * Holds the state of an event creation or update form and turns it into an API object. Calendars
 * for start, end and meeting times and for a recurring series' start and end time are kept as
 * fields. Picker dialogs write into those fields. validate checks the inputs and then passes the
 * result of createAPIObject to onCreateEvent. The views and onCreateEvent are lateinit, so they
 * must be assigned before any picker or validation runs.
 */
package com.calsator.ui.features.event.creation

import android.content.DialogInterface
import android.text.format.DateFormat
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.calsator.data.remote.dtos.responses.EventDataResponse
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Event
import com.calsator.domain.models.EventAPIObject
import com.calsator.ui.core.extensions.screens.isVisible
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.utils.timeHour
import com.calsator.ui.core.utils.timeMinute
import java.util.Calendar
import java.util.GregorianCalendar

class CreateEventInfoFragment : Fragment() {

    var actionBar: ActionBar? = null
        private set

    lateinit var eventDataResponse: EventDataResponse

    var event: Event? = null
        internal set

    /**
     * True as soon as an existing event has been assigned; a null event means a new one is being
     * created.
     */
    internal val isUpdating: Boolean
        get() = event != null

    var eventType: EventType? = null
        internal set

    /**
     * Chooses which match fields validateForm requires; while it is null no category field is
     * required.
     */
    private var eventCategory: EventCategory? = null

    var requiredEventType: String? = null
        internal set



    /**
     * Visual objects
     */
    private lateinit var tilCupRound: TextInputLayout
    private lateinit var tilEventStartTime: TextInputLayout
    private lateinit var tilEventDateTime: TextInputLayout
    private lateinit var tilGameNumber: TextInputLayout
    private lateinit var tilName: TextInputLayout
    private lateinit var tilRecurrenceStart: TextInputLayout
    private lateinit var tilRecurrenceEnd: TextInputLayout
    private lateinit var tilRecurrenceDays: TextInputLayout
    private lateinit var checkBoxRecurrence: CheckBox

    /**
     * Must be assigned before validate runs on a valid form, or reading this lateinit callback
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var onCreateEvent: (EventAPIObject) -> Unit

    private lateinit var ivInvitationHelp: ImageView

    private lateinit var tvHelpWaitingList: TextView
    private lateinit var tvHelpAutoReminder: TextView
    private lateinit var tvHelpAutoInvite: TextView
    private lateinit var tvHelpHideAttendances: TextView

    /**
     * Views
     */
    private lateinit var tvWaitingListSize: TextView
    private lateinit var tvHelpApplyToSeason: TextView
    private lateinit var llApplyAll: View

    /**
     * Dates
     */
    internal val startAt = GregorianCalendar()
    internal var endAt: GregorianCalendar? = null
    private var meetingAt: GregorianCalendar? = null

    /**
     * These hold only the time of day for a recurring series and are edited through the StartTime
     * and EndTime choices.
     */
    private val startTime = GregorianCalendar()
    private val endTime = GregorianCalendar()

    /**
     * Stays 0 until the user confirms the waiting list dialog, which then stores the picked value
     * of 1 to 200.
     */
    private var waitingListSize = 0

    /**
     * Marks the help icon selected and reveals every help text, but shows the apply-to-season hint
     * only while the apply-all row is visible.
     */
    private fun showInvitationHelp() {
        ivInvitationHelp.isSelected = true

        tvHelpAutoInvite.setVisible()
        tvHelpAutoReminder.setVisible()
        tvHelpWaitingList.setVisible()
        tvHelpHideAttendances.setVisible()

        if (llApplyAll.isVisible()) {
            tvHelpApplyToSeason.setVisible()
        }
    }

    /**
     * Chooses the calendar for the given choice and opens the picker on its hour and minute; only
     * pressing OK writes the picked time back into that same calendar.
     */
    internal fun showTimePicker(timePickerChoice: TimePickerChoice) {
        context?.apply {

            val calendar = when (timePickerChoice) {
                TimePickerChoice.StartAt -> this@CreateEventInfoFragment.startAt
                TimePickerChoice.EndAt -> this@CreateEventInfoFragment.endAt
                TimePickerChoice.MeetingAt -> {
                    // Creating the meeting calendar before the dialog opens means the OK handler's
                    // meetingAt is never null in the MeetingAt branch.
                    if (this@CreateEventInfoFragment.meetingAt == null) {
                        meetingAt = GregorianCalendar()
                    }
                    this@CreateEventInfoFragment.meetingAt

                }
                TimePickerChoice.StartTime -> this@CreateEventInfoFragment.startTime
                TimePickerChoice.EndTime -> this@CreateEventInfoFragment.endTime
            }

            val timePicker = TimePicker(this)
            timePicker.setIs24HourView(DateFormat.is24HourFormat(this))
            // endAt is null before its first pick, so the picker then opens at 00:00.
            timePicker.timeHour = calendar?.get(Calendar.HOUR_OF_DAY) ?: 0
            timePicker.timeMinute = calendar?.get(Calendar.MINUTE) ?: 0
            // The dialog has no negative button, so closing it any other way leaves every calendar
            // unchanged.
            val listener = DialogInterface.OnClickListener { _, _ ->
                when (timePickerChoice) {
                    TimePickerChoice.StartAt -> {
                        startAt.set(Calendar.HOUR_OF_DAY, timePicker.timeHour)
                        startAt.set(Calendar.MINUTE, timePicker.timeMinute)
                        // Zeroing seconds keeps stored times on whole minutes, while the date
                        // fields of the calendar are left as they were.
                        startAt.set(Calendar.SECOND, 0)

                        saveEventDate(startAt.time, true)

                        // Default the meeting time to one hour before the start
                        if (this@CreateEventInfoFragment.meetingAt == null) {
                            // The meeting time is only set here when none exists yet, so one
                            // picked earlier is kept; for example, a start of 19:30 gives a
                            // meeting time of 18:30.
                            meetingAt = GregorianCalendar()
                            meetingAt?.set(Calendar.HOUR_OF_DAY, timePicker.timeHour - 1)
                            meetingAt?.set(Calendar.MINUTE, timePicker.timeMinute)
                            meetingAt?.set(Calendar.SECOND, 0)
                        }
                    }
                    TimePickerChoice.EndAt -> {
                        if (this@CreateEventInfoFragment.endAt == null) {
                            // Cloning copies the start date so a first end time falls on the same
                            // day, and later edits to endAt do not touch startAt.
                            endAt = startAt.clone() as GregorianCalendar
                        }
                        endAt?.set(Calendar.HOUR_OF_DAY, timePicker.timeHour)
                        endAt?.set(Calendar.MINUTE, timePicker.timeMinute)
                        endAt?.set(Calendar.SECOND, 0)

                        // endAt was created above from the start date when it had not been set yet.
                        saveEventEndDate(endAt?.time!!)
                    }
                    TimePickerChoice.MeetingAt -> {
                        meetingAt?.set(Calendar.HOUR_OF_DAY, timePicker.timeHour)
                        meetingAt?.set(Calendar.MINUTE, timePicker.timeMinute)
                        meetingAt?.set(Calendar.SECOND, 0)

                        // Not null here because showTimePicker created meetingAt before opening
                        // the dialog.
                        saveMeetingTime(meetingAt?.time!!)
                    }
                    TimePickerChoice.StartTime -> {
                        startTime.set(Calendar.HOUR_OF_DAY, timePicker.timeHour)
                        startTime.set(Calendar.MINUTE, timePicker.timeMinute)
                        startTime.set(Calendar.SECOND, 0)

                        // Only the time of day matters for the series, so the date part of
                        // startTime is never set by this picker.
                        saveStartTime(startTime.time)
                    }
                    TimePickerChoice.EndTime -> {
                        endTime.set(Calendar.HOUR_OF_DAY, timePicker.timeHour)
                        endTime.set(Calendar.MINUTE, timePicker.timeMinute)
                        endTime.set(Calendar.SECOND, 0)

                        saveEndTime(endTime.time)
                    }
                }
            }

            MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                .setPositiveButton(android.R.string.ok, listener)
                .setView(timePicker)
                .show()
        }
    }

    /**
     * Lets the user choose a waiting list size from 1 to 200, and the selector does not wrap from
     * 200 back to 1.
     */
    private fun showWaitingListPicker() {
        context?.apply {
            val picker = NumberPicker(this)
            picker.maxValue = 200
            picker.minValue = 1
            picker.value = waitingListSize
            picker.wrapSelectorWheel = false

            MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                .setTitle(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.dlg_waitinglist_title_f else R.string.dlg_waitinglist_title)
                .setView(picker)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    waitingListSize = picker.value
                    // The count picks the plural form and also fills the placeholder, so 1 and 12
                    // produce different wordings.
                    tvWaitingListSize.text = resources.getQuantityString(R.plurals.xplayers, picker.value, picker.value)
                    // The apply-to-all choice depends on the new size, so it is checked again
                    // after each confirmed change.
                    checkIfShouldDisplayApplyToAll()
                }
                .show()
        }
    }

    /**
     * Only sends the event when every required field is filled; otherwise the user gets a single
     * toast and the field errors set by validateForm.
     */
    private fun validate() {
        if (validateForm()) {
            onCreateEvent(createAPIObject())
        } else {
            toastOnUIThread(R.string.warning_required_field)
        }
    }

    /**
     * Every check runs without stopping early, so all empty fields are marked with an error in a
     * single pass.
     */
    private fun validateForm(): Boolean {
        var isFormCorrect = true

        val errorToDisplay = getString(R.string.error)

        // Only matches need category fields: GROUP needs name and cup round, PRIVATE needs name
        // and game number, FRIENDLY needs cup round, and EXHIBITION needs game number.
        if (eventType == EventType.MATCH) {
            when (eventCategory) {
                EventCategory.GROUP -> {
                    if (tilName?.editText?.text.isNullOrEmpty()) {
                        tilName?.error = errorToDisplay
                        isFormCorrect = false
                    }
                    if (tilCupRound?.editText?.text.isNullOrEmpty()) {
                        tilCupRound?.error = errorToDisplay
                        isFormCorrect = false
                    }
                }
                EventCategory.PRIVATE -> {
                    if (tilName?.editText?.text.isNullOrEmpty()) {
                        tilName?.error = errorToDisplay
                        isFormCorrect = false
                    }
                    if (tilGameNumber?.editText?.text.isNullOrEmpty()) {
                        tilGameNumber?.error = errorToDisplay
                        isFormCorrect = false
                    }
                }
                EventCategory.FRIENDLY -> {
                    if (tilCupRound?.editText?.text.isNullOrEmpty()) {
                        tilCupRound?.error = errorToDisplay
                        isFormCorrect = false
                    }
                }
                EventCategory.EXHIBITION -> {
                    if (tilGameNumber?.editText?.text.isNullOrEmpty()) {
                        tilGameNumber?.error = errorToDisplay
                        isFormCorrect = false
                    }
                }

            }
        }

        // A recurring series needs start date, end date, start time and days, while a single event
        // needs only its date and time field.
        if (checkBoxRecurrence!!.isChecked) {
            if (tilRecurrenceStart?.editText?.text.isNullOrEmpty()) {
                tilRecurrenceStart?.error = errorToDisplay
                isFormCorrect = false
            }
            if (tilRecurrenceEnd?.editText?.text.isNullOrEmpty()) {
                tilRecurrenceEnd?.error = errorToDisplay
                isFormCorrect = false
            }
            if (tilEventStartTime?.editText?.text.isNullOrEmpty()) {
                tilEventStartTime?.error = errorToDisplay
                isFormCorrect = false
            }
            if (tilRecurrenceDays?.editText?.text.isNullOrEmpty()) {
                tilRecurrenceDays?.error = errorToDisplay
                isFormCorrect = false
            }
        } else {
            if (tilEventDateTime?.editText?.text.isNullOrEmpty()) {
                tilEventDateTime?.error = errorToDisplay
                isFormCorrect = false
            }
        }

        return isFormCorrect
    }

    /**
     * Names the calendar that showTimePicker edits and updates when OK is pressed.
     */
    enum class TimePickerChoice {
        StartAt, EndAt, MeetingAt, StartTime, EndTime
    }
}
