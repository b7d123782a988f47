package com.calsator.android.event.creation

import android.app.DatePickerDialog
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.data.ws.model.EventAPIObject
import com.calsator.android.data.ws.response.RegistrationParameter
import com.calsator.android.event.FlatEvent
import com.calsator.android.utils.capitalizeFirstLetter
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setGone
import java.util.Calendar
import java.util.GregorianCalendar

class CreateEventInfoFragment : Fragment() {

    private enum class Attribute {
        MatchType,
        Format,
        Opponent,
        CupRound,
        Stadium,
        Season
    }

    var datePickerDialog: DatePickerDialog? = null
    val startAt: GregorianCalendar = GregorianCalendar()
    var endAt: GregorianCalendar? = null
    private var meetingAt: GregorianCalendar? = null
    private var event: FlatEvent? = null

    private var eventType: EventType? = null
    private var eventCategory: EventCategory? = null
    private lateinit var checkBoxRecurrence: CheckBox
    private lateinit var tilGameNumber: TextInputLayout
    private lateinit var checkBoxAutoInvite: CheckBox
    private lateinit var checkBoxAutoReminder: CheckBox
    private lateinit var checkBoxWaitingList: CheckBox
    private lateinit var tvWaitingListSize: TextView
    private lateinit var tilMatchType: TextInputLayout
    private lateinit var tilFormat: TextInputLayout
    private lateinit var tilName: TextInputLayout
    private lateinit var tilOpponent: TextInputLayout
    private lateinit var tilFirstColor: TextInputLayout
    private lateinit var tilSecondColor: TextInputLayout
    private lateinit var tilDescription: TextInputLayout
    private lateinit var tilCupRound: TextInputLayout
    private lateinit var tilEventLocation: TextInputLayout
    private lateinit var tilMeetingLocation: TextInputLayout
    private lateinit var tilStadium: TextInputLayout
    private lateinit var tilSeason: TextInputLayout
    private lateinit var llRecurrence: View
    private lateinit var rbNeutral: RadioButton
    private lateinit var rbHome: RadioButton
    private lateinit var rbAway: RadioButton
    private lateinit var rbLocation: RadioButton

    lateinit var createEventHelper: CreateEventHelper

    private var selectedFormat = 0
    private var selectedFirstColor = 0
    private var selectedSecondColor = 0
    private var selectedCupRound = 0
    private var selectedStadium = 0
    private var selectedSeason = 0
    private var selectedOpponent = 0
    private var invitationDelay: Pair<Int, Int>? = null
    private var waitingListSize: Int = 0
    private var currentCategorySlugName: String? = null
    private var updateCategorySlugName: String? = null

    private fun fillForm() {
        checkBoxRecurrence.isChecked = false
        llRecurrence.setGone()

        tilDescription.editText?.setText(
            event?.description
        )

        if (eventType == EventType.MATCH && event?.category != null) {
            tilMatchType.editText?.setText(
                event?.category?.name?.let { capitalizeFirstLetter(it) }
            )
        }

        // Format is only filled for non-tournament matches; every other case fills the free name
        // field instead.
        if (eventType == EventType.MATCH && eventCategory != EventCategory.TOURNAMENT) {
            selectedFormat = createEventHelper.getFormatIndex(
                event!!.format
            )

            // A format index of -1 means the event's format is not among the helper's choices, so
            // the field is left empty rather than indexing formatChoices with -1.
            if (selectedFormat != -1) {
                tilFormat.editText?.setText(
                    createEventHelper.formatChoices[selectedFormat]
                )
            }
        } else {
            tilName.editText?.setText(
                event?.name
            )
        }

        // For a challenge both sides are colours of the current team, so the left and right
        // opponents map to the first and second colour fields; otherwise only a side that is not
        // the current team fills the opponent field.
        event?.opponentLeft?.let { initialOpponent ->
            if (eventCategory == EventCategory.CHALLENGE) {
                selectedFirstColor = createEventHelper.getColorIndex(
                    initialOpponent
                )
                tilFirstColor.editText?.setTextColor(
                    createEventHelper.getColorForPosition(selectedFirstColor)
                )
                tilFirstColor.editText?.setText(
                    createEventHelper.colorsNames[selectedFirstColor]
                )
            } else if (!initialOpponent.isCurrentTeam) {
                selectedOpponent = createEventHelper.getOpponentIndex(
                    initialOpponent
                )
                tilOpponent.editText?.setText(
                    createEventHelper.opponentChoices[selectedOpponent]
                )
            }
        }

        // If both sides are other teams, this right-hand value overwrites the opponent chosen from
        // the left side.
        event?.opponentRight?.let { initialOpponent ->
            if (eventCategory == EventCategory.CHALLENGE) {
                selectedSecondColor = createEventHelper.getColorIndex(initialOpponent)
                tilSecondColor.editText?.setTextColor(
                    createEventHelper.getColorForPosition(selectedSecondColor)
                )
                tilSecondColor.editText?.setText(
                    createEventHelper.colorsNames[selectedSecondColor]
                )
            } else if (!initialOpponent.isCurrentTeam) {
                selectedOpponent = createEventHelper.getOpponentIndex(
                    initialOpponent
                )
                tilOpponent.editText?.setText(
                    createEventHelper.opponentChoices[selectedOpponent]
                )
            }
        }

        if (eventCategory == EventCategory.CHAMPIONSHIP) {
            // A null category or championship day yields the text "null" here, since toString is
            // called on the nullable value.
            tilGameNumber.editText?.setText(
                event?.category?.championshipDay.toString()
            )
        }

        if (eventCategory == EventCategory.CUP) {
            selectedCupRound = createEventHelper.getCupRoundIndex(
                event!!.category!!.cupRound
            )
            tilCupRound.editText?.setText(
                createEventHelper.cupRounds[selectedCupRound]
            )
        }

        // This requires event to be set; every call below that uses event!! throws if fillForm
        // runs before it is assigned.
        startAt.time = event!!.dateStartAt
        saveEventDate(startAt.time, false)
        // Keeps the date picker on the event's start day so reopening it does not show today's
        // date.
        datePickerDialog?.updateDate(
            startAt[Calendar.YEAR],
            startAt[Calendar.MONTH],
            startAt[Calendar.DAY_OF_MONTH])

        // The end and meeting times stay null unless the event has them, so a form without them
        // keeps no stale calendar.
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

        event?.location?.let { location ->
            if (location.isStadium) {
                // Stadium and free address are exclusive: the location radio button selects which
                // of the two fields applies.
                rbLocation.isChecked = false
                selectedStadium = createEventHelper.getStadiumIndex(location.id)

                tilStadium.editText?.setText(
                    createEventHelper.stadiums[selectedStadium]
                )
            } else {
                rbLocation.isChecked = true
                tilEventLocation.editText?.setText(location.formattedAddress)
            }
        }

        // An unknown or null home/away value leaves all three radio buttons as they were.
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

        selectedSeason = createEventHelper.getSeasonIndex(event!!.season)
        tilSeason.editText?.setText(
            createEventHelper.seasons[selectedSeason]
        )
    }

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

        // Hours are split into a (days, hours) pair for display, e.g. 50 hours becomes 2 days and
        // 2 hours if the helper divides by 24; without a value the default delay is shown.
        invitationDelay = if (parameters?.autoRegistrationHours.isNotNull()) {
             createEventHelper.convertHoursToDaysAndHours(parameters?.autoRegistrationHours!!)
        } else {
            DEFAULT_INVITATION_DELAY
        }

        displayInvitationDelay()

        checkBoxAutoReminder.isChecked = parameters?.autoReminder.isTrue()
        checkBoxWaitingList.isChecked = parameters?.waitingListLimit.isNotNull()

        // Without a saved limit the waiting list size falls back to the size of the selected
        // format, so it depends on selectedFormat being set by fillForm first.
        if (parameters?.waitingListLimit.isNotNull()) {
            parameters?.waitingListLimit?.let { waitingListSize = it.toInt() }
        } else {
            waitingListSize = createEventHelper.getFormatSize(selectedFormat)
        }

        // The label is only updated while the fragment is attached to a context; when detached the
        // old text stays.
        context?.let { context ->
            tvWaitingListSize.text = context.resources.getQuantityString(R.plurals.label_attendees_count, waitingListSize, waitingListSize)
        }

        checkIfShouldDisplayApplyToAll()
    }

    private fun handleOpponentChoice() {
        // With no known opponents there is nothing to choose from, so the user is sent straight to
        // creating a new one.
        if (getEventDataResponse().opponents.isNotEmpty()) {
            showChoiceForAttribute(Attribute.Opponent)
        } else {
            displayNewOpponentDialog()
        }
    }
}
