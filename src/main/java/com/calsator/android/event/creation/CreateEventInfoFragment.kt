/*
 * Runs the form for creating or editing an event: a match, a training or another event.
 * onCreateView binds the input views and their listeners, and the display methods show or hide
 * them by event type and match category. Picker results go into calendars, selected indexes and
 * field text. A non-null event switches to edit mode, where onViewCreated replays the type
 * selection and fillForm copies the event into the fields. CreateEventHelper, built from
 * eventDataResponse, supplies every choice list and maps indexes to ids. On validate, validateForm
 * marks missing fields and createAPIObject turns the fragment state into an EventAPIObject handed
 * to onCreateEvent.
 */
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
import android.text.TextUtils
import com.calsator.android.R
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.isVisible
import com.calsator.android.event.other.NewOpponentDialog
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.extensions.setText
import com.calsator.android.utils.extensions.setTextColorRes
import java.util.Calendar
import java.util.Date
import com.calsator.android.data.ws.response.RegistrationParameter
import com.calsator.android.utils.capitalizeFirstLetter
import android.view.MotionEvent
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.calsator.android.widget.NoCopyPasteEditText
import com.calsator.android.widget.TextInputLayoutListener
import java.util.Locale
import android.app.AlertDialog
import android.content.DialogInterface
import android.text.format.DateFormat
import android.widget.TimePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.utils.setTimeHour
import com.calsator.android.utils.setTimeMinute
import kotlin.Pair
import android.widget.NumberPicker
import com.calsator.android.utils.getTimeHour
import com.calsator.android.utils.getTimeMinute
import com.calsator.android.utils.notifier.Toaster
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.calsator.android.utils.extensions.drawable

class CreateEventInfoFragment : Fragment() {

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created. The Places autocomplete screen started from the location field
     * returns here, and onPlaceResult copies the chosen address.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            onPlaceResult(result)
        }

    /**
     * Built in initUtils from eventDataResponse and the fragment resources. Every choice list, id
     * lookup and default the form uses comes from it, so it must exist before any view is bound.
     */
    lateinit var createEventHelper: CreateEventHelper
    /**
     * Must be assigned by the host before onCreateView, because initUtils reads it at once. Its
     * opponents and stadiums lists decide whether a picker or a creation dialog opens.
     */
    lateinit var eventDataResponse: EventDataResponse

    /**
     * A category key used once by displayMatchFields. That method preselects the matching category
     * and then sets this back to null, so later redisplays keep the user's own choice.
     */
    var requiredEventType: String? = null
    /**
     * Slug of the category now shown. fillInviteParameters and checkIfShouldDisplayApplyToAll look
     * up registration parameters by it.
     */
    private var currentCategorySlugName: String = ""
    /**
     * Captured in onViewCreated when editing. While the current slug still equals it,
     * fillInviteParameters uses the event's own registration parameters instead of the category
     * defaults.
     */
    private var updateCategorySlugName: String = ""

    var eventType: EventType? = null
    private var eventCategory: EventCategory? = null
    /**
     * The event being edited, or null when creating; isUpdating derives from it. fillForm
     * dereferences it with !!, so it must be set before the view is created.
     */
    var event: FlatEvent? = null
    internal val isUpdating: Boolean
        get() = event != null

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
    var actionBar: ActionBar? = null
    private lateinit var llInformation: View

    private lateinit var llRecurrence: View
    private lateinit var tvRecurrence: TextView
    private lateinit var llRecurrenceDates: View
    private lateinit var checkBoxRecurrence: CheckBox
    private lateinit var checkBoxResetAttendees: CheckBox

    /**
     * Single-event start and end, internal so other classes of the module can reach them; the date
     * picker dialogs are given this fragment. endAt stays null until an end date is needed.
     */
    internal val startAt = GregorianCalendar()
    internal var endAt: GregorianCalendar? = null
    /**
     * Meeting time, created lazily by the time picker or by picking a start time. createAPIObject
     * reads only its hour and minute.
     */
    private var meetingAt: GregorianCalendar? = null
    /**
     * Date range of a recurring event. Only the date part is sent, formatted by
     * LocaleUtils.formatAPIDate.
     */
    internal val recurrenceStartAt = GregorianCalendar()
    internal val recurrenceEndAt = GregorianCalendar()
    /**
     * Times of day for a recurring event, used instead of startAt and endAt when the recurrence
     * box is checked.
     */
    private val startTime = GregorianCalendar()
    private val endTime = GregorianCalendar()

    /**
     * Kept so the dialogs can be reused and updated; fillForm moves datePickerDialog to the edited
     * event's date. endDatePickerDialog is created on first use by showEndAtDatePicker.
     */
    internal var datePickerDialog: DatePickerDialog? = null
    internal var endDatePickerDialog: DatePickerDialog? = null
    internal var recurrenceStartDatePickerDialog: DatePickerDialog? = null
    internal var recurrenceEndDatePickerDialog: DatePickerDialog? = null

    /**
     * Indexes into the helper's choice lists, written by the choice dialogs and turned back into
     * ids by createAPIObject. selectedCategory -1 means no match category is chosen yet.
     * selectedOpponent -1 means the opponent name was typed in rather than picked.
     */
    private var selectedStadium: Int = 0
    private var selectedCupRound: Int = 0
    private var selectedSeason: Int = 0
    private var selectedCategory: Int = -1
    private var selectedFormat: Int = 0
    private var selectedOpponent: Int = -1
    /**
     * One flag per weekday for the recurrence. The days dialog fills it, and the helper turns it
     * into weekday values and a summary text.
     */
    private val selectedRecurrenceDays = BooleanArray(7)
    private var selectedFirstColor: Int = 0
    private var selectedSecondColor: Int = 0
    /**
     * True once an end date has been saved. While false, showEndAtDatePicker resets endAt to one
     * hour after startAt; the end field's reset icon sets it back to false.
     */
    private var endAtIsSet: Boolean = false
    /**
     * Filled by the stadium creation dialog. When a name is present, createAPIObject sends name
     * and address instead of a stadium id; picking a listed stadium clears both.
     */
    private var newStadiumAddress: String? = null
    private var newStadiumName: String? = null

    /**
     * Days and hours before the start at which invitations go out. createAPIObject sends it as
     * days times 24 plus hours.
     */
    private var invitationDelay: Pair<Int, Int> = DEFAULT_INVITATION_DELAY
    private var waitingListSize = 0

    /**
     * Receives the built EventAPIObject when the form validates. It must be assigned before
     * validate runs, since reading an unset lateinit throws.
     */
    lateinit var onCreateEvent: (EventAPIObject) -> Unit

    companion object {
        /**
         * Five days and zero hours, which createAPIObject converts to 120 hours. Used when the
         * parameters carry no automatic registration hours.
         */
        val DEFAULT_INVITATION_DELAY = Pair(5, 0)


        /**
         * With the waiting list on, shows the size row and the matching help text, using the
         * female-team variant when UserDataManager reports one. With it off, hides the row. Either
         * way, it then re-checks whether the apply-to-all row is needed.
         */
        private fun onWaitingListCheckedChange(fragment: CreateEventInfoFragment, checkBox: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                fragment.llWaitingListSize.setVisible()
                fragment.tvHelpWaitingList.setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.label_event_creation_help_waiting_list_on_f else R.string.label_event_creation_help_waiting_list_on)
            } else {
                fragment.llWaitingListSize.setGone()
                fragment.tvHelpWaitingList.setText(R.string.label_event_creation_help_waiting_list_off)
            }
            fragment.checkIfShouldDisplayApplyToAll()
        }

        private fun onWaitingListPickerClick(fragment: CreateEventInfoFragment, view: View) {
            fragment.showWaitingListPicker()
        }

        private fun onApplyAllClick(fragment: CreateEventInfoFragment, view: View) {
            fragment.checkBoxApplyAll.isChecked = !fragment.checkBoxApplyAll.isChecked
        }

        private fun onApplyToSeasonCheckedChange(fragment: CreateEventInfoFragment, checkBox: CompoundButton, isChecked: Boolean) {
            fragment.tvHelpApplyToSeason.setText(if (isChecked) R.string.label_event_creation_help_apply_to_season_on else R.string.label_event_creation_help_apply_to_season_off)
        }

        /**
         * The icon's selected state doubles as the expanded flag. showInvitationHelp and
         * hideInvitationHelp set it, so each click toggles between the two.
         */
        private fun onInvitationHelpClick(imageView: ImageView, fragment: CreateEventInfoFragment, view: View) {
            if (imageView.isSelected) {
                fragment.hideInvitationHelp()
            } else {
                fragment.showInvitationHelp()
            }
        }

        /**
         * On finger up, opens the category dialog and returns true. This keeps the EditText from
         * handling the touch itself, so no cursor or keyboard appears, and performClick keeps
         * accessibility click events firing. Other actions return false.
         */
        private fun onMatchTypeTouch(fragment: CreateEventInfoFragment, view: View, event: MotionEvent) : Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                fragment.showChoiceForAttribute(Attribute.MatchType)
                view.performClick()
                return true
            }
            return false
        }

        /**
         * Same touch pattern as onMatchTypeTouch, for the cup round list.
         */
        private fun onCupRoundTouch(fragment: CreateEventInfoFragment, view: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                fragment.showChoiceForAttribute(Attribute.CupRound)
                view.performClick()
                return true
            }
            return false
        }

    }

    // Shows the "apply to all" option when the invitation settings differ from the category's registration parameters.
    private fun checkIfShouldDisplayApplyToAll() {
        val parameters = createEventHelper.getRegistrationParametersForCategory(currentCategorySlugName)
        var shouldBeVisible = false
        // Each setting is compared with the parameters of currentCategorySlugName. With auto
        // invite on, the row shows when the category has no saved hours, or when the helper's days
        // and hours conversion of them differs from invitationDelay. A conversion of (5, 0)
        // against a delay of (5, 0) leaves it hidden; a delay of (4, 12) shows it. With auto
        // invite off, it shows only when the category does have saved hours.
        if (checkBoxAutoInvite.isChecked) {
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
        // The reminder counts as different when the box state does not match the saved flag; a
        // null flag counts as false.
        shouldBeVisible = shouldBeVisible || (checkBoxAutoReminder.isChecked != parameters?.autoReminder.isTrue())
        // With the waiting list on, the row shows when no limit is saved or the saved limit
        // differs from waitingListSize. With it off, it shows when a limit is saved.
        if (checkBoxWaitingList.isChecked) {
            if (isNull(parameters?.waitingListLimit) || parameters?.waitingListLimit!! != waitingListSize) {
                shouldBeVisible = true
            }
        } else if (isNotNull(parameters?.waitingListLimit)) {
            shouldBeVisible = true
        }

        // The apply-to-season help line follows the row, but only appears while the help section
        // is expanded.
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
     * Hides the soft keyboard for the first of three typed fields that has focus, then clears that
     * focus. Other fields are not checked, and nothing happens when no activity is attached.
     */
    private fun closeKeyboard() {
        activity?.let {
            (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.let { inputManager ->
                when {
                    tilMatchType.editText?.hasFocus().isTrue() -> {
                        inputManager.hideSoftInputFromWindow(tilMatchType.editText!!.windowToken, 0)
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

    /**
     * Builds the request from the current view state. Training and other events use fixed category
     * ids and the name field. Matches use the selected category and fill only the fields their
     * category uses.
     */
    private fun createAPIObject(): EventAPIObject {
        return EventAPIObject().apply {
            description = tilDescription.editText?.text.toString()
            when (eventType) {
                EventType.TRAINING -> {
                    categoryId = createEventHelper.getTrainingCategoryId()
                    eventName = tilName.editText?.text.toString()
                }

                EventType.OTHER -> {
                    categoryId = createEventHelper.getOtherCategoryId()
                    eventName = tilName.editText?.text.toString()
                }

                else -> {
                    categoryId = createEventHelper.getCategoryId(selectedCategory)
                    when (eventCategory) {
                        EventCategory.NEW_CUP -> {
                            cupName = tilName.editText?.text.toString()
                            cupRound = createEventHelper.getCupRoundId(selectedCupRound)
                        }

                        EventCategory.NEW_CHAMPIONSHIP -> {
                            championshipName = tilName.editText?.text.toString()
                            // toInt needs the field to hold a whole number and throws
                            // NumberFormatException otherwise.
                            championshipDay = tilGameNumber.editText?.text.toString().toInt()
                        }

                        EventCategory.CHAMPIONSHIP -> {
                            championshipDay = tilGameNumber.editText?.text.toString().toInt()
                        }

                        EventCategory.CUP -> {
                            cupRound = createEventHelper.getCupRoundId(selectedCupRound)
                        }

                        EventCategory.TOURNAMENT -> {
                            eventName = tilName.editText?.text.toString()
                        }

                        EventCategory.CHALLENGE -> {
                            jerseyColorLeft = createEventHelper.getColorId(selectedFirstColor)
                            jerseyColorRight = createEventHelper.getColorId(selectedSecondColor)
                        }

                        else -> {
                            // do nothing
                        }
                    }
                    // Format, opponent and season are sent only when their field has text.
                    // Clearing a field with its reset icon therefore leaves the value out even
                    // though the index is still set.
                    if (!tilFormat.editText?.text.isNullOrEmpty()) {
                        sportFormat = createEventHelper.getFormatId(selectedFormat)
                    }
                    if (!tilOpponent.editText?.text.isNullOrEmpty()) {
                        // Tournament and challenge never send an opponent. For the others,
                        // selectedOpponent -1 sends the typed name and any other index sends the
                        // listed opponent's id.
                        if (eventCategory != EventCategory.TOURNAMENT && eventCategory != EventCategory.CHALLENGE) {
                            if (selectedOpponent < 0) {
                                opponentName = tilOpponent.editText?.text.toString()
                            } else {
                                opponentId = createEventHelper.getOpponentId(selectedOpponent)
                            }
                        }
                    }
                }
            }


            // Recurring events send weekdays, a date range and times of day; single events send
            // full start and end date-times.
            isUnique = !checkBoxRecurrence.isChecked
            if (checkBoxRecurrence.isChecked) {
                recurrenceWeekdaySet = createEventHelper.getSelectedWeekdays(selectedRecurrenceDays)
                recurrenceStartDate = LocaleUtils.formatAPIDate(recurrenceStartAt.time)
                recurrenceEndDate = LocaleUtils.formatAPIDate(recurrenceEndAt.time)
                // Hour and minute are joined without zero padding, so 9:05 is sent as 9:5.
                recurrenceStartTime = "${startTime.get(GregorianCalendar.HOUR_OF_DAY)}:${startTime.get(GregorianCalendar.MINUTE)}"
                if (!tilEventEndTime.editText?.text.isNullOrEmpty()) {
                    recurrenceEndTime = "${endTime.get(GregorianCalendar.HOUR_OF_DAY)}:${endTime.get(GregorianCalendar.MINUTE)}"
                }
                if (!tilMeetingDate.editText?.text.isNullOrEmpty()) {
                    // meetingAt!! relies on the meeting text being filled only after the calendar
                    // exists, through the time picker or fillForm.
                    recurrenceMeetingTIme = "${meetingAt!!.get(GregorianCalendar.HOUR_OF_DAY)}:${meetingAt!!.get(GregorianCalendar.MINUTE)}"
                }
            } else {
                // Sent in the API date-time format, as the server sends dates back.
                startAt = LocaleUtils.formatDateToApiFormat(this@CreateEventInfoFragment.startAt.time)
                // Inside apply, startAt and endAt name the request's properties, so the fragment's
                // calendars are reached through the qualified this. An empty end field sends an
                // empty string.
                this.endAt = if (!tilEventEndDateTime.editText?.text.isNullOrEmpty()) {
                    LocaleUtils.formatDateToApiFormat(this@CreateEventInfoFragment.endAt!!.time)
                } else {
                    ""
                }
                if (!tilMeetingDate.editText?.text.isNullOrEmpty()) {
                    meetingTime = "${meetingAt!!.get(GregorianCalendar.HOUR_OF_DAY)}:${meetingAt!!.get(GregorianCalendar.MINUTE)}"
                }
            }
            // The meeting location is always sent, even when its field is hidden for recurring
            // events.
            meetingLocation = tilMeetingLocation.editText?.text.toString()
            // With the address option checked, only a typed address is sent. Otherwise a newly
            // created stadium wins over a listed one, and the stadium address goes along only when
            // one was given.
            if (rbLocation.isChecked) {
                if (!tilEventLocation.editText?.text.isNullOrEmpty()) {
                    address = tilEventLocation.editText?.text.toString()
                }
            } else {
                if (!tilStadium.editText?.text.isNullOrEmpty()) {
                    if (!TextUtils.isEmpty(newStadiumName)) {
                        stadiumName = newStadiumName
                        if (!TextUtils.isEmpty(newStadiumAddress)) {
                            stadiumAddress = newStadiumAddress
                        }
                    } else {
                        stadiumId = createEventHelper.getStadiumId(selectedStadium)
                    }
                }
            }

            // Home and away are read even for event types that hide the radio group, so whichever
            // button is checked still decides the value. With none checked, the value is NEUTRAL.
            if (rbHome.isChecked) {
                homeAway = EventAPIObject.HomeAway.HOME
            } else if (rbAway.isChecked) {
                homeAway = EventAPIObject.HomeAway.AWAY
            } else {
                homeAway = EventAPIObject.HomeAway.NEUTRAL
            }

            if (!tilSeason.editText?.text.isNullOrEmpty()) {
                seasonId = createEventHelper.getSeasonId(selectedSeason)
            }

            // The warn and reset choices apply only to an existing event.
            if (isUpdating) {
                isWarnPlayers = checkBoxWarnPlayers.isChecked
                isResetAttendees = checkBoxResetAttendees.isChecked
            }

            // Converts days and hours back to hours: a delay of (2, 3) gives 2 * 24 + 3 = 51. Null
            // turns the automatic invitation off.
            autoRegisterHours = if (checkBoxAutoInvite.isChecked) invitationDelay.first * 24 + invitationDelay.second else null

            isAutoReminder = checkBoxAutoReminder.isChecked
            // The waiting list size is sent only when the list is on; null means no limit.
            waitingListSize = if (checkBoxWaitingList.isChecked) this@CreateEventInfoFragment.waitingListSize else null

            // A checked apply-all box counts only while isVisible reports it shown, so a check
            // left from an earlier state is ignored.
            isApplyToAllEvents = checkBoxApplyAll.isVisible() && checkBoxApplyAll.isChecked
        }
    }

    /**
     * Clears old errors, lays out the fields for eventType, then titles the action bar. A null
     * eventType leaves fields and title as they are.
     */
    private fun displayFields() {
        resetErrorMessages()
        when (eventType) {
            EventType.MATCH -> displayMatchFields()
            EventType.TRAINING -> displayTrainingFields()
            EventType.OTHER -> displayOtherEventsFields()
            else -> {
                // do nothing
            }
        }

        if (isUpdating) {
            actionBar?.setTitle(R.string.action_edit_event)
        } else {
            when (eventType) {
                EventType.MATCH -> actionBar?.setTitle(R.string.create_a_game)
                EventType.TRAINING -> actionBar?.setTitle(R.string.create_a_training)
                EventType.OTHER -> actionBar?.setTitle(R.string.title_create_event)
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Writes the delay as two plural strings: the pair's first value uses the day plural and its
     * second uses the hour plural. getQuantityString picks the plural form from the count and
     * formats the count in. Nothing happens without a context.
     */
    private fun displayInvitationDelay() {
        context?.apply {
            val month = invitationDelay.first
            val days = invitationDelay.second
            val registrationDelay = "${resources.getQuantityString(R.plurals.label_day_and_count, month, month)} " +
                    resources.getQuantityString(R.plurals.label_hours_count, days, days)
            tvRegistrationDelay.text = registrationDelay

        }
    }

    /**
     * Tells the user when invitations will go out. The notice is hidden for recurring events, when
     * automatic invitation is off, or when the event start has already passed.
     */
    private fun displayInvitationLaunchDateIfNeeded() {
        val now = Date()
        if (checkBoxRecurrence.isChecked || !checkBoxAutoInvite.isChecked
            || startAt.time.before(now)) {
            tvInvitationDate.setGone()
            return
        }

        // Works on a clone so startAt is not moved. A start on day D at 18:00 with a delay of (2,
        // 3) gives day D minus 2 at 15:00.
        val invitationLaunchCal = startAt.clone() as GregorianCalendar
        invitationLaunchCal.add(Calendar.DAY_OF_YEAR, -invitationDelay.first)
        invitationLaunchCal.add(Calendar.HOUR_OF_DAY, -invitationDelay.second)

        // When editing an event whose launch time has passed, the notice shows only while reset
        // attendees is checked.
        val dateInPastApi = invitationLaunchCal.time.before(now)
        if (isUpdating && dateInPastApi) {
            if (!checkBoxResetAttendees.isChecked) {
                tvInvitationDate.setGone()
                return
            }
        }
        tvInvitationDate.setVisible()

        // A launch time that has already passed shows an orange warning that invitations go out
        // now. Otherwise a grey line gives the future date and time.
        if (dateInPastApi) {
            tvInvitationDate.setTextColorRes(R.color.se_orange)
            tvInvitationDate.setText(
                if (UserDataManager.currentTeamIsFemaleTeam()) R.string.label_warning_event_invitation_sent_now_f
                else R.string.label_warning_event_invitation_sent_now
            )
            return
        }
        tvInvitationDate.setTextColorRes(R.color.medium_grey)
        val invitationDate =
            LocaleUtils.formatDate(invitationLaunchCal.time)
        val invitationHour =
            LocaleUtils.formatTime(invitationLaunchCal.time)
        tvInvitationDate.setText(
            if (UserDataManager.currentTeamIsFemaleTeam()) R.string.label_warning_event_invitation_sent_later_f else R.string.label_warning_event_invitation_sent_later,
            invitationDate, invitationHour
        )
    }

    /**
     * When the helper says there is no category to choose, the field is hidden and the first
     * category (index 0) is taken automatically.
     */
    private fun displayMatchFields() {
        llInformation.setVisible()

        if (!createEventHelper.shouldDisplayCategoryChoice()) {
            tilMatchType.setGone()
            selectedCategory = 0
        } else {
            tilMatchType.setVisible()
        }

        // -1 means no category yet, so only the type buttons and the category field stay visible.
        if (selectedCategory != -1) {
            handleSelectedCategory()
        } else {
            // No category selected yet: hide the event fields
            tilName.setGone()
            tilFormat.setGone()
            tilDescription.setGone()
            tilSeason.setGone()
            llRecurrence.setGone()
            tilEventDateTime.setGone()
            tilEventEndDateTime.setGone()
            tilMeetingDate.setGone()
            tilMeetingLocation.setGone()
            tvEventLocation.setGone()
            rgEventLocation.setGone()
            tilEventLocation.setGone()
            tilStadium.setGone()
            llInvitationParameters.setGone()
            btnValidate.setGone()
        }

        // A requested category overrides whatever was selected and is applied at once. Clearing
        // requiredEventType afterwards means a later return to the match type does not force it
        // again.
        requiredEventType?.let { requestedType ->
            selectedCategory = createEventHelper.getRequiredCategoryIndex(requestedType)
            tilMatchType.editText?.setText(createEventHelper.getMatchTypeChoices()[selectedCategory])
            handleSelectedCategory()
        }
        requiredEventType = null
    }

    /**
     * Used when the team has no listed opponents or the user taps the other-opponent button. The
     * callback's -1 index makes createAPIObject send opponentName rather than opponentId.
     */
    private fun displayNewOpponentDialog() {
        val dialog = NewOpponentDialog()
        dialog.onValidate = { createdOpponentName ->
            tilOpponent.editText?.setText(createdOpponentName)
            // A typed-in opponent matches none of the listed ones
            selectedOpponent = -1
        }
        dialog.show(parentFragmentManager, "NewOpponentDialog")
    }

    /**
     * Removes any fragment tagged dialog in its own committed transaction, then shows the stadium
     * creation dialog. Its listener fills the stadium field and keeps the name and address for
     * createAPIObject. Any exception, such as a commit after state is saved, is swallowed and no
     * dialog appears.
     */
    private fun displayNewStadiumDialog() {
        try {
            val fm = parentFragmentManager
            val ft = fm.beginTransaction()
            val prev = fm.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.commit()

            val newFragment = CreateStadiumFragment()
            newFragment.createStadiumListener = object : CreateStadiumListener {
                override fun onStadiumCreated(name: String, address: String) {
                    tilStadium.editText?.setText(name)
                    newStadiumName = name
                    newStadiumAddress = address
                }
            }
            newFragment.show(fm, CreateStadiumFragment::class.java.simpleName)
        } catch (_: Exception) {
        }
    }

    /**
     * Layout for an other event: name and description, no match attributes, season only when
     * editing, and recurrence only when creating. Invitation parameters come from the slug set in
     * onOtherSelected.
     */
    private fun displayOtherEventsFields() {
        llInformation.setVisible()
        tilMatchType.setGone()
        tilFormat.setGone()
        tilSeason.visibility = if (isUpdating) View.VISIBLE else View.GONE

        tilName.setVisible()
        tilName.hint = getString(R.string.hint_event_name)
        tilDescription.setVisible()

        tilGameNumber.setGone()
        tilCupRound.setGone()
        tilOpponent.setGone()
        llColors.setGone()

        if (!isUpdating) {
            llRecurrence.setVisible()
            tvRecurrence.setText(R.string.label_recurring_event)
        }

        tilEventDateTime.setVisible()
        tilEventDateTime.hint = getString(R.string.hint_event_date_time)
        tilEventEndDateTime.setVisible()
        tilEventEndDateTime.hint = getString(R.string.hint_event_end_date_time)
        tilMeetingDate.setVisible()
        tilMeetingLocation.setVisible()
        tvEventLocation.setVisible()
        tvEventLocation.setText(R.string.label_event_location)
        rgEventLocation.setVisible()

        tilStadium.setVisible()
        tilEventLocation.hint = getString(R.string.hint_event_address)
        tvHomeAway.setGone()
        rgHomeAway.setGone()

        llInvitationParameters.setVisible()
        fillInviteParameters()
        btnValidate.setVisible()
    }

    private fun displayOtherLocationFields() {
        tilStadium.setGone()
        tilEventLocation.setVisible()
    }

    /**
     * Swaps the single-date fields for the recurrence range, weekdays and times of day;
     * displayRegularDateFields does the reverse. Meeting location is hidden for recurring events,
     * while the meeting time stays.
     */
    private fun displayRecurrenceFields() {
        tilEventDateTime.setGone()
        tilEventEndDateTime.setGone()
        tilMeetingLocation.setGone()
        llRecurrenceDates.setVisible()
        tilRecurrenceDays.setVisible()
        tilEventStartTime.setVisible()
        tilEventEndTime.setVisible()
    }

    private fun displayRegularDateFields() {
        tilEventDateTime.setVisible()
        tilEventEndDateTime.setVisible()
        tilMeetingLocation.setVisible()
        llRecurrenceDates.setGone()
        tilRecurrenceDays.setGone()
        tilEventStartTime.setGone()
        tilEventEndTime.setGone()
    }

    private fun displayStadiumFields() {
        tilStadium.setVisible()
        tilEventLocation.setGone()
    }

    /**
     * Same layout as displayOtherEventsFields with training wording. fillInviteParameters uses the
     * training slug set by onTrainingSelected.
     */
    private fun displayTrainingFields() {
        llInformation.setVisible()
        tilMatchType.setGone()
        tilFormat.setGone()
        tilName.setVisible()
        tilName.hint = getString(R.string.hint_training_name)
        tilDescription.setVisible()
        tilSeason.visibility = if (isUpdating) View.VISIBLE else View.GONE
        tilFormat.setGone()
        tilGameNumber.setGone()
        tilCupRound.setGone()
        tilOpponent.setGone()

        if (!isUpdating) {
            llRecurrence.setVisible()
            tvRecurrence.setText(R.string.label_recurring_training)
        }
        llColors.setGone()
        tilEventDateTime.setVisible()
        tilEventDateTime.hint = getString(R.string.hint_training_date_time)
        tilEventEndDateTime.setVisible()
        tilEventEndDateTime.hint = getString(R.string.hint_training_end_date_time)

        tilMeetingDate.setVisible()
        tilMeetingLocation.setVisible()
        tvEventLocation.setVisible()
        tvEventLocation.setText(R.string.label_training_location)
        rgEventLocation.setVisible()
        tilStadium.setVisible()
        tilEventLocation.hint = getString(R.string.hint_training_address)
        tvHomeAway.setGone()
        rgHomeAway.setGone()
        
        llInvitationParameters.setVisible()
        fillInviteParameters()
        btnValidate.setVisible()
    }

    /**
     * Selects which list a choice dialog shows. showChoiceForAttribute uses it to pick the title
     * and items, and the field and index the selection writes.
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
     * Copies the edited event into the fields. onViewCreated calls it only in edit mode, after
     * handleSelectedCategory, so the names it writes are not wiped by that method's clearing of
     * the name field. Recurrence is switched off and hidden, so an edit always uses the
     * single-date fields.
     */
    private fun fillForm() {
        checkBoxRecurrence.isChecked = false
        llRecurrence.setGone()

        tilDescription.editText?.setText(
            event?.description
        )

        if (eventType == EventType.MATCH && event?.category != null) {
            tilMatchType.editText?.setText(
                event?.category?.name?.capitalizeFirstLetter()
            )
        }

        // Matches other than tournaments show a format; every other case uses the name field. A
        // format missing from the list gives -1 and leaves the format field as it was.
        if (eventType == EventType.MATCH && eventCategory != EventCategory.TOURNAMENT) {
            selectedFormat = createEventHelper.getFormatIndex(
                event!!.format
            )

            if (selectedFormat != -1) {
                tilFormat.editText?.setText(
                    createEventHelper.getFormatChoices()[selectedFormat]
                )
            }
        } else {
            tilName.editText?.setText(
                event?.name
            )
        }

        // For a challenge, the two sides carry jersey colors; otherwise, a side that is not the
        // current team is the opponent. When both sides are other teams, the right one is written
        // last and wins.
        event?.opponentLeft?.let { initialOpponent ->
            if (eventCategory == EventCategory.CHALLENGE) {
                selectedFirstColor = createEventHelper.getColorIndex(
                    initialOpponent
                )
                tilFirstColor.editText?.setTextColor(
                    createEventHelper.getColorForPosition(selectedFirstColor)
                )
                tilFirstColor.editText?.setText(
                    createEventHelper.getColorsNames()[selectedFirstColor]
                )
            } else if (!initialOpponent.isCurrentTeam) {
                selectedOpponent = createEventHelper.getOpponentIndex(
                    initialOpponent
                )
                tilOpponent.editText?.setText(
                    createEventHelper.getOpponentChoices()[selectedOpponent]
                )
            }
        }

        event?.opponentRight?.let { initialOpponent ->
            if (eventCategory == EventCategory.CHALLENGE) {
                selectedSecondColor = createEventHelper.getColorIndex(initialOpponent)
                tilSecondColor.editText?.setTextColor(
                    createEventHelper.getColorForPosition(selectedSecondColor)
                )
                tilSecondColor.editText?.setText(
                    createEventHelper.getColorsNames()[selectedSecondColor]
                )
            } else if (!initialOpponent.isCurrentTeam) {
                selectedOpponent = createEventHelper.getOpponentIndex(
                    initialOpponent
                )
                tilOpponent.editText?.setText(
                    createEventHelper.getOpponentChoices()[selectedOpponent]
                )
            }
        }

        if (eventCategory == EventCategory.CHAMPIONSHIP) {
            tilGameNumber.editText?.setText(
                event?.category?.championshipDay.toString()
            )
        }

        if (eventCategory == EventCategory.CUP) {
            selectedCupRound = createEventHelper.getCupRoundIndex(
                event!!.category!!.cupRound
            )
            tilCupRound.editText?.setText(
                createEventHelper.getCupRounds()[selectedCupRound]
            )
        }

        // saveEventDate gets false, so loading the event does not reveal the postpone checkboxes.
        // The start picker is then moved to the event's date.
        startAt.time = event!!.dateStartAt
        saveEventDate(startAt.time, false)
        datePickerDialog?.updateDate(
            startAt[Calendar.YEAR],
            startAt[Calendar.MONTH],
            startAt[Calendar.DAY_OF_MONTH])

        // End and meeting calendars are created only when the event has those dates; otherwise
        // they stay null.
        if (event!!.dateEndAt != null) {
            endAt = GregorianCalendar()
            endAt!!.time = event!!.dateEndAt
            saveEventEndDate(endAt!!.time)
        }

        if (event!!.dateMeetingAt != null) {
            meetingAt = GregorianCalendar()
            meetingAt!!.time = event!!.dateMeetingAt
            saveMeetingTime(meetingAt!!.time)
        }

        tilMeetingLocation.editText?.setText(
            event!!.meetingLocation
        )

        // Unchecking the address option fires its listener, which shows the stadium field. An
        // address location checks the option and fills the address instead.
        event?.location?.let { location ->
            if (location.isStadium) {
                rbLocation.isChecked = false
                selectedStadium = createEventHelper.getStadiumIndex(location.id)

                tilStadium.editText?.setText(
                    createEventHelper.getStadiums()[selectedStadium]
                )
            } else {
                rbLocation.isChecked = true
                tilEventLocation.editText?.setText(location.formattedAddress)
            }
        }

        when (event?.homeAway) {
            EventAPIObject.HomeAway.NEUTRAL -> {
                rbNeutral.isChecked = true
            }
            EventAPIObject.HomeAway.HOME -> {
                rbHome.isChecked = true
            }
            EventAPIObject.HomeAway.AWAY -> {
                rbAway.isChecked = true
            }
            else -> { }
        }

        // The season text is read from the list at the returned index, so getSeasonIndex must give
        // a valid index for the event's season.
        selectedSeason = createEventHelper.getSeasonIndex(event!!.season)
        tilSeason.editText?.setText(
            createEventHelper.getSeasons()[selectedSeason]
        )
    }

    /**
     * Sets the invitation controls from registration parameters. Each checkbox change fires its
     * listener, which updates visibility and help text, so all bound views must exist. With null
     * parameters, automatic invite is off with the default delay, reminder is off, and the waiting
     * list is off with its size taken from the selected format.
     */
    private fun fillInviteParameters() {
        val parameters: RegistrationParameter? =
            if (currentCategorySlugName == updateCategorySlugName) {
                event?.registrationParameters
            } else {
                createEventHelper.getRegistrationParametersForCategory(
                    currentCategorySlugName
                )
            }

        checkBoxAutoInvite.isChecked = parameters?.autoRegistrationHours.isNotNull()

        invitationDelay = if (parameters?.autoRegistrationHours.isNotNull()) {
             createEventHelper.convertHoursToDaysAndHours(parameters?.autoRegistrationHours!!)
        } else {
            DEFAULT_INVITATION_DELAY
        }

        displayInvitationDelay()

        checkBoxAutoReminder.isChecked = parameters?.autoReminder.isTrue()
        checkBoxWaitingList.isChecked = parameters?.waitingListLimit.isNotNull()

        if (parameters?.waitingListLimit.isNotNull()) {
            // The limit goes through toInt before it is used as the picker value and as the plural
            // count.
            parameters?.waitingListLimit?.let { waitingListSize = it.toInt() }
        } else {
            waitingListSize = createEventHelper.getFormatSize(selectedFormat)
        }

        context?.let { context ->
            tvWaitingListSize.text = context.resources.getQuantityString(R.plurals.label_attendees_count, waitingListSize, waitingListSize)
        }

        checkIfShouldDisplayApplyToAll()
    }

    /**
     * With no listed opponents there is nothing to pick, so the creation dialog opens directly.
     */
    private fun handleOpponentChoice() {
        if (eventDataResponse.opponents.isNotEmpty()) {
            showChoiceForAttribute(Attribute.Opponent)
        } else {
            displayNewOpponentDialog()
        }
    }


    // Shows, hides and relabels the form fields according to the selected event category
    private fun handleSelectedCategory() {
        // The slug is set first, so the final fillInviteParameters reads this category's
        // parameters. The common fields are set for every match category: date, end date and
        // meeting location stay hidden while recurrence is on, and the stadium or address field
        // follows the location radio.
        currentCategorySlugName = createEventHelper.getCategorySlugName(selectedCategory)
        resetErrorMessages()

        val shouldDisplayFormatChoice = createEventHelper.shouldDisplayFormatChoice()

        tilFormat.visibility = if (shouldDisplayFormatChoice) View.VISIBLE else View.GONE
        tilDescription.setVisible()
        tilSeason.visibility = if(isUpdating) View.VISIBLE else View.GONE
        tilEventDateTime.visibility = if(checkBoxRecurrence.isChecked) View.GONE else View.VISIBLE
        tilEventDateTime.hint = getString(R.string.hint_game_date_time)
        tilEventEndDateTime.visibility = if(checkBoxRecurrence.isChecked) View.GONE else View.VISIBLE
        tilEventEndDateTime.hint = getString(R.string.hint_game_end_date_time)
        tilMeetingDate.setVisible()
        tilMeetingLocation.visibility = if(checkBoxRecurrence.isChecked) View.GONE else View.VISIBLE
        tvEventLocation.setVisible()
        tvEventLocation.setText(R.string.label_game_location)
        rgEventLocation.setVisible()
        tilStadium.visibility = if(rbLocation.isChecked) View.GONE else View.VISIBLE
        tilEventLocation.visibility = if(rbLocation.isChecked) View.VISIBLE else View.GONE
        tilEventLocation.hint = getString(R.string.hint_game_address)
        btnValidate.setVisible()

        // eventCategory is read later by createAPIObject, validateForm and fillForm. Each branch
        // then sets the visibility of name, opponent, round, colors, recurrence and home/away.
        eventCategory = createEventHelper.getEventCategory(selectedCategory)
        when (eventCategory) {
            EventCategory.FRIENDLY -> {
                tilName.setGone()
                tilOpponent.setVisible()
                tilGameNumber.setGone()
                tilCupRound.setGone()
                llColors.setGone()
                if(!isUpdating){
                    llRecurrence.setVisible()
                    tvRecurrence.setText(R.string.label_recurring_game)
                }
                tvHomeAway.setVisible()
                rgHomeAway.setVisible()
            }

            EventCategory.CHAMPIONSHIP, EventCategory.NEW_CHAMPIONSHIP -> {
                if(eventCategory == EventCategory.NEW_CHAMPIONSHIP){
                    tilName.setVisible()
                    tilName.hint = getString(R.string.hint_championship_name)
                    // Choosing a new championship, a new cup or a tournament clears any name typed
                    // before.
                    tilName.editText?.setText("")
                }else{
                    tilName.setGone()
                }
                tilOpponent.setVisible()
                tilGameNumber.setVisible()
                tilCupRound.setGone()
                llColors.setGone()

                if(!isUpdating){
                    llRecurrence.setVisible()
                    tvRecurrence.setText(R.string.label_recurring_game)

                }
                tvHomeAway.setVisible()
                rgHomeAway.setVisible()
            }

            EventCategory.NEW_CUP, EventCategory.CUP -> {
                // Cups cannot recur: the box is unchecked, and its listener restores the
                // single-date fields. The recurrence row is hidden.
                if(checkBoxRecurrence.isChecked) checkBoxRecurrence.isChecked = false
                if(eventCategory == EventCategory.NEW_CUP){
                    tilName.setVisible()
                    tilName.hint = getString(R.string.hint_cup_name)
                    tilName.editText?.setText("")
                }else{
                    tilName.setGone()
                }
                tilOpponent.setVisible()
                tilGameNumber.setGone()
                tilCupRound.setVisible()
                llColors.setGone()

                llRecurrence.setGone()
                tvHomeAway.setVisible()
                rgHomeAway.setVisible()
            }

            EventCategory.CHALLENGE -> {
                tilName.setGone()
                tilOpponent.setGone()
                tilGameNumber.setGone()
                tilCupRound.setGone()
                llColors.setVisible()
                if(!isUpdating){
                    llRecurrence.setVisible()
                    tvRecurrence.setText(R.string.label_recurring_game)
                }
                tvHomeAway.setGone()
                rgHomeAway.setGone()

            }

            EventCategory.TOURNAMENT -> {
                tilName.setVisible()
                tilName.hint = getString(R.string.hint_tournament_name)
                tilName.editText?.setText("")
                tilOpponent.setGone()
                tilGameNumber.setGone()
                tilCupRound.setGone()
                llColors.setGone()
                if(!isUpdating){
                    llRecurrence.setVisible()
                    tvRecurrence.setText(R.string.label_recurring_tournament)
                }
                tilEventDateTime.hint = getString(R.string.hint_tournament_date_time)
                tilEventEndDateTime.hint = getString(R.string.hint_tournament_end_date_time)
                tvEventLocation.setText(R.string.label_tournament_location)
                tilEventLocation.hint = getString(R.string.hint_tournament_address)
                tvHomeAway.setGone()
                rgHomeAway.setGone()
            }

            else -> {}
        }

        llInvitationParameters.setVisible()
        fillInviteParameters()
    }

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
     * Hides all four help lines and clears the icon's selected state, which onInvitationHelpClick
     * reads as the expanded flag.
     */
    private fun hideInvitationHelp() {
        ivInvitationHelp.isSelected = false
        tvHelpAutoInvite.setGone()
        tvHelpAutoReminder.setGone()
        tvHelpWaitingList.setGone()
        tvHelpApplyToSeason.setGone()
    }

    /**
     * Selects which calendar the time picker edits: StartAt, EndAt and MeetingAt for a single
     * event, StartTime and EndTime for a recurrence.
     */
    enum class TimePickerChoice {
        StartAt,
        EndAt,
        MeetingAt,
        StartTime,
        EndTime
    }


    /**
     * Built from startAt as it stands, so the dialog opens on the current date until fillForm
     * moves it. Without a context, no dialog is created.
     */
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

    /**
     * Creates endAt when missing, so the dialog has a date to open on.
     */
    private fun initEndDatePicker() {
        if (endAt == null) {
            endAt = GregorianCalendar()
        }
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

    /**
     * Both recurrence calendars start at the current time, so their pickers open on today's date.
     */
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


    /**
     * Runs first in onCreateView. It builds the helper, takes the default format size as the
     * waiting list size, and creates the start and recurrence date pickers. The end date picker is
     * left to showEndAtDatePicker.
     */
    private fun initUtils()
    {
        createEventHelper = CreateEventHelper(
            eventDataResponse,
            resources
        )

        waitingListSize = createEventHelper.getDefaultFormatSize()

        initDatePicker()

        initRecurrenceStartDatePicker()

        initRecurrenceEndDatePicker()
    }


    private fun onPlaceResult(it: ActivityResult) {
        // Nothing happens when the result carries no data Intent, so a cancelled or failed
        // autocomplete leaves the location text unchanged.
        it.data?.let { data ->
            if (it.resultCode == Activity.RESULT_OK) {
                val place: Place = Autocomplete.getPlaceFromIntent(data)
                tilEventLocation.editText?.setText(place.address)
            }
        }
    }


    /**
     * Opens the color list for the first jersey color; onHideColorsTouch does the same for the
     * second. Both consume the finger-up event like the other field touches.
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
     * Switches between recurrence and single-date fields, then refreshes the invitation notice,
     * which is always hidden for recurring events.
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
        checkBoxRecurrence.isChecked = !checkBoxRecurrence.isChecked
    }

    /**
     * Closes the keyboard before showing the start picker. The recurrence handlers below use !!,
     * so initUtils must have created those dialogs, which needs a context at that time.
     */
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


    /**
     * Selecting the type already chosen does nothing, so its fields are not reset. Unlike training
     * and other, no slug is set here; handleSelectedCategory sets it when a category is applied.
     */
    private fun onGameSelected(it: View) {
        if (!btnCreateGame.isSelected) {
            btnCreateGame.isSelected = true
            btnCreateTraining.isSelected = false
            btnCreateOtherEvent.isSelected = false
            eventType = EventType.MATCH
            displayFields()
        }
    }


    /**
     * Checked means a free address; unchecked means a stadium.
     */
    private fun onStadiumChecked(it: CompoundButton, checked: Boolean) {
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


    /**
     * The training slug is set before displayFields, so fillInviteParameters loads training's
     * parameters.
     */
    private fun onTrainingSelected(it: View) {
        if (!btnCreateTraining.isSelected) {
            btnCreateGame.isSelected = false
            btnCreateTraining.isSelected = true
            btnCreateOtherEvent.isSelected = false
            eventType = EventType.TRAINING
            currentCategorySlugName = createEventHelper.getTrainingCategorySlugName()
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

    /**
     * Shows the delay row and switches the help text, then refreshes the apply-all row and the
     * launch notice, which both depend on automatic invitation.
     */
    private fun onAutoInviteChecked(it: CompoundButton, checked: Boolean) {
        if (checked) {
            llRegistrationDelay.setVisible()
            tvHelpAutoInvite.setText(R.string.label_event_creation_help_automatic_invitation_on)
        } else {
            llRegistrationDelay.setGone()
            tvHelpAutoInvite.setText(R.string.label_event_creation_help_automatic_invitation_off)
        }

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
            currentCategorySlugName = createEventHelper.getOtherCategorySlugName()
            displayFields()
        }
    }

    /**
     * Switches the reminder help text and re-checks the apply-all row.
     */
    private fun onAutoReminderChecked(it: CompoundButton, checked: Boolean) {
        tvHelpAutoReminder.setText(if (checked) R.string.label_event_creation_help_auto_reminder_on else R.string.label_event_creation_help_auto_reminder_off)
        checkIfShouldDisplayApplyToAll()
    }

    private fun onWaitingListToggleClick(it: View) {
        checkBoxWaitingList.isChecked =
            !checkBoxWaitingList.isChecked
    }

    /**
     * Clears the errors on every field validateForm can mark; with error display off, the layout
     * also drops the error line.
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

    /**
     * manualSelection is true only from the start-time picker. In edit mode, changing the start
     * therefore reveals the warn and reset checkboxes, while fillForm's load does not. The first
     * character is upper-cased with Locale.ROOT, so a text starting with a lowercase weekday gets
     * a capital letter.
     */
    private fun saveEventDate(date: Date, manualSelection: Boolean) {
        val dateTimeText = LocaleUtils.formatDateTime(date)
        val sentenceCase = "${dateTimeText.substring(0, 1).uppercase(Locale.ROOT)}${dateTimeText.substring(1)}"
        tilEventDateTime.editText?.setText(sentenceCase)
        tilEventDateTime.error = null
        tilEventDateTime.isErrorEnabled = false
        if (isUpdating && manualSelection) llReportCheckboxes.setVisible()
        displayInvitationLaunchDateIfNeeded()
    }

    /**
     * Marks the end as set, so showEndAtDatePicker keeps it instead of resetting it to start plus
     * one hour.
     */
    private fun saveEventEndDate(date: Date) {
        val dateTimeText = LocaleUtils.formatDateTime(date)
        val sentenceCase = "${dateTimeText.substring(0, 1).uppercase(Locale.ROOT)}${dateTimeText.substring(1)}"
        tilEventEndDateTime.editText?.setText(sentenceCase)
        endAtIsSet = true
    }

    private fun saveMeetingTime(date: Date) {
        val timeText = LocaleUtils.formatTime(date)
        tilMeetingDate.editText?.setText(timeText)
    }

    /**
     * Recurrence range dates are shown in short date form, and any required-field error on them is
     * cleared.
     */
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

    /**
     * Start time of a recurrence; saving it clears the required-field error set by validateForm.
     */
    private fun saveStartTime(date: Date) {
        val timeText = LocaleUtils.formatTime(date)
        tilEventStartTime.editText?.setText(timeText)
        tilEventStartTime.error = null
        tilEventStartTime.isErrorEnabled = false
    }

    /**
     * Gives a field a trailing reset icon: a tap on the icon calls onReset, and any other tap
     * calls onClick. The touch is consumed, so the EditText itself never handles the tap. A null
     * editText leaves the field untouched, and ClearIconWatcher follows the text.
     */
    private fun setUpResetTextInputLayout(til: TextInputLayout, listener: TextInputLayoutListener) {
        val et = til.editText as NoCopyPasteEditText? ?: return
        et.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                closeKeyboard()
                // Index 2 is the right-hand compound drawable, which acts as the reset icon
                val allDrawables = til.editText?.compoundDrawables
                val drawableRight = allDrawables?.get(2)
                if (drawableRight == null) {
                    listener.onClick()
                } else if (event.x >= til.editText!!.width - drawableRight.bounds.width()) {
                    listener.onReset()
                } else {
                    listener.onClick()
                }
                v.performClick()
                return@setOnTouchListener true
            }
            false
        }
        et.addTextChangedListener(ClearIconWatcher(et))
    }

    /**
     * Shows a list titled by the field's hint. A choice writes the field text and index, and a
     * category choice lays the form out again. The opponent and stadium lists add a button leading
     * to their creation dialogs. Nothing happens without a context.
     */
    private fun showChoiceForAttribute(attribute: Attribute) {
        val context = context ?: return
        closeKeyboard()
        var title: String? = null
        var items = emptyArray<String>()
        when (attribute) {
            Attribute.MatchType -> {
                title = tilMatchType.hint?.toString()
                items = createEventHelper.getMatchTypeChoices()
            }
            Attribute.Format -> {
                title = tilFormat.hint?.toString()
                items = createEventHelper.getFormatChoices()
            }
            Attribute.Opponent -> {
                title = tilOpponent.hint?.toString()
                items = createEventHelper.getOpponentChoices()
            }
            Attribute.CupRound -> {
                title = tilCupRound.hint?.toString()
                items = createEventHelper.getCupRounds()
            }
            Attribute.Stadium -> {
                title = tilStadium.hint?.toString()
                items = createEventHelper.getStadiums()
            }
            Attribute.Season -> {
                title = tilSeason.hint?.toString()
                items = createEventHelper.getSeasons()
            }
        }
        val dialog = MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme_Material)
                .setTitle(title)
                .setItems(items) { di, i ->
                    when (attribute) {
                        Attribute.MatchType -> {
                            tilMatchType.editText?.setText(items[i])
                            selectedCategory = i
                            handleSelectedCategory()
                        }
                        Attribute.Format -> {
                            tilFormat.editText?.setText(items[i])
                            selectedFormat = i
                        }
                        Attribute.Opponent -> {
                            tilOpponent.editText?.setText(items[i])
                            selectedOpponent = i
                        }
                        Attribute.CupRound -> {
                            tilCupRound.editText?.setText(items[i])
                            tilCupRound.setError(null)
                            tilCupRound.isErrorEnabled = false
                            selectedCupRound = i
                        }
                        // A listed stadium replaces any newly created one, so the created name and
                        // address are dropped.
                        Attribute.Stadium -> {
                            tilStadium.editText?.setText(items[i])
                            selectedStadium = i
                            newStadiumName = null
                            newStadiumAddress = null
                        }
                        Attribute.Season -> {
                            tilSeason.editText?.setText(items[i])
                            selectedSeason = i
                        }
                    }
                    di.dismiss()
                }
        if (attribute == Attribute.Opponent) {
            dialog.setPositiveButton(R.string.btn_other_opponent) { _, _ -> displayNewOpponentDialog() }
        } else if (attribute == Attribute.Stadium) {
            dialog.setPositiveButton(R.string.btn_other_stadium) { _, _ -> displayNewStadiumDialog() }
        }
        dialog.show()
    }

    /**
     * main true edits the first color and false the second. Each choice sets the text, paints it
     * in that color and stores the index.
     */
    private fun showColorChoices(main: Boolean) {
        val context = context ?: return
        closeKeyboard()
        val items = createEventHelper.getColorsNames()

        val adapter = ColorChoiceAdapter(context, items, this)
        val title = if (main) tilFirstColor.hint?.toString() else tilSecondColor.hint?.toString()

        AlertDialog.Builder(context).setTitle(title).setAdapter(adapter) { di, i ->
            if (main) {
                tilFirstColor.editText?.let {
                    it.setText(items[i])
                    it.setTextColor(createEventHelper.getColorForPosition(i))
                }
                selectedFirstColor = i
            } else {
                tilSecondColor.editText?.let {
                    it.setText(items[i])
                    it.setTextColor(createEventHelper.getColorForPosition(i))
                }
                selectedSecondColor = i
            }
            di.dismiss()
        }.show()
    }

    /**
     * Edits a copy of the weekday flags, so Cancel leaves selectedRecurrenceDays untouched. OK
     * copies the choices back and fills the days field from the helper's summary.
     */
    private fun showDaysChoices() {
        val context = context ?: return
        val items: Array<String> = createEventHelper.getDaysChoices()
        val editBooleans = BooleanArray(items.size)
        // The copy length is the item count, so this throws if selectedRecurrenceDays holds fewer
        // entries than daysChoices.
        System.arraycopy(selectedRecurrenceDays, 0, editBooleans, 0, editBooleans.size)

        AlertDialog.Builder(context)
                .setMultiChoiceItems(items, editBooleans
                ) { _, i, isChecked -> editBooleans[i] = isChecked }
                .setPositiveButton(android.R.string.ok
                ) { _, _ ->
                    System.arraycopy(editBooleans, 0, selectedRecurrenceDays, 0, editBooleans.size)
                    tilRecurrenceDays.editText?.setText(
                            createEventHelper.getDaysStringFromSelectedDays(selectedRecurrenceDays))
                    tilRecurrenceDays.error = null
                    tilRecurrenceDays.isErrorEnabled = false
                }.setNegativeButton(android.R.string.cancel, null).show()
    }

    /**
     * Without a saved end, proposes one hour after startAt. An hour of 23 plus one becomes
     * midnight of the next day, because GregorianCalendar is lenient.
     */
    private fun showEndAtDatePicker() {
        if (!endAtIsSet) {
            val calendar = GregorianCalendar()
            calendar.set(
                    startAt.get(Calendar.YEAR),
                    startAt.get(Calendar.MONTH),
                    startAt.get(Calendar.DAY_OF_MONTH),
                    startAt.get(Calendar.HOUR_OF_DAY) + 1,
                    startAt.get(Calendar.MINUTE))
            endAt = calendar
        }
        if (endDatePickerDialog == null) {
            initEndDatePicker()
        }
        endDatePickerDialog!!.show()
    }

    /**
     * The callback stores the new pair, then refreshes the delay text, the apply-all row and the
     * launch notice. Exceptions from showing the dialog are ignored.
     */
    private fun showInvitationDelayPicker() {
        try {
            val fm = parentFragmentManager
            val invitationPickerDialog = InvitationDelayPickerDialog()
            invitationPickerDialog.invitationListener = { days, hours ->
                invitationDelay = Pair(days, hours)
                displayInvitationDelay()
                checkIfShouldDisplayApplyToAll()
                displayInvitationLaunchDateIfNeeded()
            }
            // Passes the current delay so the picker opens on the previous choice.
            invitationPickerDialog.invitationDelay = invitationDelay
            invitationPickerDialog.show(fm, "InvitationDelayPickerDialog")
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * The apply-to-season help joins in only while its row is visible, matching
     * checkIfShouldDisplayApplyToAll.
     */
    private fun showInvitationHelp() {
        ivInvitationHelp.isSelected = true
        tvHelpAutoInvite.setVisible()
        tvHelpAutoReminder.setVisible()
        tvHelpWaitingList.setVisible()
        if (llApplyAll.isVisible()) {
            tvHelpApplyToSeason.setVisible()
        }
    }

    /**
     * Opens a time picker on the chosen calendar's hour and minute, in 24-hour mode when the
     * device uses it; a null endAt opens at 0:00. MeetingAt creates its calendar first, so the OK
     * handler can use it. Only OK applies the time.
     */
    fun showTimePicker(pickerChoice: TimePickerChoice) {
        val context = context ?: return
        val calendar = when (pickerChoice) {
            TimePickerChoice.StartAt -> startAt
            TimePickerChoice.EndAt -> endAt
            TimePickerChoice.MeetingAt -> {
                if (meetingAt == null) {
                    meetingAt = GregorianCalendar()
                }
                meetingAt
            }
            TimePickerChoice.StartTime -> startTime
            TimePickerChoice.EndTime -> endTime
        }

        val timePicker = TimePicker(context)
        val is24HourFormat = DateFormat.is24HourFormat(context)
        timePicker.setIs24HourView(is24HourFormat)
        timePicker.setTimeHour(calendar?.get(Calendar.HOUR_OF_DAY) ?: 0)
        timePicker.setTimeMinute(calendar?.get(Calendar.MINUTE) ?: 0)

        val handler = DialogInterface.OnClickListener { dialog, i ->
            applyTimePickerChoice(
                    pickerChoice,
                    this@CreateEventInfoFragment,
                    timePicker, dialog, i)
        }
        MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme_Material)
                .setPositiveButton(android.R.string.ok, handler)
                .setView(timePicker)
                .show()
    }

    /**
     * Writes the hour and minute, zeroes the seconds and updates the matching text field. The
     * EndAt case requires endAt to be non-null.
     */
    private fun applyTimePickerChoice(timePickerChoice: TimePickerChoice, fragment: CreateEventInfoFragment, timePicker: TimePicker, di: DialogInterface, i: Int) {
        when(timePickerChoice) {
            TimePickerChoice.StartAt -> {
                fragment.startAt.set(Calendar.HOUR_OF_DAY, timePicker.getTimeHour())
                fragment.startAt.set(Calendar.MINUTE, timePicker.getTimeMinute())
                fragment.startAt.set(Calendar.SECOND, 0)
                fragment.saveEventDate(fragment.startAt.time, true)

                // Picking a start time also proposes a meeting one hour earlier when none exists:
                // a start at 18:30 gives 17:30. A start hour of 0 sets HOUR_OF_DAY to -1, which
                // the lenient calendar turns into 23 on the previous day. The meeting field's text
                // is not filled here, so createAPIObject leaves this proposal out until a meeting
                // time is picked.
                if(fragment.meetingAt == null) {
                    fragment.meetingAt = GregorianCalendar()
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
     * Number picker from 1 to 200, starting at the current size. OK stores the value, updates the
     * count label and re-checks the apply-all row.
     */
    private fun showWaitingListPicker() {
        context?.also { context ->
            val npWaitingListSize = NumberPicker(context).also {
                it.maxValue = 200
                it.minValue = 1
                it.value = waitingListSize
                it.wrapSelectorWheel = false
            }

            MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme_Material)
                    .setTitle(if(UserDataManager.currentTeamIsFemaleTeam()) R.string.label_attendees_f else R.string.label_attendees)
                    .setView(npWaitingListSize)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        waitingListSize = npWaitingListSize.value
                        tvWaitingListSize.text = context.resources.getQuantityString(R.plurals.label_attendees_count, npWaitingListSize.value, npWaitingListSize.value)
                        checkIfShouldDisplayApplyToAll()
                    }
                    .show()
        }
    }

    /**
     * Builds and hands over the request only when the form passes. Otherwise a toast reports an
     * invalid form, and the field errors stay shown.
     */
    private fun validate() {
        if(validateForm())
            onCreateEvent.invoke(createAPIObject())
        else
            Toaster.toast(R.string.error_invalid_form)
    }

    /**
     * Marks each missing required field with an error. The category checks and the recurrence
     * start, end and time build up in codeValid, so all of them get marked. A missing recurrence
     * days field or single start date returns false at once. For example, a new cup with no round
     * and no name marks both fields and returns false.
     */
    private fun validateForm(): Boolean {
        val fieldRequired = getString(R.string.error_field_required)
        var codeValid = true

        if(eventType == EventType.MATCH) {
            when(eventCategory) {
                EventCategory.NEW_CHAMPIONSHIP -> {
                    if(tilGameNumber.editText?.text.isNullOrEmpty()) {
                        tilGameNumber.error = fieldRequired
                        codeValid = false
                    }
                    if(tilName.editText?.text.isNullOrEmpty()) {
                        tilName.error = fieldRequired
                        codeValid = false
                    }
                }
                EventCategory.CHAMPIONSHIP ->
                    if(tilGameNumber.editText?.text.isNullOrEmpty()) {
                        tilGameNumber.error = fieldRequired
                        codeValid = false
                    }
                EventCategory.NEW_CUP -> {
                    if(tilCupRound.editText?.text.isNullOrEmpty()) {
                        tilCupRound.error = fieldRequired
                        codeValid = false
                    }
                    if(tilName.editText?.text.isNullOrEmpty()) {
                        tilName.error = fieldRequired
                        codeValid = false
                    }
                }
                EventCategory.CUP ->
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
            if(tilRecurrenceDays.editText?.text.isNullOrEmpty()) {
                tilRecurrenceDays.error = fieldRequired
                return false
            }
        }
        else {
            if(tilEventDateTime.editText?.text.isNullOrEmpty()) {
                tilEventDateTime.error = fieldRequired
                return false
            }
        }

        return codeValid
    }

    /**
     * Binds every view and wires its listeners. initUtils runs first because the format and color
     * defaults come from the helper. Some listeners refer to views bound further down, which holds
     * only because none fires before this method returns; onViewCreated makes the first checkbox
     * changes.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initUtils()
        val view = inflater.inflate(R.layout.fragment_create_event_info, container, false)

        btnCreateGame = view.findViewById(R.id.btn_create_game)
        btnCreateGame.setText(getString(R.string.game_type_match))
        btnCreateGame.setOnClickListener { onGameSelected(it) }

        btnCreateTraining = view.findViewById(R.id.btn_create_training)
        btnCreateTraining.setText(getString(R.string.game_type_training))
        btnCreateTraining.setOnClickListener { onTrainingSelected(it) }

        btnCreateOtherEvent = view.findViewById(R.id.btn_create_other_event)
        btnCreateOtherEvent.setText(getString(R.string.game_type_event))
        btnCreateOtherEvent.setOnClickListener { onOtherSelected(it) }

        context?.let {
            btnCreateGame.setIcon(it.drawable(R.drawable.ic_event_type_cup))
            btnCreateTraining.setIcon(it.drawable(R.drawable.ic_event_type_training))
            btnCreateOtherEvent.setIcon(it.drawable(R.drawable.ic_event_type_event))
        }

        llInformation = view.findViewById(R.id.ll_information)

        tilMatchType = view.findViewById(R.id.til_match_type)
        (tilMatchType.editText as NoCopyPasteEditText?)?.setOnTouchListener { v, event -> onMatchTypeTouch(this, v, event) }

        tilName = view.findViewById(R.id.til_name)
        tilName.editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (text?.isNotEmpty() == true) {
                    tilName.isErrorEnabled = false
                    tilName.error = null
                }
            }

            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        tilDescription = view.findViewById(R.id.til_description)

        tilFormat = view.findViewById(R.id.til_format)
        // The format field starts on the helper's default text and its index.
        tilFormat.editText?.setText(createEventHelper.getDefaultFormat())
        selectedFormat = createEventHelper.getDefaultFormatIndex()
        setUpResetTextInputLayout(tilFormat, object : TextInputLayoutListener{
            override fun onClick() {
                showChoiceForAttribute(Attribute.Format)
            }

            override fun onReset() {
                tilFormat.editText?.setText("")
            }
        })

        tilOpponent = view.findViewById(R.id.til_opponent)
        setUpResetTextInputLayout(tilOpponent, object : TextInputLayoutListener{
            override fun onClick() {
                handleOpponentChoice()
            }

            override fun onReset() {
                tilOpponent.editText?.setText("")
            }
        })

        tilGameNumber = view.findViewById(R.id.til_game_number)
        tilGameNumber.editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (text?.isNotEmpty() == true) {
                    tilGameNumber.isErrorEnabled = false
                    tilGameNumber.error = null
                }
            }

            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        tilCupRound = view.findViewById(R.id.til_cup_round)
        (tilCupRound.editText as NoCopyPasteEditText?)?.setOnTouchListener { v, event -> onCupRoundTouch(this, v, event) }

        // The jersey colors start on the helper's defaults, each painted in its own color.
        selectedFirstColor = createEventHelper.defaultFirstColorIndex
        tilFirstColor = view.findViewById(R.id.til_first_color)
        (tilFirstColor.editText as NoCopyPasteEditText?)?.apply {
            setText(createEventHelper.defaultFirstColorName)
            setTextColor(createEventHelper.defaultFirstColorHex)
            setOnTouchListener { v, event -> onShowColorsTouch(v, event) }
        }

        tilSecondColor = view.findViewById(R.id.til_second_color)
        selectedSecondColor = createEventHelper.defaultSecondColorIndex
        (tilSecondColor.editText as NoCopyPasteEditText?)?.apply {
            setText(createEventHelper.defaultSecondColorName)
            setTextColor(createEventHelper.defaultSecondColorHex)
            setOnTouchListener { v, event -> onHideColorsTouch(v, event) }
        }

        llColors = view.findViewById(R.id.ll_colors)
        llRecurrence = view.findViewById(R.id.ll_recurrence)
        checkBoxRecurrence = view.findViewById(R.id.checkbox_recurrence)
        // Besides toggling the dates row, onRecurrenceChecked swaps the date fields and refreshes
        // the launch notice.
        checkBoxRecurrence.setOnCheckedChangeListener { button, isChecked ->
            llRecurrenceDates.visibility = if (isChecked) View.VISIBLE else View.GONE
            onRecurrenceChecked(button, isChecked)
        }
        tvRecurrence = view.findViewById(R.id.tv_recurrence)
        tvRecurrence.setOnClickListener { checkBoxRecurrence.isChecked = checkBoxRecurrence.isChecked.not() }

        tilEventDateTime = view.findViewById(R.id.til_event_date)
        (tilEventDateTime.editText as NoCopyPasteEditText?)?.setOnTouchListener { v, event -> onStartDateTouch(v, event) }

        tilEventEndDateTime = view.findViewById(R.id.til_event_end_date)
        setUpResetTextInputLayout(tilEventEndDateTime, object : TextInputLayoutListener{
            override fun onClick() {
                showEndAtDatePicker()
            }

            // Reset also clears endAtIsSet, so the next open proposes start plus one hour again.
            override fun onReset() {
                tilEventEndDateTime.editText?.setText("")
                endAtIsSet = false
            }
        })

        tilMeetingDate = view.findViewById(R.id.til_meeting_date)
        setUpResetTextInputLayout(tilMeetingDate, object : TextInputLayoutListener{
            override fun onClick() {
                showTimePicker(TimePickerChoice.MeetingAt)
            }

            override fun onReset() {
                tilMeetingDate.editText?.setText("")
            }
        })

        tilMeetingLocation = view.findViewById(R.id.til_meeting_location)

        llRecurrenceDates = view.findViewById(R.id.ll_recurrence_dates)
        tilRecurrenceStart = view.findViewById(R.id.til_recurence_start)
        (tilRecurrenceStart.editText as NoCopyPasteEditText?)?.setOnTouchListener { v, event -> onRecurrenceStartDateTouch(v, event) }

        tilRecurrenceEnd = view.findViewById(R.id.til_recurrence_end)
        (tilRecurrenceEnd.editText as NoCopyPasteEditText?)?.setOnTouchListener { v, event -> onRecurrenceEndDateTouch(v, event) }

        tilRecurrenceDays = view.findViewById(R.id.til_recurrence_days)
        (tilRecurrenceDays.editText as NoCopyPasteEditText?)?.setOnTouchListener { v, event -> onDaysTouch(v, event) }


        tvEventLocation = view.findViewById(R.id.tv_event_location)
        rgEventLocation = view.findViewById(R.id.rg_event_location)
        rbLocation = view.findViewById(R.id.rb_location)
        // Checked, the address field replaces the stadium field; unchecked (the stadium selected), the other way round.
        rbLocation.setOnCheckedChangeListener { _, b ->
            tilStadium.visibility = if (b) View.GONE else View.VISIBLE
            tilEventLocation.visibility = if (b) View.VISIBLE else View.GONE
        }
        tilStadium = view.findViewById(R.id.til_stadium)
        setUpResetTextInputLayout(tilStadium, object : TextInputLayoutListener{
            override fun onClick() {
                handleStadiumChoice()
            }

            override fun onReset() {
                tilStadium.editText?.setText("")
            }
        })

        tilEventLocation = view.findViewById(R.id.til_event_location)
        setUpResetTextInputLayout(tilEventLocation, object : TextInputLayoutListener{
            override fun onClick() {
                // Opens Places autocomplete as an overlay that asks only for the address; the
                // result comes back through launcher.
                val autocompleteIntent = Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY,
                    listOf(Place.Field.ADDRESS)
                ).build(tilEventLocation.context)
                launcher.launch(autocompleteIntent)
            }

            override fun onReset() {
                tilEventLocation.editText?.setText("")
            }
        })

        tilEventStartTime = view.findViewById(R.id.til_start_time)
        (tilEventStartTime.editText as NoCopyPasteEditText?)?.setOnTouchListener { v, event -> onStartTimeTouch(v, event) }

        tilEventEndTime = view.findViewById(R.id.til_end_time)
        setUpResetTextInputLayout(tilEventEndTime, object : TextInputLayoutListener{
            override fun onClick() {
                showTimePicker(TimePickerChoice.EndTime)
            }

            override fun onReset() {
                tilEventEndTime.editText?.setText("")
            }
        })

        btnValidate = view.findViewById(R.id.btn_validate)
        btnValidate.setOnClickListener {
            validate()
        }

        tvHomeAway = view.findViewById(R.id.tv_home_away)
        rgHomeAway = view.findViewById(R.id.rg_home_away)
        rbHome = view.findViewById(R.id.rb_home)
        rbAway = view.findViewById(R.id.rb_away)
        rbNeutral = view.findViewById(R.id.rb_neutral)

        tilSeason = view.findViewById(R.id.til_season)
        (tilSeason.editText as NoCopyPasteEditText?)?.setOnTouchListener { v, event -> onSeasonTouch(v, event) }

        llReportCheckboxes = view.findViewById(R.id.ll_report_checkboxes)
        checkBoxWarnPlayers = view.findViewById(R.id.checkbox_warn_players)
        view.findViewById<TextView>(R.id.tv_warn_players).apply {
            setOnClickListener { checkBoxWarnPlayers.isChecked = checkBoxWarnPlayers.isChecked.not() }
            setText(
                when (UserDataManager.currentTeamIsFemaleTeam()) {
                    true -> R.string.label_postpone_warn_players_f
                    else -> R.string.label_postpone_warn_players
                }
            )
        }
        checkBoxResetAttendees = view.findViewById(R.id.checkbox_reset_attendees)
        // Unchecking reset attendees leaves automatic invite enabled.
        checkBoxResetAttendees.setOnCheckedChangeListener { _, b ->
            if (!b && (!checkBoxAutoInvite.isEnabled || !checkBoxAutoInvite.isChecked)) {
                checkBoxAutoInvite.isEnabled = true
            }
        }
        view.findViewById<TextView>(R.id.tv_reset_attendees).apply {
            setOnClickListener { checkBoxResetAttendees.isChecked = checkBoxResetAttendees.isChecked.not() }
            setText(
                when (UserDataManager.currentTeamIsFemaleTeam()) {
                    true -> R.string.label_postpone_reset_attendees_f
                    else -> R.string.label_postpone_reset_attendees
                }
            )
        }

        llInvitationParameters = view.findViewById(R.id.ll_invitation_parameters)

        llAutoInvite = view.findViewById(R.id.ll_automatic_invite)
        llAutoInvite.setOnClickListener { checkBoxAutoInvite.isChecked = checkBoxAutoInvite.isChecked.not() }
        checkBoxAutoInvite = view.findViewById(R.id.checkbox_automatic_invite)
        // While automatic invite is on, reset attendees and the waiting list are disabled and the
        // delay row is shown; turning it off enables them again. onAutoInviteChecked then updates
        // the help text, the apply-all row and the launch notice.
        checkBoxAutoInvite.setOnCheckedChangeListener { button, b ->
            if (b) {
                checkBoxResetAttendees.isEnabled = false
                llRegistrationDelay.visibility = View.VISIBLE
                checkBoxWaitingList.isEnabled = false
            } else {
                if (!checkBoxResetAttendees.isEnabled || !checkBoxResetAttendees.isChecked) checkBoxResetAttendees.isEnabled = true
                llRegistrationDelay.visibility = View.GONE
                checkBoxWaitingList.isEnabled = true
            }
            onAutoInviteChecked(button, b)
        }

        llRegistrationDelay = view.findViewById(R.id.ll_registration_delay)
        llRegistrationDelay.setOnClickListener { onInvitationDelayClick(it) }
        tvRegistrationDelay = view.findViewById(R.id.tv_registration_delay)

        llAutoReminder = view.findViewById(R.id.ll_automatic_reminder)
        llAutoReminder.setOnClickListener { checkBoxAutoReminder.isChecked = checkBoxAutoReminder.isChecked.not() }
        checkBoxAutoReminder = view.findViewById(R.id.checkbox_automatic_reminder)
        checkBoxAutoReminder.setOnCheckedChangeListener { _, _ -> }

        llWaitingList = view.findViewById(R.id.ll_waiting_list)
        llWaitingList.setOnClickListener{ checkBoxWaitingList.isChecked = checkBoxWaitingList.isChecked.not() }
        checkBoxWaitingList = view.findViewById(R.id.checkbox_waiting_list)
        // Sets the size row's visibility, then onWaitingListCheckedChange updates the help text
        // and the apply-all row.
        checkBoxWaitingList.setOnCheckedChangeListener { button, isChecked ->
            when (isChecked) {
                true -> llWaitingListSize.visibility = View.VISIBLE
                false -> llWaitingListSize.visibility = View.GONE
            }
            onWaitingListCheckedChange(this, button, isChecked)
        }

        llWaitingListSize = view.findViewById(R.id.ll_waiting_list_size)
        llWaitingListSize.setOnClickListener { onWaitingListPickerClick(this, it) }
        tvWaitingListSize = view.findViewById(R.id.tv_waiting_list_size)
        // The first label uses the size set in initUtils; fillInviteParameters later rewrites it.
        with (tvWaitingListSize.context.resources) {
            tvWaitingListSize.text = getQuantityString(R.plurals.label_attendees_count, waitingListSize, waitingListSize)
        }
        view.findViewById<TextView>(R.id.tv_waiting_list_attendees).apply {
            setText(
                when (UserDataManager.currentTeamIsFemaleTeam()) {
                    true -> R.string.label_attendees_f
                    else -> R.string.label_attendees
                }
            )
        }

        llApplyAll = view.findViewById(R.id.ll_apply_all)
        llApplyAll.setOnClickListener { checkBoxApplyAll.isChecked = checkBoxApplyAll.isChecked.not() }
        checkBoxApplyAll = view.findViewById(R.id.checkbox_apply_all)
        checkBoxApplyAll.setOnCheckedChangeListener { _, _ -> }

        ivInvitationHelp = view.findViewById(R.id.iv_invitation_help)
        ivInvitationHelp.setOnClickListener { onInvitationHelpClick(ivInvitationHelp, this, it) }

        tvHelpAutoInvite = view.findViewById(R.id.tv_help_auto_invite)
        tvHelpAutoReminder = view.findViewById(R.id.tv_help_automatic_reminder)
        tvHelpWaitingList = view.findViewById(R.id.tv_help_waiting_list)
        tvHelpApplyToSeason = view.findViewById(R.id.tv_help_apply_to_season)
        tvInvitationDate = view.findViewById(R.id.tv_invitation_date)

        return view
    }

    /**
     * Edit mode replays the type choice. For a match, the event's category is applied, then the
     * button click lays the fields out again. The slug is then stored as updateCategorySlugName,
     * so the event's own invitation parameters are used, and fillForm copies the event. Without a
     * type, the game button is clicked, starting on the match layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (eventType != null) {
            displayFields()

            if (isUpdating) {
                when (eventType) {
                    EventType.MATCH -> {
                        selectedCategory = createEventHelper.getCategoryIndex(event!!.category)
                        handleSelectedCategory()
                        // performClick runs onGameSelected, whose displayFields reapplies the
                        // stored category because selectedCategory is no longer -1.
                        btnCreateGame.performClick()
                        currentCategorySlugName =
                            createEventHelper.getCategorySlugName(selectedCategory)
                    }
                    EventType.TRAINING -> {
                        btnCreateTraining.performClick()
                    }
                    EventType.OTHER -> {
                        btnCreateOtherEvent.performClick()
                    }
                    else -> {}
                }

                updateCategorySlugName = currentCategorySlugName

                fillForm()
            }
        } else {
            btnCreateGame.performClick()
        }

        // Runs in every case, so the invitation controls match the final slug. In edit mode that
        // slug equals updateCategorySlugName, so the event's parameters are used.
        fillInviteParameters()
    }

}
