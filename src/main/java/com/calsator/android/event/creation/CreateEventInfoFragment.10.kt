package com.calsator.android.event.creation

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.data.ws.model.EventAPIObject
import com.calsator.android.data.ws.response.EventDataResponse
import com.calsator.android.event.FlatEvent
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.getTimeHour
import com.calsator.android.utils.getTimeMinute
import com.calsator.android.utils.notifier.Toaster
import java.util.Calendar
import java.util.GregorianCalendar

class CreateEventInfoFragment : Fragment() {
    enum class TimePickerChoice {
        StartAt, EndAt, MeetingAt, StartTime, EndTime
    }

    private lateinit var tilName: TextInputLayout
    private lateinit var tilGameNumber: TextInputLayout
    private lateinit var tilCupRound: TextInputLayout
    private val startAt: GregorianCalendar = GregorianCalendar()
    private var meetingAt: GregorianCalendar? = null
    private var endAt: GregorianCalendar? = null

    private lateinit var tilEventDateTime: TextInputLayout
    private lateinit var tilRecurrenceStart: TextInputLayout
    private lateinit var tilRecurrenceEnd: TextInputLayout
    private lateinit var tilRecurrenceDays: TextInputLayout
    private lateinit var tilEventStartTime: TextInputLayout
    private lateinit var checkBoxRecurrence: CheckBox
    private lateinit var tvWaitingListSize: TextView

    internal lateinit var onCreateEvent: (EventAPIObject) -> Unit

    private val startTime: GregorianCalendar = GregorianCalendar()
    private val endTime: GregorianCalendar = GregorianCalendar()

    private var eventCategory: EventCategory? = null
    private var waitingListSize: Int = 0

    internal val isUpdating: Boolean
        get() = event != null

    var event: FlatEvent? = null
        private set

    var requiredEventType: String? = null
        private set
    var eventType: EventType? = null
        private set
    lateinit var eventDataResponse: EventDataResponse
    var actionBar: ActionBar? = null
        private set

    /**
     * Writes the picked hour and minute into the calendar that the choice names, with seconds
     * reset to zero, and then passes the result to the matching save method. EndAt and MeetingAt
     * expect their calendar to exist already.
     */
    private fun applyTimePickerChoice(timePickerChoice: TimePickerChoice, fragment: CreateEventInfoFragment, timePicker: TimePicker, di: DialogInterface, i: Int) {
        when(timePickerChoice) {
            TimePickerChoice.StartAt -> {
                fragment.startAt.set(Calendar.HOUR_OF_DAY, timePicker.getTimeHour())
                fragment.startAt.set(Calendar.MINUTE, timePicker.getTimeMinute())
                fragment.startAt.set(Calendar.SECOND, 0)
                fragment.saveEventDate(fragment.startAt.time, true)

                // Only the first start time picked seeds a meeting time, one hour before it. A
                // meeting time that is already set is left as it is.
                if(fragment.meetingAt == null) {
                    // The meeting calendar starts from the current date, not from the date held in
                    // startAt.
                    fragment.meetingAt = GregorianCalendar()
                    // GregorianCalendar is lenient by default, so a start hour of 0 gives -1 here,
                    // which rolls over to 23:00 on the previous day.
                    fragment.meetingAt!!.set(Calendar.HOUR_OF_DAY, timePicker.getTimeHour() - 1)
                    fragment.meetingAt!!.set(Calendar.MINUTE, timePicker.getTimeMinute())
                    fragment.meetingAt!!.set(Calendar.SECOND, 0)

                }
            }
            TimePickerChoice.EndAt -> {
                fragment.endAt!!.set(Calendar.HOUR_OF_DAY, timePicker.getTimeHour())
                fragment.endAt!!.set(Calendar.MINUTE, timePicker.getTimeMinute())
                fragment.endAt!!.set(Calendar.SECOND, 0)

                fragment.saveEventEndDate(fragment.endAt!!.time)
            }
            TimePickerChoice.MeetingAt -> {
                fragment.meetingAt!!.set(Calendar.HOUR_OF_DAY, timePicker.getTimeHour())
                fragment.meetingAt!!.set(Calendar.MINUTE, timePicker.getTimeMinute())
                fragment.meetingAt!!.set(Calendar.SECOND, 0)

                fragment.saveMeetingTime(fragment.meetingAt!!.time)
            }
            TimePickerChoice.StartTime -> {
                fragment.startTime.set(Calendar.HOUR_OF_DAY, timePicker.getTimeHour())
                fragment.startTime.set(Calendar.MINUTE, timePicker.getTimeMinute())
                fragment.startTime.set(Calendar.SECOND, 0)

                fragment.saveStartTime(fragment.startTime.time)
            }
            TimePickerChoice.EndTime -> {
                fragment.endTime.set(Calendar.HOUR_OF_DAY, timePicker.getTimeHour())
                fragment.endTime.set(Calendar.MINUTE, timePicker.getTimeMinute())
                fragment.endTime.set(Calendar.SECOND, 0)

                fragment.saveEndTime(fragment.endTime.time)
            }
        }
    }

    /**
     * Lets the user pick an attendee limit between 1 and 200. The value is stored and shown only
     * when OK is pressed. Cancelling keeps the previous value.
     */
    private fun showWaitingListPicker() {
        context?.also { context ->
            val npWaitingListSize = NumberPicker(context).also {
                it.maxValue = 200
                it.minValue = 1
                it.value = waitingListSize
                // With wrapping off, scrolling past 200 does not jump back to 1.
                it.wrapSelectorWheel = false
            }

            MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme_Material)
                    .setTitle(if(UserDataManager.currentTeamIsFemaleTeam()) R.string.label_attendees_f else R.string.label_attendees)
                    .setView(npWaitingListSize)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        waitingListSize = npWaitingListSize.value
                        // The picked value is passed twice: once to select the plural form and
                        // once as the format argument.
                        tvWaitingListSize.text = context.resources.getQuantityString(R.plurals.label_attendees_count, npWaitingListSize.value, npWaitingListSize.value)
                        // A changed limit can change whether the apply-to-all option should show,
                        // so it is checked again here.
                        checkIfShouldDisplayApplyToAll()
                    }
                    .show()
        }
    }

    /**
     * The creation callback runs only when the form is valid. Otherwise the field errors stay
     * shown and a toast explains why.
     */
    private fun validate() {
        if(validateForm())
            onCreateEvent.invoke(createAPIObject())
        else
            Toaster.toast(R.string.error_invalid_form)
    }

    /**
     * Marks every empty required field with an error instead of stopping at the first one, so the
     * user sees them all at once. Which fields are required depends on the match category and on
     * whether recurrence is on.
     */
    private fun validateForm(): Boolean {
        val fieldRequired = getString(R.string.error_field_required)
        var codeValid = true

        // Category fields are checked only for matches. For other event types, and for categories
        // not listed, no category field is required.
        if(eventType == EventType.MATCH) {
            when(eventCategory) {
                EventCategory.LEAGUE -> {
                    if(tilGameNumber.editText?.text.isNullOrEmpty()) {
                        tilGameNumber.error = fieldRequired
                        codeValid = false
                    }
                    if(tilName.editText?.text.isNullOrEmpty()) {
                        tilName.error = fieldRequired
                        codeValid = false
                    }
                }
                EventCategory.TROPHY ->
                    if(tilGameNumber.editText?.text.isNullOrEmpty()) {
                        tilGameNumber.error = fieldRequired
                        codeValid = false
                    }
                EventCategory.CUP -> {
                    if(tilCupRound.editText?.text.isNullOrEmpty()) {
                        tilCupRound.error = fieldRequired
                        codeValid = false
                    }
                    if(tilName.editText?.text.isNullOrEmpty()) {
                        tilName.error = fieldRequired
                        codeValid = false
                    }
                }
                EventCategory.TOURNAMENT ->
                    if(tilCupRound.editText?.text.isNullOrEmpty()) {
                        tilCupRound.error = fieldRequired
                        codeValid = false
                    }
                else -> {}
            }
        }
        if(checkBoxRecurrence.isChecked) {
            if(tilRecurrenceStart.editText?.text.isNullOrEmpty()) {
                tilRecurrenceStart.error = fieldRequired
                codeValid = false
            }
            if(tilRecurrenceEnd.editText?.text.isNullOrEmpty()) {
                tilRecurrenceEnd.error = fieldRequired
                codeValid = false
            }
            if(tilEventStartTime.editText?.text.isNullOrEmpty()) {
                tilEventStartTime.error = fieldRequired
                codeValid = false
            }
            // This check returns at once. It is the last recurring check, so the earlier fields
            // have already been marked by this point.
            if(tilRecurrenceDays.editText?.text.isNullOrEmpty()) {
                tilRecurrenceDays.error = fieldRequired
                return false
            }
        }
        else {
            // Without recurrence, only the single date and time field is required among the date
            // fields.
            if(tilEventDateTime.editText?.text.isNullOrEmpty()) {
                tilEventDateTime.error = fieldRequired
                return false
            }
        }

        return codeValid
    }

}
