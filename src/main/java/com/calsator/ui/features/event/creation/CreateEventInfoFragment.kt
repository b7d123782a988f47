/*
 * Manages the state of an event form: many bound views, the chosen dates and times, the selection
 * indexes and the registration settings. A location picker launched through `launcher` returns a
 * result. `createEventHelper` turns that result into an address, which fills the stadium field
 * and, when it is empty, the meeting location. `checkIfShouldDisplayApplyToAll` compares the
 * registration switches with stored settings, either the event's own or the category defaults from
 * the helper, and shows or hides the apply-all row. All `lateinit` views and `createEventHelper`
 * must be assigned before a picker result arrives or before these methods run.
 */
package com.calsator.ui.features.event.creation

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.R
import com.calsator.data.remote.dtos.responses.EventDataResponse
import com.calsator.domain.models.Event
import com.calsator.domain.models.EventAPIObject
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.types.ifTrue
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.views.widgets.EventTypeButton
import java.util.GregorianCalendar

class CreateEventInfoFragment : Fragment() {

    /**
     * Registered as a field initializer, so the registration happens while the fragment is being
     * constructed. The result goes to the helper, whose callback gets an address or null. Null
     * leaves the form unchanged.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        createEventHelper.checkValidGoogleAddress(it) { address ->
            if (address != null) {
                // The stadium field always gets the name and address combined through the format
                // pattern, and replaces whatever was typed there.
                tilStadium.editText?.setText(getString(R.string.event_stadium_format_pattern, address.name, address.address))
                // The meeting location and the stored new stadium name and address are set only
                // when the meeting field is empty, so a location the user entered is never
                // overwritten.
                tilMeetingLocation.editText?.text.isNullOrEmpty().ifTrue {
                    tilMeetingLocation.editText?.setText(address.name)
                    tvEventLocation.text = address.name
                    newStadiumName = address.name
                    newStadiumAddress = getString(R.string.event_stadium_format_pattern, address.name, address.address)
                }
                // Runs for every non-null address, whether or not the meeting location was filled.
                resetStadiumList()
            }
        }
    }

    private var actionBar: ActionBar? = null
    private lateinit var btnCreateGame: EventTypeButton
    private lateinit var btnCreateOtherEvent: EventTypeButton
    private lateinit var btnCreateTraining: EventTypeButton
    private lateinit var btnValidate: Button
    private lateinit var checkBoxApplyAll: SwitchCompat
    private lateinit var checkBoxAutoInvite: SwitchCompat
    private lateinit var checkBoxAutoReminder: SwitchCompat
    private lateinit var checkBoxRecurrence: CheckBox
    private lateinit var checkBoxResetAttendees: CheckBox
    private lateinit var checkBoxWaitingList: SwitchCompat
    private lateinit var checkBoxWarnPlayers: CheckBox
    private lateinit var checkboxHideAttendances: SwitchCompat
    private lateinit var ivInvitationHelp: ImageView
    private lateinit var llApplyAll: View
    private lateinit var llAutoInvite: View
    private lateinit var llColors: View
    private lateinit var llEventType: View
    private lateinit var llInformation: View
    private lateinit var llInvitationParameters: View
    private lateinit var llRecurrence: View
    private lateinit var llRecurrenceDates: View
    private lateinit var llRegistrationDelay: View
    private lateinit var llReportCheckboxes: View
    private lateinit var llWaitingList: View
    private lateinit var llWaitingListSize: View
    private lateinit var rbAway: RadioButton
    private lateinit var rbHome: RadioButton
    private lateinit var rbLocation: RadioButton
    private lateinit var rbNeutral: RadioButton
    private lateinit var rgEventLocation: View
    private lateinit var rgHomeAway: View
    private lateinit var tilCupRound: TextInputLayout
    private lateinit var tilDescription: TextInputLayout
    private lateinit var tilEventDateTime: TextInputLayout
    private lateinit var tilEventEndDateTime: TextInputLayout
    private lateinit var tilEventEndTime: TextInputLayout
    private lateinit var tilEventLocation: TextInputLayout
    private lateinit var tilEventStartTime: TextInputLayout
    private lateinit var tilFirstColor: TextInputLayout
    private lateinit var tilFormat: TextInputLayout
    private lateinit var tilGameNumber: TextInputLayout
    private lateinit var tilMatchType: TextInputLayout
    private lateinit var tilMeetingDate: TextInputLayout
    private lateinit var tilMeetingLocation: TextInputLayout
    private lateinit var tilName: TextInputLayout
    private lateinit var tilOpponent: TextInputLayout
    private lateinit var tilRecurrenceDays: TextInputLayout
    private lateinit var tilRecurrenceEnd: TextInputLayout
    private lateinit var tilRecurrenceStart: TextInputLayout
    private lateinit var tilSeason: TextInputLayout
    private lateinit var tilSecondColor: TextInputLayout
    private lateinit var tilStadium: TextInputLayout
    private lateinit var tvEventLocation: TextView
    private lateinit var tvHelpApplyToSeason: TextView
    private lateinit var tvHelpAutoInvite: TextView
    private lateinit var tvHelpAutoReminder: TextView
    private lateinit var tvHelpHideAttendances: TextView
    private lateinit var tvHelpWaitingList: TextView
    private lateinit var tvHomeAway: TextView
    private lateinit var tvInvitationDate: TextView
    private lateinit var tvRecurrence: TextView
    private lateinit var tvRegistrationDelay: TextView
    private lateinit var tvWaitingListSize: TextView

    /**
     * Must be assigned before the picker result arrives or the apply-all check runs, because
     * reading an unassigned `lateinit` property throws.
     */
    internal lateinit var createEventHelper: CreateEventHelper

    internal var datePickerDialog: DatePickerDialog? = null
    internal var endDatePickerDialog: DatePickerDialog? = null
    internal var recurrenceStartDatePickerDialog: DatePickerDialog? = null
    internal var recurrenceEndDatePickerDialog: DatePickerDialog? = null

    /**
     * Both of these are `lateinit` and have no default, so the fragment's owner has to assign them
     * before they are read.
     */
    lateinit var eventDataResponse: EventDataResponse
    lateinit var onCreateEvent: (EventAPIObject) -> Unit
    /**
     * Each calendar starts at the moment the fragment is constructed, until a picker or other code
     * changes it.
     */
    internal val startAt = GregorianCalendar()
    internal val recurrenceStartAt = GregorianCalendar()
    internal val recurrenceEndAt = GregorianCalendar()
    internal var endAt: GregorianCalendar? = null
    private val startTime = GregorianCalendar()
    private val endTime = GregorianCalendar()
    private var meetingAt: GregorianCalendar? = null
    private var endAtIsSet: Boolean = false
    private var event: Event? = null
    private var selectedCategory = -1
    private var selectedOpponent = -1
    /**
     * Seven flags, all false at first, which record the recurrence days that are selected.
     */
    private val selectedRecurrenceDays = BooleanArray(7)
    /**
     * Read as (days, hours): `checkIfShouldDisplayApplyToAll` compares `first` with days and
     * `second` with hours.
     */
    private var invitationDelay: Pair<Int, Int> = DEFAULT_INVITATION_DELAY
    /**
     * When these two slugs are equal, the apply-all check uses the event's own registration
     * parameters. Otherwise it uses the defaults the helper returns for the current category.
     */
    private var currentCategorySlugName = ""
    private var updateCategorySlugName = ""
    private var newStadiumName: String? = null
    private var newStadiumAddress: String? = null
    private var eventType: EventType? = null
    private var requiredEventType: String? = null
    private var eventCategory: EventCategory? = null
    private var selectedCupRound = 0
    private var selectedFirstColor = 0
    private var selectedFormat = 0
    private var selectedSeason = 0
    private var selectedSecondColor = 0
    private var selectedStadium = 0
    private var waitingListSize = 0

    // Shows the "apply to all" option when the registration settings differ from the stored ones
    private fun checkIfShouldDisplayApplyToAll() {
        // The result may be null, for example when `event` is null. Every later comparison then
        // sees null stored values.
        val registrationParameters = if (currentCategorySlugName == updateCategorySlugName) {
            event?.registrationParameters
        } else {
            createEventHelper.getRegistrationParametersForCategory(currentCategorySlugName)
        }
        var shouldDisplay = false
        // Auto invite on with no stored hours shows the row. With stored hours, the helper splits
        // them into days and hours, and the row shows only if either part differs from
        // `invitationDelay`. For example, a split of (5, 0) against the default (5, 0) adds
        // nothing. Auto invite off shows the row only when hours are stored.
        if (checkBoxAutoInvite.isChecked) {
            if (!registrationParameters?.autoRegistrationHours.isNull()) {
                val autoHours = registrationParameters?.autoRegistrationHours!!
                val (days, hours) = createEventHelper.convertHoursToDaysAndHours(autoHours)
                if (days != invitationDelay.first || hours != invitationDelay.second) {
                    shouldDisplay = true
                }
            } else {
                shouldDisplay = true
            }
        } else {
            if (registrationParameters?.autoRegistrationHours.isNotNull()) {
                shouldDisplay = true
            }
        }
        // Any mismatch between the reminder switch and the stored reminder flag shows the row.
        if (checkBoxAutoReminder.isChecked != registrationParameters?.autoReminder.isTrue()) {
            shouldDisplay = true
        }
        if (checkBoxWaitingList.isChecked) {
            // The `||` short-circuits, so `!!` is reached only when a limit is stored. A stored
            // limit of 10 with `waitingListSize` 10 adds nothing, and 12 shows the row.
            if (registrationParameters?.waitingListLimit.isNull() || registrationParameters?.waitingListLimit!! != waitingListSize) {
                shouldDisplay = true
            }
        } else {
            if (registrationParameters?.waitingListLimit.isNotNull()) {
                shouldDisplay = true
            }
        }
        // The hide-attendances comparison is the last check, combined with everything gathered
        // above. The season help text appears only while `ivInvitationHelp` is selected. Hiding
        // the row always hides that help too.
        if (checkboxHideAttendances.isChecked != registrationParameters?.hideAttendance.isTrue() || shouldDisplay) {
            llApplyAll.setVisible()
            if (ivInvitationHelp.isSelected) {
                tvHelpApplyToSeason.setVisible()
            }
        } else {
            llApplyAll.setGone()
            tvHelpApplyToSeason.setGone()
        }
    }

    //region Utils
    private fun closeKeyboard() {
        // Does nothing while `activity` is null, or when the input service can't be cast.
        activity?.let { context ->
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.let { imm ->
                if (tilMatchType.editText?.hasFocus().isTrue()) {
                    imm.hideSoftInputFromWindow(tilMatchType.editText!!.windowToken, 0)
                    tilMatchType.editText?.clearFocus()
                } else if (tilName.editText?.hasFocus().isTrue()) {
                    imm.hideSoftInputFromWindow(tilName.editText!!.windowToken, 0)
                    tilName.editText?.clearFocus()
                } else if (tilGameNumber.editText?.hasFocus().isTrue()) {
                    imm.hideSoftInputFromWindow(tilGameNumber.editText!!.windowToken, 0)
                    tilGameNumber.editText?.clearFocus()
                }
            }
        }
    }

    //endregion

    companion object {
        /**
         * Five days and zero hours. It is the starting value of `invitationDelay`.
         */
        val DEFAULT_INVITATION_DELAY = Pair(5, 0)
    }
}
