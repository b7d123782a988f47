package com.calsator.android.event.creation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.event.FlatEvent
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.extensions.drawable
import com.calsator.android.widget.EventTypeButton
import com.calsator.android.widget.NoCopyPasteEditText
import com.calsator.android.widget.TextInputLayoutListener

class CreateEventInfoFragment: Fragment() {

    private lateinit var btnCreateGame: EventTypeButton
    private lateinit var btnCreateTraining: EventTypeButton
    private lateinit var btnCreateOtherEvent: EventTypeButton
    private lateinit var llInformation: View
    private lateinit var tilMatchType: TextInputLayout
    private lateinit var tilName: TextInputLayout
    private lateinit var tilDescription: TextInputLayout
    private lateinit var tilFormat: TextInputLayout
    private lateinit var tilOpponent: TextInputLayout
    private lateinit var tilGameNumber: TextInputLayout
    private lateinit var tilCupRound: TextInputLayout
    private lateinit var llColors: View
    private lateinit var tilFirstColor: TextInputLayout
    private lateinit var tilSecondColor: TextInputLayout
    private lateinit var llRecurrence: View
    private lateinit var checkBoxRecurrence: CheckBox
    private lateinit var tvRecurrence: TextView
    private lateinit var tilEventDateTime: TextInputLayout
    private lateinit var tilEventEndDateTime: TextInputLayout
    private lateinit var tilMeetingDate: TextInputLayout
    private lateinit var tilMeetingLocation: TextInputLayout
    private lateinit var llRecurrenceDates: View
    private lateinit var tilRecurrenceStart: TextInputLayout
    private lateinit var tilRecurrenceEnd: TextInputLayout
    private lateinit var tilRecurrenceDays: TextInputLayout
    private lateinit var tvEventLocation: TextView
    private lateinit var rgEventLocation: View
    private lateinit var rbLocation: RadioButton
    private lateinit var tilStadium: TextInputLayout
    private lateinit var tilEventLocation: TextInputLayout
    private lateinit var tilEventStartTime: TextInputLayout
    private lateinit var tilEventEndTime: TextInputLayout
    private lateinit var btnValidate: Button
    private lateinit var tvHomeAway: TextView
    private lateinit var rgHomeAway: View
    private lateinit var rbHome: RadioButton
    private lateinit var rbAway: RadioButton
    private lateinit var rbNeutral: RadioButton
    private lateinit var tilSeason: TextInputLayout
    private lateinit var llReportCheckboxes: View
    private lateinit var checkBoxWarnPlayers: CheckBox
    private lateinit var checkBoxResetAttendees: CheckBox
    private lateinit var llInvitationParameters: View
    private lateinit var llAutoInvite: View
    private lateinit var checkBoxAutoInvite: CheckBox
    private lateinit var llRegistrationDelay: View
    private lateinit var tvRegistrationDelay: TextView
    private lateinit var llAutoReminder: View
    private lateinit var checkBoxAutoReminder: CheckBox
    private lateinit var llWaitingList: View
    private lateinit var checkBoxWaitingList: CheckBox
    private lateinit var llWaitingListSize: View
    private lateinit var tvWaitingListSize: TextView
    private lateinit var llApplyAll: View
    private lateinit var checkBoxApplyAll: CheckBox
    private lateinit var tvHelpAutoInvite: TextView
    private lateinit var tvHelpAutoReminder: TextView
    private lateinit var tvHelpWaitingList: TextView
    private lateinit var tvHelpApplyToSeason: TextView
    private lateinit var ivInvitationHelp: ImageView
    private lateinit var tvInvitationDate: TextView

    private var event: FlatEvent? = null

    lateinit var createEventHelper: CreateEventHelper

    private var selectedFormat = 0
    private var selectedFirstColor = 0
    private var selectedSecondColor = 0
    private var waitingListSize = 0

    private var endAtIsSet: Boolean = false

    // Receives the place picked in the Places autocomplete screen
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // A cancelled autocomplete or a missing intent leaves the current location text
            // unchanged.
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                // Only Place.Field.ADDRESS is requested when the intent is built below, so address
                // is the one field expected to be filled here.
                val place = Autocomplete.getPlaceFromIntent(data)
                tilEventLocation.editText?.setText(place.address)
            }
        }

    /**
     * Identifies which attribute showChoiceForAttribute opens a choice for.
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
     * Tells showTimePicker which field the picked time is for.
     */
    enum class TimePickerChoice {
        StartAt,
        EndAt,
        MeetingAt,
        StartTime,
        EndTime
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // createEventHelper is lateinit and is read further down for the default format and
        // colors. It must be assigned before that point, or the first read throws
        // UninitializedPropertyAccessException.
        initUtils()
        val view = inflater.inflate(R.layout.fragment_create_event_info, container, false)

        // The three buttons share setUpBtn, which receives the clicked view to tell them apart.
        btnCreateGame = view.findViewById(R.id.btn_create_game)
        btnCreateGame.text = getString(R.string.game_type_match)
        btnCreateGame.setOnClickListener { setUpBtn(it) }

        btnCreateTraining = view.findViewById(R.id.btn_create_training)
        btnCreateTraining.text = getString(R.string.game_type_training)
        btnCreateTraining.setOnClickListener { setUpBtn(it) }

        btnCreateOtherEvent = view.findViewById(R.id.btn_create_other_event)
        btnCreateOtherEvent.text = getString(R.string.game_type_event)
        btnCreateOtherEvent.setOnClickListener { setUpBtn(it) }

        // Icons are set only while the fragment is attached to a context, because drawable() needs
        // one.
        context?.let {
            btnCreateGame.icon = it.drawable(R.drawable.ic_event_type_cup)
            btnCreateTraining.icon = it.drawable(R.drawable.ic_event_type_training)
            btnCreateOtherEvent.icon = it.drawable(R.drawable.ic_event_type_event)
        }

        llInformation = view.findViewById(R.id.ll_information)

        tilMatchType = view.findViewById(R.id.til_match_type)
        (tilMatchType.editText as NoCopyPasteEditText?)?.setOnTouchListener { _, _ ->
            handleMatchTypeChoice()
            // Consuming the touch stops the field from getting focus or showing a keyboard, so the
            // value can only come from the chooser.
            return@setOnTouchListener true
        }

        tilName = view.findViewById(R.id.til_name)
        tilName.editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // The error is cleared only once text is present. Erasing the text does not
                // restore the error here.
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
        // The displayed default format and selectedFormat come from the same helper so that the
        // text and the index start out consistent.
        tilFormat.editText?.setText(createEventHelper.getDefaultFormat())
        selectedFormat = createEventHelper.getDefaultFormatIndex()
        setUpResetTextInputLayout(tilFormat, object : TextInputLayoutListener{
            override fun onClick() {
                showChoiceForAttribute(Attribute.Format)
            }

            override fun onReset() {
                // Clearing the text leaves selectedFormat at its previous index.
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
        (tilCupRound.editText as NoCopyPasteEditText?)?.setOnTouchListener { _, _ ->
            handleMatchTypeChoice()
            return@setOnTouchListener true
        }

        // The color indexes and names are set together from the helper, so a selected index always
        // starts out matching the visible name and text color.
        selectedFirstColor = createEventHelper.getDefaultFirstColorIndex()
        tilFirstColor = view.findViewById(R.id.til_first_color)
        (tilFirstColor.editText as NoCopyPasteEditText?)?.apply {
            setText(createEventHelper.getDefaultFirstColorName())
            setTextColor(createEventHelper.getDefaultFirstColorHex())
            setOnTouchListener { _, _ ->
                handleFirstColorChoice()
                return@setOnTouchListener true
            }
        }

        tilSecondColor = view.findViewById(R.id.til_second_color)
        selectedSecondColor = createEventHelper.getDefaultSecondColorIndex()
        (tilSecondColor.editText as NoCopyPasteEditText?)?.apply {
            setText(createEventHelper.getDefaultSecondColorName())
            setTextColor(createEventHelper.getDefaultSecondColorHex())
            setOnTouchListener { _, _ ->
                handleSecondColorChoice()
                return@setOnTouchListener true
            }
        }

        llColors = view.findViewById(R.id.ll_colors)
        llRecurrence = view.findViewById(R.id.ll_recurrence)
        checkBoxRecurrence = view.findViewById(R.id.checkbox_recurrence)
        // llRecurrenceDates is assigned further down. The lambda reads the property only when the
        // checkbox changes, which happens after onCreateView has finished, so the later assignment
        // works.
        checkBoxRecurrence.setOnCheckedChangeListener { _, isChecked ->
            llRecurrenceDates.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        tvRecurrence = view.findViewById(R.id.tv_recurrence)
        // Tapping the label toggles the checkbox, giving the text the same effect as the box
        // itself.
        tvRecurrence.setOnClickListener { checkBoxRecurrence.isChecked = checkBoxRecurrence.isChecked.not() }

        tilEventDateTime = view.findViewById(R.id.til_event_date)
        (tilEventDateTime.editText as NoCopyPasteEditText?)?.setOnTouchListener { _, _ ->
            showStartAtDatePicker()
            return@setOnTouchListener true
        }

        tilEventEndDateTime = view.findViewById(R.id.til_event_end_date)
        setUpResetTextInputLayout(tilEventEndDateTime, object : TextInputLayoutListener{
            override fun onClick() {
                showEndAtDatePicker()
            }

            override fun onReset() {
                tilEventEndDateTime.editText?.setText("")
                // endAtIsSet is cleared together with the text, so a reset end date is treated as
                // unset.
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
        (tilRecurrenceStart.editText as NoCopyPasteEditText?)?.setOnTouchListener { _, _ ->
            handleStartPicker()
            return@setOnTouchListener true
        }

        tilRecurrenceEnd = view.findViewById(R.id.til_recurrence_end)
        (tilRecurrenceEnd.editText as NoCopyPasteEditText?)?.setOnTouchListener { _, _ ->
            handleRecurrenceEndPicker()
            return@setOnTouchListener true
        }

        tilRecurrenceDays = view.findViewById(R.id.til_recurrence_days)
        (tilRecurrenceDays.editText as NoCopyPasteEditText?)?.setOnTouchListener { _, _ ->
            handleRecurrenceDayChoice()
            return@setOnTouchListener true
        }


        tvEventLocation = view.findViewById(R.id.tv_event_location)
        rgEventLocation = view.findViewById(R.id.rg_event_location)
        rbLocation = view.findViewById(R.id.rb_location)
        // Only the checked transition is handled here. Selecting the stadium swaps the address
        // field for the stadium field, and this handler does nothing when the button is unchecked.
        rbLocation.setOnCheckedChangeListener { _, b ->
            if (b) {
                tilStadium.visibility = View.VISIBLE
                tilEventLocation.visibility = View.GONE
            }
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
                // OVERLAY mode shows the Places autocomplete on top of this screen. The result
                // comes back through launcher.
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
        (tilEventStartTime.editText as NoCopyPasteEditText?)?.setOnTouchListener { _, _ ->
            showTimePicker(TimePickerChoice.StartTime)
            return@setOnTouchListener true
        }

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
        (tilSeason.editText as NoCopyPasteEditText?)?.setOnTouchListener { _, _ ->
            handleSeasonPicker()
            return@setOnTouchListener true
        }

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
        // Unchecking "reset attendees" re-enables automatic invite. This keeps the two options
        // from both being unavailable at once.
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
        // Automatic invite excludes "reset attendees" and the waiting list. While it is checked,
        // both checkboxes are disabled and the registration delay row is shown.
        checkBoxAutoInvite.setOnCheckedChangeListener { _, b ->
            if (b) {
                checkBoxResetAttendees.isEnabled = false
                llRegistrationDelay.visibility = View.VISIBLE
                // Disabling the waiting list checkbox leaves its current checked state as it is.
                checkBoxWaitingList.isEnabled = false
            } else {
                // On uncheck, "reset attendees" is re-enabled unless it is already enabled and
                // checked. This mirrors the rule in the reset-attendees listener.
                if (!checkBoxResetAttendees.isEnabled || !checkBoxResetAttendees.isChecked) checkBoxResetAttendees.isEnabled = true
                llRegistrationDelay.visibility = View.GONE
                checkBoxWaitingList.isEnabled = true
            }
        }

        llRegistrationDelay = view.findViewById(R.id.ll_registration_delay)
        llRegistrationDelay.setOnClickListener { handleNextInvitationDatePicker() }
        tvRegistrationDelay = view.findViewById(R.id.tv_registration_delay)

        llAutoReminder = view.findViewById(R.id.ll_automatic_reminder)
        llAutoReminder.setOnClickListener { checkBoxAutoReminder.isChecked = checkBoxAutoReminder.isChecked.not() }
        checkBoxAutoReminder = view.findViewById(R.id.checkbox_automatic_reminder)
        // The empty listener leaves the checkbox state to be read directly at validation time.
        checkBoxAutoReminder.setOnCheckedChangeListener { _, _ -> }

        llWaitingList = view.findViewById(R.id.ll_waiting_list)
        llWaitingList.setOnClickListener{ checkBoxWaitingList.isChecked = checkBoxWaitingList.isChecked.not() }
        checkBoxWaitingList = view.findViewById(R.id.checkbox_waiting_list)
        // The size row is visible only while the waiting list is enabled.
        checkBoxWaitingList.setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                true -> llWaitingListSize.visibility = View.VISIBLE
                false -> llWaitingListSize.visibility = View.GONE
            }
        }

        llWaitingListSize = view.findViewById(R.id.ll_waiting_list_size)
        llWaitingListSize.setOnClickListener { handleWaitingListSize() }
        tvWaitingListSize = view.findViewById(R.id.tv_waiting_list_size)
        with (tvWaitingListSize.context.resources) {
            // waitingListSize is still 0 here, so the label starts with the plural form for zero.
            // For example, with a size of 3 the quantity and the formatting argument are both 3.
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
        // The empty listener leaves the checkbox state to be read directly at validation time.
        checkBoxApplyAll.setOnCheckedChangeListener { _, _ -> }

        ivInvitationHelp = view.findViewById(R.id.iv_invitation_help)
        // The clicked view is passed on, presumably so help content can be anchored to the icon.
        ivInvitationHelp.setOnClickListener { handleInvitationDateHelpIconClick(it) }

        tvHelpAutoInvite = view.findViewById(R.id.tv_help_auto_invite)
        tvHelpAutoReminder = view.findViewById(R.id.tv_help_automatic_reminder)
        tvHelpWaitingList = view.findViewById(R.id.tv_help_waiting_list)
        tvHelpApplyToSeason = view.findViewById(R.id.tv_help_apply_to_season)
        tvInvitationDate = view.findViewById(R.id.tv_invitation_date)

        return view
    }

}
