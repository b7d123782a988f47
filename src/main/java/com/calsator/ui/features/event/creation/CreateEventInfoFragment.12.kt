/*
 * Builds the event-creation information form and wires every input on it. onCreateView inflates
 * the layout, looks up each field, seeds the format and colour fields from createEventHelper's
 * defaults, and attaches listeners. Read-only fields consume all touches and open a picker or
 * choice dialog on finger lift. Clearable fields are routed through setUpResetTextInputLayout with
 * click and reset callbacks. Invitation switches write into createEventHelper.invitationParameters
 * and refresh their summary text, and the validate button hands off to validate.
 */
package com.calsator.ui.features.event.creation

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.textfield.TextInputLayout
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Event
import com.calsator.ui.core.extensions.screens.drawable
import com.calsator.ui.core.views.widgets.EventTypeButton
import com.calsator.ui.core.views.widgets.NoCopyPasteEditText
import com.calsator.ui.core.views.widgets.TextInputLayoutListener

/**
 * Holds references to each view of the form plus a few selection values; every view field is
 * lateinit and only usable after onCreateView has run.
 */
class CreateEventInfoFragment : Fragment() {

    /**
     * Must be assigned before the view is created, because onCreateView reads its default format,
     * colours and invitationParameters; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var createEventHelper: CreateEventHelper

    private var event: Event? = null
    /**
     * Set back to false when the end date-time field is cleared through its reset callback.
     */
    private var endAtIsSet = false
    /**
     * Seeded from createEventHelper.getDefaultFormatIndex() in onCreateView, together with the
     * matching default text in tilFormat.
     */
    private var selectedFormat = 0
    /**
     * Seeded from getDefaultFirstColorIndex(), alongside the default colour name and text colour
     * shown in tilFirstColor; selectedSecondColor follows the same pattern for tilSecondColor.
     */
    private var selectedFirstColor = 0
    private var selectedSecondColor = 0
    /**
     * Starts at 0; it is passed as currentNumber to the waiting-list dialog and used to build the
     * plural label in tvWaitingListSize.
     */
    private var waitingListSize = 0

    private lateinit var llInformation: View
    private lateinit var llEventType: View

    private lateinit var btnCreateGame: EventTypeButton
    private lateinit var btnCreateTraining: EventTypeButton
    private lateinit var btnCreateOtherEvent: EventTypeButton

    private lateinit var llRecurrence: View
    private lateinit var llRecurrenceDates: View

    private lateinit var btnValidate: Button

    private lateinit var tilMatchType: TextInputLayout
    private lateinit var tilName: TextInputLayout
    private lateinit var tilDescription: TextInputLayout
    private lateinit var tilFormat: TextInputLayout
    private lateinit var tilCupRound: TextInputLayout
    private lateinit var tilGameNumber: TextInputLayout
    private lateinit var tilEventDateTime: TextInputLayout
    private lateinit var tilEventEndDateTime: TextInputLayout
    private lateinit var tilMeetingDate: TextInputLayout
    private lateinit var tilMeetingLocation: TextInputLayout
    private lateinit var tilEventLocation: TextInputLayout
    private lateinit var tilStadium: TextInputLayout
    private lateinit var tilOpponent: TextInputLayout
    private lateinit var tilFirstColor: TextInputLayout
    private lateinit var tilSecondColor: TextInputLayout

    private lateinit var tvEventLocation: TextView
    private lateinit var rgEventLocation: View
    private lateinit var rbLocation: RadioButton
    private lateinit var tvHomeAway: TextView
    private lateinit var rgHomeAway: View
    private lateinit var rbHome: RadioButton
    private lateinit var rbAway: RadioButton
    private lateinit var rbNeutral: RadioButton
    private lateinit var tilEventStartTime: TextInputLayout
    private lateinit var tilEventEndTime: TextInputLayout
    private lateinit var llColors: View

    private lateinit var llReportCheckboxes: View
    private lateinit var checkBoxWarnPlayers: CheckBox
    private lateinit var checkBoxResetAttendees: CheckBox

    private lateinit var llApplyAll: View
    private lateinit var checkBoxApplyAll: SwitchCompat
    private lateinit var llInvitationParameters: View
    private lateinit var llAutoInvite: View
    private lateinit var checkBoxAutoInvite: SwitchCompat
    private lateinit var llRegistrationDelay: View

    private lateinit var checkBoxAutoReminder: SwitchCompat

    private lateinit var llWaitingList: View
    private lateinit var checkBoxWaitingList: SwitchCompat
    private lateinit var llWaitingListSize: View
    private lateinit var tvWaitingListSize: TextView
    private lateinit var checkboxHideAttendances: SwitchCompat

    private lateinit var checkBoxRecurrence: CheckBox
    private lateinit var tilRecurrenceStart: TextInputLayout
    private lateinit var tilRecurrenceEnd: TextInputLayout
    private lateinit var tilRecurrenceDays: TextInputLayout
    private lateinit var tilSeason: TextInputLayout

    private lateinit var tvRecurrence: TextView
    private lateinit var tvInvitationDate: TextView
    private lateinit var tvRegistrationDelay: TextView
    private lateinit var ivInvitationHelp: ImageView

    private lateinit var tvHelpAutoInvite: TextView
    private lateinit var tvHelpAutoReminder: TextView
    private lateinit var tvHelpWaitingList: TextView
    private lateinit var tvHelpApplyToSeason: TextView
    private lateinit var tvHelpHideAttendances: TextView

    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult to
     * be called before the fragment reaches the created state; it is launched by the
     * event-location field's click callback.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        initUtils()
        val view = inflater.inflate(R.layout.fragment_create_event_info, container, false)

        llEventType = view.findViewById(R.id.llEventType)

        // Each of the three type buttons gets its label here and calls switchToEventType with its
        // own EventType on tap.
        btnCreateGame = view.findViewById(R.id.btnCreateGame)
        btnCreateGame.setText(getString(R.string.event_type_match))
        btnCreateGame.setOnClickListener {
            switchToEventType(EventType.Match)
        }
        btnCreateTraining = view.findViewById(R.id.btnCreateTraining)
        btnCreateTraining.setText(getString(R.string.event_type_training))
        btnCreateTraining.setOnClickListener {
            switchToEventType(EventType.Training)
        }
        btnCreateOtherEvent = view.findViewById(R.id.btnCreateOtherEvent)
        btnCreateOtherEvent.setText(getString(R.string.event_type_other))
        btnCreateOtherEvent.setOnClickListener {
            switchToEventType(EventType.Other)
        }

        // Icons are set only when the fragment has a context; with a null context the buttons keep
        // their label without an icon.
        context?.let {
            btnCreateGame.setIcon(drawable(context = it, id = R.drawable.vec_match))
            btnCreateTraining.setIcon(drawable(context = it, id = R.drawable.vec_training))
            btnCreateOtherEvent.setIcon(drawable(context = it, id = R.drawable.vec_other_event))
        }

        llInformation = view.findViewById(R.id.llInformation)

        // The touch listener returns true for every event, so the EditText's own handling (focus,
        // cursor, keyboard) never runs and the field acts as a button: only ACTION_UP opens the
        // match-type choice. The same pattern is used for cup round, colours, dates, recurrence
        // and season.
        tilMatchType = view.findViewById(R.id.tilMatchType)
        (tilMatchType.editText as NoCopyPasteEditText?)?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showChoiceForAttribute(Attribute.MatchType)
                return@setOnTouchListener true
            }
            true
        }

        tilName = view.findViewById(R.id.tilName)
        tilName.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Clears a previously shown error as soon as the name is non-empty; clearing the text
            // again leaves the error state unchanged.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (s.isEmpty().not()) {
                        tilName.isErrorEnabled = false
                        tilName.error = null
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        tilDescription = view.findViewById(R.id.tilDescription)

        // The default format text and its index are set together here so the displayed value and
        // selectedFormat agree from the start; the reset callback clears only the text.
        tilFormat = view.findViewById(R.id.tilFormat)
        tilFormat.editText?.setText(createEventHelper.getDefaultFormat())
        selectedFormat = createEventHelper.getDefaultFormatIndex()
        setUpResetTextInputLayout(tilFormat, object : TextInputLayoutListener {
            override fun onClick() {
                showChoiceForAttribute(Attribute.Format)
            }

            override fun onReset() {
                tilFormat.editText?.setText("")
            }
        })

        // Tapping the opponent field hands off to handleOpponentChoice rather than
        // showChoiceForAttribute; reset just empties the text.
        tilOpponent = view.findViewById(R.id.tilOpponent)
        setUpResetTextInputLayout(tilOpponent, object : TextInputLayoutListener {
            override fun onClick() {
                handleOpponentChoice()
            }

            override fun onReset() {
                tilOpponent.editText?.setText("")
            }
        })

        tilGameNumber = view.findViewById(R.id.tilGameNumber)
        tilGameNumber.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any non-empty input clears the error, then numbers above 999 are clamped.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (s.isEmpty().not()) {
                        tilGameNumber.isErrorEnabled = false
                        tilGameNumber.error = null

                        // toIntOrNull returns null for text that is not a valid Int, including
                        // values beyond Int range such as "99999999999", so no clamping happens in
                        // that case.
                        val current = s.toString().toIntOrNull()
                        current?.let {
                            // Example: typing "1000" gives 1000 > 999, so the text becomes "999".
                            // That setText re-enters this watcher, but 999 is not above 999, so
                            // the recursion stops after one nested call.
                            if (current > 999) {
                                tilGameNumber.editText?.setText("999")
                                // Puts the cursor after the third character, the end of "999",
                                // since setText would otherwise move it.
                                tilGameNumber.editText?.setSelection(3)
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        tilCupRound = view.findViewById(R.id.tilCupRound)
        (tilCupRound.editText as NoCopyPasteEditText?)?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showChoiceForAttribute(Attribute.CupRound)
                return@setOnTouchListener true
            }
            true
        }

        // Index and displayed name/colour are taken from the helper at the same time so the
        // selection and the visible text match.
        selectedFirstColor = createEventHelper.getDefaultFirstColorIndex()
        tilFirstColor = view.findViewById(R.id.tilFirstColor)
        (tilFirstColor.editText as NoCopyPasteEditText?)?.apply {
            setText(createEventHelper.getDefaultFirstColorName())
            setTextColor(createEventHelper.getDefaultFirstColorHex())

            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    showChoiceForFirstColor()
                    return@setOnTouchListener true
                }
                true
            }
        }

        // Mirrors the first-colour setup, using the helper's second-colour defaults and
        // showChoiceForSecondColor.
        tilSecondColor = view.findViewById(R.id.tilSecondColor)
        selectedSecondColor = createEventHelper.getDefaultSecondColorIndex()
        (tilSecondColor.editText as NoCopyPasteEditText?)?.apply {
            setText(createEventHelper.getDefaultSecondColorName())
            setTextColor(createEventHelper.getDefaultSecondColorHex())

            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    showChoiceForSecondColor()
                    return@setOnTouchListener true
                }
                true
            }
        }

        llColors = view.findViewById(R.id.llColors)

        llRecurrence = view.findViewById(R.id.llRecurrence)
        checkBoxRecurrence = view.findViewById(R.id.checkBoxRecurrence)
        // The listener reads llRecurrenceDates and the recurrence fields, which are assigned
        // further down; this works because it only fires on a later check change, not during
        // onCreateView.
        checkBoxRecurrence.setOnCheckedChangeListener { _, isChecked ->
            llRecurrenceDates.isVisible = isChecked
            // Unchecking clears start, end and days so a hidden recurrence leaves no stale values
            // behind.
            if (isChecked.not()) {
                tilRecurrenceStart.editText?.setText("")
                tilRecurrenceEnd.editText?.setText("")
                tilRecurrenceDays.editText?.setText("")
            }
        }
        tvRecurrence = view.findViewById(R.id.tvRecurrence)
        // The label toggles the checkbox, which then runs the listener above exactly as a direct
        // tap would.
        tvRecurrence.setOnClickListener { checkBoxRecurrence.isChecked = !checkBoxRecurrence.isChecked }

        // Start date-time opens showStartAtPicker on finger lift; it has no reset callback, unlike
        // the end date-time below.
        tilEventDateTime = view.findViewById(R.id.tilEventDateTime)
        (tilEventDateTime.editText as NoCopyPasteEditText?)?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showStartAtPicker()
                return@setOnTouchListener true
            }
            true
        }

        tilEventEndDateTime = view.findViewById(R.id.tilEventEndDateTime)
        // Tapping opens the end-date picker; resetting clears both the text and the endAtIsSet
        // flag so they stay in step.
        setUpResetTextInputLayout(tilEventEndDateTime, object : TextInputLayoutListener {
            override fun onClick() {
                showEndAtDatePicker()
            }

            override fun onReset() {
                tilEventEndDateTime.editText?.setText("")
                endAtIsSet = false
            }
        })

        tilMeetingDate = view.findViewById(R.id.tilMeetingDate)
        setUpResetTextInputLayout(tilMeetingDate, object : TextInputLayoutListener {
            override fun onClick() {
                showTimePicker(TimePickerChoice.MeetingAt)
            }

            override fun onReset() {
                tilMeetingDate.editText?.setText("")
            }
        })
        tilMeetingLocation = view.findViewById(R.id.tilMeetingLocation)

        llRecurrenceDates = view.findViewById(R.id.llRecurrenceDates)
        tilRecurrenceStart = view.findViewById(R.id.tilRecurrenceStart)
        (tilRecurrenceStart.editText as NoCopyPasteEditText?)?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showRecurrenceStartAtPicker()
                return@setOnTouchListener true
            }
            true
        }
        tilRecurrenceEnd = view.findViewById(R.id.tilRecurrenceEnd)
        (tilRecurrenceEnd.editText as NoCopyPasteEditText?)?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showRecurrenceEndAtPicker()
                return@setOnTouchListener true
            }
            true
        }
        // On finger lift, the week-days dialog is opened with the field's current text, and the
        // chosen days are passed to onDaysSelected; with no context nothing opens.
        tilRecurrenceDays = view.findViewById(R.id.tilRecurrenceDays)
        (tilRecurrenceDays.editText as NoCopyPasteEditText?)?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                context?.let {
                    context?.let { ctx ->
                        Utils.showWeekDaysDialog(ctx, tilRecurrenceDays.editText?.text.toString()) { ints ->
                            onDaysSelected(ints)
                        }
                    }
                }
                return@setOnTouchListener true
            }
            true
        }
        tvEventLocation = view.findViewById(R.id.tvEventLocationLabel)
        rgEventLocation = view.findViewById(R.id.rgEventLocation)
        rbLocation = view.findViewById(R.id.rbLocation)
        // Checking rbLocation shows the free-text location field and clears and hides the stadium
        // field; any other state does the reverse, so only one of the two holds a value. Both
        // fields are assigned below and are only read on a later change.
        rbLocation.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                tilEventLocation.isVisible = true
                tilStadium.editText?.setText("")
                tilStadium.isVisible = false
            } else {
                tilStadium.isVisible = true
                tilEventLocation.editText?.setText("")
                tilEventLocation.isVisible = false
            }
        }
        // Stadium selection goes through handleStadiumChoice; reset clears the text.
        tilStadium = view.findViewById(R.id.tilStadium)
        setUpResetTextInputLayout(tilStadium, object : TextInputLayoutListener {
            override fun onClick() {
                handleStadiumChoice()
            }

            override fun onReset() {
                tilStadium.editText?.setText("")
            }
        })
        tilEventLocation = view.findViewById(R.id.tilEventLocation)
        setUpResetTextInputLayout(tilEventLocation, object : TextInputLayoutListener {
            override fun onClick() {
                // Set the fields to specify which types of place data to return after the user has made a selection.
                val fields = listOf(Place.Field.ADDRESS)

                // Start the autocomplete intent.
                val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                    .build(tilEventLocation.context)
                // The autocomplete screen opens as an overlay asking only for the address field;
                // its result comes back through launcher's callback.
                launcher.launch(intent)
            }

            override fun onReset() {
                tilEventLocation.editText?.setText("")
            }
        })
        // Start time opens the time picker with TimePickerChoice.StartTime; end time below uses
        // setUpResetTextInputLayout so it can also be cleared.
        tilEventStartTime = view.findViewById(R.id.tilEventStartTime)
        (tilEventStartTime.editText as NoCopyPasteEditText?)?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showTimePicker(TimePickerChoice.StartTime)
                return@setOnTouchListener true
            }
            true
        }
        tilEventEndTime = view.findViewById(R.id.tilEventEndTime)
        setUpResetTextInputLayout(tilEventEndTime, object : TextInputLayoutListener {
            override fun onClick() {
                showTimePicker(TimePickerChoice.EndTime)
            }

            override fun onReset() {
                tilEventEndTime.editText?.setText("")
            }
        })

        // All input checks run from validate when the button is tapped.
        btnValidate = view.findViewById(R.id.btnValidate)
        btnValidate.setOnClickListener { validate() }

        tvHomeAway = view.findViewById(R.id.tvHomeAwayLabel)
        rgHomeAway = view.findViewById(R.id.rgHomeAway)
        rbHome = view.findViewById(R.id.rbHome)
        rbAway = view.findViewById(R.id.rbAway)
        rbNeutral = view.findViewById(R.id.rbNeutral)
        tilSeason = view.findViewById(R.id.tilSeason)
        (tilSeason.editText as NoCopyPasteEditText?)?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showChoiceForAttribute(Attribute.Season)
                return@setOnTouchListener true
            }
            true
        }

        llReportCheckboxes = view.findViewById(R.id.llReportCheckboxes)
        checkBoxWarnPlayers = view.findViewById(R.id.checkBoxWarnPlayers)
        // Tapping the label toggles the checkbox only while the label is enabled, so a disabled
        // label does not change it.
        view.findViewById<TextView>(R.id.tvCheckBoxWarnPlayers).apply {
            setOnClickListener {
                if (isEnabled) {
                    checkBoxWarnPlayers.toggle()
                }
            }

            // The description text depends on UserDataManager.currentTeamIsFemaleTeam(); the same
            // choice is made for the reset-attendees and hide-attendances labels.
            val n = if (UserDataManager.currentTeamIsFemaleTeam()) {
                R.string.event_warn_female_players_description
            } else {
                R.string.event_warn_players_description
            }
            text = getString(n)
        }
        checkBoxResetAttendees = view.findViewById(R.id.checkBoxResetAttendees)
        // Every change re-renders the invitation date info from the helper's current
        // invitationDate.
        checkBoxResetAttendees.setOnCheckedChangeListener { _, isChecked ->
            createEventHelper.invitationParameters.invitationDate.let {
                setInvitationDateInfo(it)
            }

            // The hide-attendances switch follows this checkbox only while that switch itself is
            // visible; isVisible checks that view's own visibility, not its parents'.
            if (checkboxHideAttendances.isVisible) {
                checkboxHideAttendances.isChecked = isChecked
            }
        }
        view.findViewById<TextView>(R.id.tvCheckBoxResetAttendees).apply {
            setOnClickListener {
                if (isEnabled) {
                    checkBoxResetAttendees.toggle()
                }
            }

            val n = if (UserDataManager.currentTeamIsFemaleTeam()) {
                R.string.event_is_home_female_description
            } else {
                R.string.event_is_home_description
            }
            text = getString(n)
        }

        llInvitationParameters = view.findViewById(R.id.llInvitationParameters)
        llAutoInvite = view.findViewById(R.id.llAutoInvite)
        // The row click computes the new state from the switch's current state, writes it to the
        // helper, refreshes the info, then sets the switch.
        llAutoInvite.setOnClickListener {
            val newState = !checkBoxAutoInvite.isChecked
            createEventHelper.invitationParameters.isInvitationAutomaticallySent = newState
            setAutoInvitationInfo(newState)
            checkBoxAutoInvite.isChecked = newState
        }
        checkBoxAutoInvite = view.findViewById(R.id.checkBoxAutoInvite)
        checkBoxAutoInvite.setOnCheckedChangeListener { _, _ ->
        }
        llRegistrationDelay = view.findViewById(R.id.llRegistrationDelay)
        // Tapping the registration-delay row opens showDaysDialog.
        llRegistrationDelay.setOnClickListener { showDaysDialog() }
        tvRegistrationDelay = view.findViewById(R.id.tvRegistrationDelay)
        // The reminder row flips the switch, and the switch's listener then stores the value, so a
        // tap on the row or on the switch both update the helper.
        view.findViewById<View>(R.id.llReminder)
            .setOnClickListener { checkBoxAutoReminder.isChecked = !checkBoxAutoReminder.isChecked }
        checkBoxAutoReminder = view.findViewById(R.id.checkBoxAutoReminder)
        // The helper's reminder flag is written here, followed by setAutoReminderInfo with the
        // same value.
        checkBoxAutoReminder.setOnCheckedChangeListener { _, isChecked ->
            val newState = isChecked
            createEventHelper.invitationParameters.isReminderAutomaticallySent = newState
            setAutoReminderInfo(newState)
        }

        llWaitingList = view.findViewById(R.id.llWaitingList)
        // The row flips the switch; its listener then shows or hides the size row and calls
        // setWaitingList.
        llWaitingList.setOnClickListener { checkBoxWaitingList.isChecked = !checkBoxWaitingList.isChecked }
        checkBoxWaitingList = view.findViewById(R.id.checkBoxWaitingList)
        checkBoxWaitingList.setOnCheckedChangeListener { _, isChecked ->
            llWaitingListSize.isVisible = isChecked
            setWaitingList(isChecked)
        }
        llWaitingListSize = view.findViewById(R.id.llWaitingListSize)
        // Opens the player-count dialog seeded with waitingListSize; the chosen number is passed
        // to setWaitingListSize.
        llWaitingListSize.setOnClickListener {
            context?.let { ctx ->
                Utils.showPlayersListDialog(
                    context = ctx,
                    currentNumber = waitingListSize,
                    fromQuantities = R.plurals.players_waiting_list_size,
                    action = { int ->
                        setWaitingListSize(int)
                    }
                )
            }
        }
        tvWaitingListSize = view.findViewById<TextView>(R.id.tvWaitingListSize).apply {
            val n = waitingListSize
            // getQuantityString picks the plural form from n and also formats n into it; with the
            // initial value 0 the label shows the zero/other form for 0.
            text = context.resources.getQuantityString(R.plurals.players_waiting_list_size, n, n)
        }

        // Label text depends on whether the current team is a female team.
        view.findViewById<TextView>(R.id.tvCheckboxHideAttendances).text =
            if (UserDataManager.currentTeamIsFemaleTeam()) {
                getString(R.string.waiting_list_hide_attendances_female_message)
            } else {
                getString(R.string.waiting_list_hide_attendances_male_message)
            }
        // The row toggles the switch, which then calls setAttendancesVisibility through the
        // checked-change listener.
        view.findViewById<View>(R.id.llHideAttendances)
            .setOnClickListener { checkboxHideAttendances.toggle() }
        checkboxHideAttendances = view.findViewById(R.id.checkboxHideAttendances)
        checkboxHideAttendances.setOnCheckedChangeListener { _, isChecked ->
            setAttendancesVisibility(isChecked)
        }
        // Returning false for down and up events leaves SwitchCompat's normal tap handling in
        // place, which fires the checked-change listener.
        checkboxHideAttendances.setOnTouchListener { _, event ->
            // Dragging the thumb is ignored, the switch only changes on a tap
            event.actionMasked == MotionEvent.ACTION_MOVE
        }

        llApplyAll = view.findViewById(R.id.llApplyAll)
        // The row goes through updateApplyToSeasonChoice, while a direct switch change writes
        // applyToAllSimilarEvents and calls setApplyToSimilarEvents.
        llApplyAll.setOnClickListener { updateApplyToSeasonChoice() }
        checkBoxApplyAll = view.findViewById(R.id.checkBoxApplyAll)
        checkBoxApplyAll.setOnCheckedChangeListener { _, checked ->
            createEventHelper.invitationParameters.applyToAllSimilarEvents = checked
            setApplyToSimilarEvents(isChecked = checked)
        }
        ivInvitationHelp = view.findViewById(R.id.ivInvitationHelp)
        // Tapping the help icon makes it fully transparent and shows the invitation parameters; a
        // transparent view still receives clicks, so further taps repeat the same assignments.
        ivInvitationHelp.setOnClickListener {
            ivInvitationHelp.alpha = 0f
            llInvitationParameters.isVisible = true
        }
        tvHelpAutoInvite = view.findViewById(R.id.tvHelpAutoInvite)
        tvHelpAutoReminder = view.findViewById(R.id.tvHelpAutoReminder)
        tvHelpWaitingList = view.findViewById(R.id.tvHelpWaitingList)
        tvHelpApplyToSeason = view.findViewById(R.id.tvHelpApplyToSeason)
        tvHelpHideAttendances = view.findViewById(R.id.tvHelpHideAttendances)

        tvInvitationDate = view.findViewById(R.id.tvInvitationDate)

        return view
    }

    /**
     * Tells showChoiceForAttribute which field's choice to open; here MatchType, Format, CupRound
     * and Season are passed.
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
     * Tells showTimePicker which field a picked time is for; onCreateView passes MeetingAt,
     * StartTime and EndTime.
     */
    enum class TimePickerChoice {
        StartAt,
        EndAt,
        MeetingAt,
        StartTime,
        EndTime
    }
}
