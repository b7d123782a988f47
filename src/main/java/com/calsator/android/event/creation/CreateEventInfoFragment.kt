package com.calsator.android.event.creation

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.data.ws.model.EventAPIObject
import com.calsator.android.data.ws.response.EventDataResponse
import com.calsator.android.event.FlatEvent
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.widget.EventTypeButton
import android.content.Intent
import java.util.GregorianCalendar

class CreateEventInfoFragment : Fragment() {

    /**
     * The launcher is registered during construction because result launchers must be registered
     * before the fragment is created; registering later throws.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            onLauncherResult(result)
        }

    lateinit var createEventHelper: CreateEventHelper
    lateinit var eventDataResponse: EventDataResponse

    private lateinit var requiredEventType: String
    private var currentCategorySlugName: String = ""
    private var updateCategorySlugName: String = ""

    private lateinit var eventType: EventType
    private lateinit var eventCategory: EventCategory
    private lateinit var event: FlatEvent

    private lateinit var btnCreateGame: EventTypeButton
    private lateinit var btnCreateTraining: EventTypeButton
    private lateinit var btnCreateOtherEvent: EventTypeButton
    private lateinit var llColors: View
    private lateinit var llInvitationParameters: View
    private lateinit var llAutoInvite: View
    private lateinit var checkBoxAutoInvite: CheckBox
    private lateinit var tvHelpAutoInvite: TextView
    private lateinit var llRegistrationDelay: View
    private lateinit var tvRegistrationDelay: TextView
    private lateinit var llAutoReminder: View
    private lateinit var checkBoxAutoReminder: CheckBox
    private lateinit var tvHelpAutoReminder: TextView
    private lateinit var llWaitingList: View
    private lateinit var checkBoxWaitingList: CheckBox
    private lateinit var llWaitingListSize: View
    private lateinit var tvWaitingListSize: TextView
    private lateinit var tvHelpWaitingList: TextView
    private lateinit var ivInvitationHelp: ImageView
    private lateinit var tvInvitationDate: TextView
    private lateinit var llApplyAll: View
    private lateinit var checkBoxApplyAll: CheckBox
    private lateinit var tvHelpApplyToSeason: TextView
    private lateinit var llReportCheckboxes: View
    private lateinit var tilEventDateTime: TextInputLayout
    private lateinit var tilEventEndDateTime: TextInputLayout
    private lateinit var tilEventEndTime: TextInputLayout
    private lateinit var tilEventStartTime: TextInputLayout

    private lateinit var tilEventLocation: TextInputLayout
    private lateinit var tilName: TextInputLayout
    private lateinit var tilDescription: TextInputLayout
    private lateinit var tilSeason: TextInputLayout
    private lateinit var tilMatchType: TextInputLayout
    private lateinit var tilOpponent: TextInputLayout
    private lateinit var tilGameNumber: TextInputLayout
    private lateinit var tilFormat: TextInputLayout
    private lateinit var tilCupRound: TextInputLayout
    private lateinit var tilStadium: TextInputLayout
    private lateinit var tilMeetingLocation: TextInputLayout
    private lateinit var tilMeetingDate: TextInputLayout
    private lateinit var tilFirstColor: TextInputLayout
    private lateinit var tilSecondColor: TextInputLayout
    private lateinit var tilRecurrenceStart: TextInputLayout
    private lateinit var tilRecurrenceEnd: TextInputLayout
    private lateinit var tilRecurrenceDays: TextInputLayout
    private lateinit var rgHomeAway: View
    private lateinit var rbHome: RadioButton
    private lateinit var rbAway: RadioButton
    private lateinit var rbNeutral: RadioButton
    private lateinit var checkBoxWarnPlayers: CheckBox
    private lateinit var tvHomeAway: TextView
    private lateinit var btnValidate: Button
    private lateinit var rgEventLocation: View
    private lateinit var rbLocation: RadioButton
    private lateinit var tvEventLocation: TextView
    private lateinit var actionBar: ActionBar
    private lateinit var llInformation: View

    private lateinit var llRecurrence: View
    private lateinit var tvRecurrence: TextView
    private lateinit var llRecurrenceDates: View
    private lateinit var checkBoxRecurrence: CheckBox
    private lateinit var checkBoxResetAttendees: CheckBox

    /**
     * startAt and the recurrence calendars start at the current time and are changed in place, so
     * they can stay val.
     */
    internal val startAt = GregorianCalendar()
    internal lateinit var endAt: GregorianCalendar
    private lateinit var meetingAt: GregorianCalendar
    internal val recurrenceStartAt = GregorianCalendar()
    internal val recurrenceEndAt = GregorianCalendar()
    private val startTime = GregorianCalendar()
    private val endTime = GregorianCalendar()

    internal lateinit var datePickerDialog: DatePickerDialog
    internal lateinit var endDatePickerDialog: DatePickerDialog
    internal lateinit var recurrenceStartDatePickerDialog: DatePickerDialog
    internal lateinit var recurrenceEndDatePickerDialog: DatePickerDialog

    private var selectedStadium: Int = 0
    private var selectedCupRound: Int = 0
    private var selectedSeason: Int = 0
    /**
     * -1 means no category or opponent is chosen yet. The other indices start at 0, the first
     * entry.
     */
    private var selectedCategory: Int = -1
    private var selectedFormat: Int = 0
    private var selectedOpponent: Int = -1
    /**
     * There is one flag per weekday, seven in all.
     */
    private val selectedRecurrenceDays = BooleanArray(7)
    private var selectedFirstColor: Int = 0
    private var selectedSecondColor: Int = 0
    private var endAtIsSet: Boolean = false
    private var newStadiumAddress: String? = null
    private var newStadiumName: String? = null

    /**
     * Starts at the default of 5 days and 0 hours, in the same (days, hours) form that
     * convertHoursToDaysAndHours returns.
     */
    private var invitationDelay: Pair<Int, Int> = DEFAULT_INVITATION_DELAY
    private var waitingListSize = 0

    lateinit var onCreateEvent: (EventAPIObject) -> Unit

    companion object {
        val DEFAULT_INVITATION_DELAY = Pair(5, 0)
    }

    // Shows the "apply to all" option when the invitation settings differ from the category's registration parameters.
    private fun checkIfShouldDisplayApplyToAll() {
        // Parameters may be null when the category has none, so every field below is read
        // null-safely and a missing value counts as "no default set".
        val parameters = createEventHelper.getRegistrationParametersForCategory(currentCategorySlugName)
        var shouldBeVisible = false
        if (checkBoxAutoInvite.isChecked) {
            // With auto-invite on, the option shows if the category has no default delay, or if
            // its hours converted to days and hours differ from the chosen delay. A Pair compares
            // both parts, so 5 days 0 hours differs from 5 days 1 hour.
            shouldBeVisible = if (!isNull(parameters?.autoRegistrationHours)) {
                val convertedDuration = parameters?.autoRegistrationHours?.let {
                    createEventHelper.convertHoursToDaysAndHours(it)
                }
                val days = convertedDuration?.first
                val hours = convertedDuration?.second
                days != invitationDelay.first || hours != invitationDelay.second
            } else {
                true
            }
        } else if (isNotNull(parameters?.autoRegistrationHours)) {
            shouldBeVisible = true
        }
        // A null autoReminder counts as false through isTrue, so an unchecked box matches a
        // category with no reminder value.
        shouldBeVisible = shouldBeVisible || (checkBoxAutoReminder.isChecked != parameters?.autoReminder.isTrue())
        if (checkBoxWaitingList.isChecked) {
            // The null check runs first, so the forced unwrap is reached only when
            // waitingListLimit is present.
            if (isNull(parameters?.waitingListLimit) || parameters?.waitingListLimit!! != waitingListSize) {
                shouldBeVisible = true
            }
        } else if (isNotNull(parameters?.waitingListLimit)) {
            shouldBeVisible = true
        }

        // The season help text is shown only while the help icon is selected, but it is always
        // hidden together with the row.
        if (shouldBeVisible) {
            llApplyAll.setVisible()
            if (ivInvitationHelp.isSelected) {
                tvHelpApplyToSeason.setVisible()
            }
        } else {
            llApplyAll.setGone()
            tvHelpApplyToSeason.setGone()
        }
    }

    /**
     * Hides the keyboard only for the first of the three text fields that has focus. Focus on any
     * other field leaves the keyboard as it is.
     */
    private fun closeKeyboard() {
        // Does nothing while the fragment is detached and activity is null.
        activity?.let {
            (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.let { inputManager ->
                when {
                    tilMatchType.editText?.hasFocus().isTrue() -> {
                        // The unwrap is safe here because the hasFocus check above is true only
                        // when editText is present.
                        inputManager.hideSoftInputFromWindow(tilMatchType.editText!!.windowToken, 0)
                        // Focus is cleared after hiding, so the field stops holding focus and the
                        // keyboard does not come back.
                        tilMatchType.editText?.clearFocus()
                    }
                    tilName.editText?.hasFocus().isTrue() -> {
                        inputManager.hideSoftInputFromWindow(tilName.editText!!.windowToken, 0)
                        tilName.editText?.clearFocus()
                    }
                    tilGameNumber.editText?.hasFocus().isTrue() -> {
                        inputManager.hideSoftInputFromWindow(tilGameNumber.editText!!.windowToken, 0)
                        tilGameNumber.editText?.clearFocus()
                    }
                }
            }
        }
    }

}
