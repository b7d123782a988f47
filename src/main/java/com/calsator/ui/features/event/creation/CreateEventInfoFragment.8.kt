/*
 * Drives an event creation form: event-type buttons, date, time and choice pickers, recurrence and
 * location toggles, and the invitation and reminder switches. The touch handlers act only on
 * ACTION_UP, where they open a dialog and then call performClick. The row click handlers only flip
 * a checkbox, while the checked-change handlers swap which fields are visible and then re-check
 * the invitation launch date. The calendar fields seed the date dialogs that initUtils builds, and
 * initUtils must run before the training button is used, because createEventHelper is lateinit and
 * throws if read unset.
 */
package com.calsator.ui.features.event.creation

import android.app.Activity
import android.app.DatePickerDialog
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.domain.models.Event
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.views.widgets.EventTypeButton
import java.util.Calendar
import java.util.GregorianCalendar

class CreateEventInfoFragment : Fragment() {

    /**
     * The three type buttons form a single-choice group: each click handler selects its own button
     * and clears the other two.
     */
    private lateinit var btnCreateGame: EventTypeButton
    private lateinit var btnCreateTraining: EventTypeButton
    private lateinit var btnCreateOtherEvent: EventTypeButton

    /**
     * Built in initUtils from the event data and the current event; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var createEventHelper: CreateEventHelper

    private lateinit var checkBoxRecurrence: CheckBox
    private lateinit var tilEventLocation: TextInputLayout

    private lateinit var checkBoxAutoReminder: SwitchCompat
    private lateinit var checkBoxAutoInvite: SwitchCompat
    private lateinit var ivInvitationHelp: ImageView
    private lateinit var tvHelpAutoReminder: TextView
    private lateinit var tvHelpAutoInvite: TextView
    private lateinit var tvHelpWaitingList: TextView
    private lateinit var tvHelpApplyToSeason: TextView
    private lateinit var tvHelpHideAttendances: TextView

    private lateinit var checkBoxWarnPlayers: CheckBox
    private lateinit var checkBoxResetAttendees: CheckBox

    private lateinit var llRegistrationDelay: View

    /**
     * Stays null until a type button is first clicked.
     */
    private var eventType: EventType? = null
    /**
     * Only the training click assigns this, so a value set there is still present after switching
     * to a game.
     */
    private var currentCategorySlugName: String? = null

    private var event: Event? = null

    /**
     * Seeded in initUtils from the helper's default format size.
     */
    private var waitingListSize: Int = 0

    /**
     * A new GregorianCalendar holds the current date and time, so each date dialog opens on today
     * until these values are changed.
     */
    internal val startAt = GregorianCalendar()
    /**
     * Nullable because it is created lazily in initEndDatePicker.
     */
    internal var endAt: GregorianCalendar? = null
    internal val recurrenceStartAt = GregorianCalendar()
    internal val recurrenceEndAt = GregorianCalendar()

    /**
     * Each dialog stays null until its init method runs while the fragment has a context.
     */
    @Suppress("DEPRECATION")
    internal var datePickerDialog: DatePickerDialog? = null

    @Suppress("DEPRECATION")
    internal var endDatePickerDialog: DatePickerDialog? = null

    @Suppress("DEPRECATION")
    internal var recurrenceStartDatePickerDialog: DatePickerDialog? = null

    @Suppress("DEPRECATION")
    internal var recurrenceEndDatePickerDialog: DatePickerDialog? = null

    /**
     * An empty stadium list opens the new-stadium dialog instead of an empty choice list.
     */
    private fun handleStadiumChoice() {
        val eventDataResponse = getEventDataResponse()
        if (eventDataResponse.stadiums.isNotEmpty()) {
            showChoiceForAttribute(Attribute.Stadium)
        } else {
            displayNewStadiumDialog()
        }
    }

    /**
     * A click on the already selected button does nothing, so displayFields only reruns when the
     * type actually changes.
     */
    private fun onGameClick() {
        if (btnCreateGame.isSelected.not()) {
            btnCreateGame.isSelected = true
            btnCreateTraining.isSelected = false
            btnCreateOtherEvent.isSelected = false

            eventType = EventType.MATCH
            displayFields()
        }
    }

    /**
     * Unlike the game click, this also stores the training category slug from the helper.
     */
    private fun onTrainingClick() {
        if (btnCreateTraining.isSelected.not()) {
            btnCreateGame.isSelected = false
            btnCreateTraining.isSelected = true
            btnCreateOtherEvent.isSelected = false

            eventType = EventType.TRAINING
            currentCategorySlugName = createEventHelper.getTrainingCategorySlugName()

            displayFields()
        }
    }

    /**
     * Both parameters are ignored, and any change only re-evaluates the launch-date field.
     */
    private fun onInvitationChecked(checkBoxInvitation: CompoundButton, isChecked: Boolean) {
        displayInvitationLaunchDateIfNeeded()
    }

    /**
     * Only ACTION_UP is consumed by returning true. Other actions return false, so the view keeps
     * its default handling. Only this date handler closes the keyboard before showing its dialog.
     */
    private fun onStartDateTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_UP -> {
                closeKeyboard()
                datePickerDialog?.show()
                view.performClick()
                true
            }
            else -> false
        }
    }

    /**
     * The StartTime choice is passed, not StartAt.
     */
    private fun onStartTimeTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_UP -> {
                showTimePicker(TimePickerChoice.StartTime)
                view.performClick()
                true
            }
            else -> false
        }
    }

    private fun onSeasonTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_UP -> {
                showChoiceForAttribute(Attribute.Season)
                view.performClick()
                true
            }
            else -> false
        }
    }

    /**
     * Either branch is followed by the invitation launch-date check, so that check sees the new
     * recurrence state.
     */
    private fun onRecurrenceChecked(checkbox: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            displayRecurrenceFields()
        } else {
            displayRegularDateFields()
        }

        displayInvitationLaunchDateIfNeeded()
    }

    /**
     * Only toggles the checkbox state; the field swapping happens in onRecurrenceChecked.
     */
    private fun onRecurrenceClick(view: View) {
        checkBoxRecurrence.isChecked = checkBoxRecurrence.isChecked.not()
    }

    private fun onRecurrenceEndDateTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_UP -> {
                recurrenceEndDatePickerDialog!!.show()
                view.performClick()
                true
            }
            else -> false
        }
    }

    private fun onRecurrenceStartDateTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_UP -> {
                recurrenceStartDatePickerDialog!!.show()
                view.performClick()
                true
            }
            else -> false
        }
    }

    private fun onCupRoundTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_UP -> {
                showChoiceForAttribute(Attribute.CupRound)
                view.performClick()
                true
            }
            else -> false
        }
    }

    /**
     * true selects the first color and false the second, as in onSecondColorTouch.
     */
    private fun onFirstColorTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_UP -> {
                showColorChoices(true)
                view.performClick()
                true
            }
            else -> false
        }
    }

    private fun onSecondColorTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_UP -> {
                showColorChoices(false)
                view.performClick()
                true
            }
            else -> false
        }
    }

    private fun onDaysTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_UP -> {
                showDaysChoices()
                view.performClick()
                true
            }
            else -> false
        }
    }

    /**
     * Checked shows the free-form location fields, and unchecked goes back to the stadium fields.
     */
    private fun onOtherLocationChecked(checkbox: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            displayOtherLocationFields()
        } else {
            displayStadiumFields()
        }
    }

    private fun onValidateClick(view: View) {
        validate()
    }

    private fun onWarnPlayersClick(view: View) {
        checkBoxWarnPlayers.isChecked = checkBoxWarnPlayers.isChecked.not()
    }

    private fun onResetAttendeesClick(view: View) {
        checkBoxResetAttendees.isChecked = checkBoxResetAttendees.isChecked.not()
    }

    private fun onAutoInviteClick(view: View) {
        checkBoxAutoInvite.isChecked = checkBoxAutoInvite.isChecked.not()
    }

    /**
     * The registration delay row is visible only while auto-invite is on, and the help text
     * changes with it. The apply-to-all check runs before the launch-date check.
     */
    private fun onAutoInviteChecked(checkbox: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            setVisible(llRegistrationDelay)
            tvHelpAutoInvite.setText(R.string.create_event_info_fragment)
        } else {
            setGone(llRegistrationDelay)
            tvHelpAutoInvite.setText(R.string.create_event_info_fragment_2)
        }
        checkIfShouldDisplayApplyToAll()
        displayInvitationLaunchDateIfNeeded()
    }

    private fun onInvitationDelayClick(view: View) {
        showInvitationDelayPicker()
    }

    private fun onAutoReminderClick(view: View) {
        checkBoxAutoReminder.isChecked = checkBoxAutoReminder.isChecked.not()
    }

    // Fills the location field with the address picked in the Places autocomplete screen
    private fun onPlaceResult(result: ActivityResult) {
        val intent = result.data
        // A null intent or any result other than RESULT_OK, such as a cancelled search, leaves the
        // field unchanged.
        if (intent != null && result.resultCode == Activity.RESULT_OK) {
            val place = Autocomplete.getPlaceFromIntent(intent)
            tilEventLocation.editText?.setText(place.address)
        }
    }

    /**
     * Clears the help icon's selected state and hides all five help texts together.
     */
    private fun hideInvitationHelp() {
        ivInvitationHelp.isSelected = false
        setGone(tvHelpAutoInvite)
        setGone(tvHelpAutoReminder)
        setGone(tvHelpWaitingList)
        setGone(tvHelpApplyToSeason)
        setGone(tvHelpHideAttendances)
    }

    /**
     * If the fragment has no context, the dialog stays null, and onStartDateTouch's safe call then
     * shows nothing.
     */
    private fun initDatePicker() {
        context?.let {
            val currentYear = startAt.get(Calendar.YEAR)
            val currentMonth = startAt.get(Calendar.MONTH)
            val currentDay = startAt.get(Calendar.DAY_OF_MONTH)

            datePickerDialog = StartDatePickerDialog(it, this, currentYear, currentMonth, currentDay)
        }
    }

    /**
     * endAt is created even when there is no context, so later code can rely on it being non-null
     * after this call.
     */
    private fun initEndDatePicker() {
        if (endAt == null) {
            endAt = GregorianCalendar()
        }
        context?.let {
            val currentYear = endAt!!.get(Calendar.YEAR)
            val currentMonth = endAt!!.get(Calendar.MONTH)
            val currentDay = endAt!!.get(Calendar.DAY_OF_MONTH)

            endDatePickerDialog = EndDatePickerDialog(it, this, currentYear, currentMonth, currentDay)
        }
    }

    /**
     * The dialog opens on recurrenceEndAt's current day, for example today if the value was never
     * changed.
     */
    private fun initRecurrenceEndDatePicker() {
        this.context?.let {
            val currentYear = recurrenceEndAt.get(Calendar.YEAR)
            val currentMonth = recurrenceEndAt.get(Calendar.MONTH)
            val currentDay = recurrenceEndAt.get(Calendar.DAY_OF_MONTH)

            recurrenceEndDatePickerDialog = RecurrenceEndDatePickerDialog(it, this, currentYear, currentMonth, currentDay)
        }
    }

    /**
     * Same as the end-date picker, but seeded from recurrenceStartAt.
     */
    private fun initRecurrenceStartDatePicker() {
        this.context?.let {
            val currentYear = recurrenceStartAt.get(Calendar.YEAR)
            val currentMonth = recurrenceStartAt.get(Calendar.MONTH)
            val currentDay = recurrenceStartAt.get(Calendar.DAY_OF_MONTH)

            recurrenceStartDatePickerDialog = RecurrenceStartDatePickerDialog(it, this, currentYear, currentMonth, currentDay)
        }
    }

    /**
     * The helper must exist before waitingListSize reads its default size. Only the start and
     * recurrence date dialogs are created here, not the end-date dialog.
     */
    private fun initUtils() {
        createEventHelper = CreateEventHelper(getEventDataResponse(), resources, this.event)
        waitingListSize = createEventHelper.getDefaultFormatSize()
        initDatePicker()
        initRecurrenceStartDatePicker()
        initRecurrenceEndDatePicker()
    }

    /**
     * Values passed to showChoiceForAttribute; in the code shown only Stadium, Season and CupRound
     * are used.
     */
    private enum class Attribute {
        MatchType,
        Format,
        Opponent,
        CupRound,
        Stadium,
        Season
    }

    /**
     * Tells showTimePicker which time to edit; in the code shown only StartTime is passed.
     */
    internal enum class TimePickerChoice {
        StartAt,
        EndAt,
        MeetingAt,
        StartTime,
        EndTime
    }
}
