/*
 * Fills the event form from an existing Event so it can be edited. fillForm reads the event,
 * eventType and eventCategory fields and writes values into the text inputs, radio buttons and the
 * startAt, endAt and meetingAt calendars. Along the way it stores list positions from
 * createEventHelper in the selected* fields. The helper, the views and event must all be set
 * before fillForm runs, because event is dereferenced with !! and a null event throws.
 */
package com.calsator.ui.features.event.creation

import android.app.DatePickerDialog
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.domain.models.Event
import com.calsator.domain.models.EventAPIObject
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.types.capitalizeFirstLetter
import java.util.GregorianCalendar

class CreateEventInfoFragment : Fragment() {

    /**
     * The event whose values fill the form; fillForm reads its format (for non-tournament
     * matches), startAt and meetingLocation through !!, so it must not be null.
     */
    private var event: Event? = null
    var datePickerDialog: DatePickerDialog? = null

    lateinit var createEventHelper: CreateEventHelper

    private var eventType: EventType? = null
    private var eventCategory: EventCategory? = null

    private lateinit var tilOpponent: TextInputLayout
    private lateinit var tilFormat: TextInputLayout
    private lateinit var tilFirstColor: TextInputLayout
    private lateinit var tilSecondColor: TextInputLayout
    private lateinit var tilSeason: TextInputLayout
    private lateinit var tilCupRound: TextInputLayout
    private lateinit var tilMeetingLocation: TextInputLayout
    private lateinit var tilStadium: TextInputLayout
    private lateinit var tilEventLocation: TextInputLayout

    private lateinit var tilGameNumber: TextInputLayout
    private lateinit var tilMatchType: TextInputLayout
    private lateinit var tilName: TextInputLayout
    private lateinit var tilDescription: TextInputLayout
    private lateinit var checkBoxRecurrence: CheckBox
    private lateinit var llRecurrence: View
    private lateinit var llEventType: View
    private lateinit var rbNeutral: RadioButton
    private lateinit var rbHome: RadioButton
    private lateinit var rbAway: RadioButton
    private lateinit var rbLocation: RadioButton

    /**
     * startAt always exists and fillForm overwrites it with the event's start, while endAt and
     * meetingAt stay null unless the event carries those times.
     */
    val startAt = GregorianCalendar()
    var endAt: GregorianCalendar? = null
    private var meetingAt: GregorianCalendar? = null

    /**
     * Positions into the helper's choice lists; all start at 0 and keep that value when fillForm
     * finds nothing to set.
     */
    private var selectedSeason: Int = 0
    private var selectedOpponent: Int = 0
    private var selectedFirstColor: Int = 0
    private var selectedSecondColor: Int = 0
    private var selectedCupRound: Int = 0
    private var selectedFormat: Int = 0
    private var selectedStadium = 0

    private fun fillForm() {
        // Recurrence is always unchecked and hidden when filling, whatever the event holds.
        checkBoxRecurrence.isChecked = false
        llRecurrence.setGone()
        tilDescription.editText?.setText(event?.description)

        if (eventType == EventType.MATCH && event?.category != null) {
            tilMatchType.editText?.setText(event?.category?.name?.capitalizeFirstLetter())
        }

        // Matches outside tournaments fill the format picker; non-matches and tournament matches
        // show the name field instead. A format index of -1 means no match, and the field is left
        // as it is.
        if (eventType == EventType.MATCH && eventCategory != EventCategory.TOURNAMENT) {
            selectedFormat = createEventHelper.getFormatIndex(event!!.format)
            if (selectedFormat != -1) {
                tilFormat.editText?.setText(createEventHelper.formatChoices[selectedFormat])
            }
        } else {
            tilName.editText?.setText(event?.name)
        }

        // In a CHALLENGE the two sides are stored as colors, so each side fills its own color
        // field, tinted with that color; otherwise a side that is not the current team becomes the
        // opponent.
        event?.opponentLeft?.let { opponentLeft ->
            if (eventCategory == EventCategory.CHALLENGE) {
                // Save left team index
                selectedFirstColor = createEventHelper.getColorIndex(opponentLeft)
                tilFirstColor.editText?.setTextColor(
                    createEventHelper.getColorForPosition(selectedFirstColor)
                )
                tilFirstColor.editText?.setText(createEventHelper.colorsNames[selectedFirstColor])
            } else {
                if (!opponentLeft.isCurrentTeam()) {
                    selectedOpponent = createEventHelper.getOpponentIndex(opponentLeft)
                    tilOpponent.editText?.setText(createEventHelper.opponentChoices[selectedOpponent])
                }
            }
        }

        // Runs after the left side, so if neither side is the current team, the right side's
        // opponent index and text replace the left one's.
        event?.opponentRight?.let { opponentRight ->
            if (eventCategory == EventCategory.CHALLENGE) {
                // Save right team index
                selectedSecondColor = createEventHelper.getColorIndex(opponentRight)
                tilSecondColor.editText?.setTextColor(
                    createEventHelper.getColorForPosition(selectedSecondColor)
                )
                tilSecondColor.editText?.setText(createEventHelper.colorsNames[selectedSecondColor])
            } else {
                if (!opponentRight.isCurrentTeam()) {
                    selectedOpponent = createEventHelper.getOpponentIndex(opponentRight)
                    tilOpponent.editText?.setText(createEventHelper.opponentChoices[selectedOpponent])
                }
            }
        }

        // Championship day only applies to CHAMPIONSHIP events.
        if (eventCategory == EventCategory.CHAMPIONSHIP) {
            // When championshipDay is null the field is left empty.
            tilGameNumber.editText?.setText(event?.category?.championshipDay?.toString())
        }
        if (eventCategory == EventCategory.CUP) {
            // Unlike the format lookup, the cup round index is used without a -1 check.
            event?.category?.cupRound?.let { cupRound ->
                selectedCupRound = createEventHelper.getCupRoundIndex(cupRound)
                tilCupRound.editText?.setText(createEventHelper.cupRounds[selectedCupRound])
            }
        }

        // The picker is moved to the event's day; both GregorianCalendar.MONTH and
        // DatePickerDialog.updateDate count months from 0.
        startAt.time = event!!.startAt
        saveEventDate(startAt.time, false)
        datePickerDialog?.updateDate(
            startAt.get(GregorianCalendar.YEAR),
            startAt.get(GregorianCalendar.MONTH),
            startAt.get(GregorianCalendar.DATE)
        )

        // Each optional time gets its own calendar, so endAt and meetingAt never share an instance
        // with startAt.
        event?.endAt?.let {
            val calendar = GregorianCalendar().apply {
                time = it
            }
            saveEventEndDate(calendar.time)
            endAt = calendar
        }

        event?.meetingAt?.let {
            val calendar = GregorianCalendar().apply {
                time = it
            }
            saveMeetingTime(calendar.time)
            meetingAt = calendar
        }

        tilMeetingLocation.editText?.setText(event!!.meetingLocation)
        // A stadium is chosen from the helper's list with rbLocation unchecked; any other location
        // is shown as its formatted address with rbLocation checked.
        event?.location?.let { location ->
            if (location.isStadium()) {
                rbLocation.isChecked = false
                selectedStadium = createEventHelper.getStadiumIndex(location.id)
                tilStadium.editText?.setText(createEventHelper.stadiums[selectedStadium])
            } else {
                rbLocation.isChecked = true
                tilEventLocation.editText?.setText(location.formattedAddress)
            }
        }
        val homeAway = event?.homeAway
        // A null homeAway, or any other value, leaves all three radio buttons untouched.
        when (homeAway) {
            EventAPIObject.HomeAway.NEUTRAL -> rbNeutral.isChecked = true
            EventAPIObject.HomeAway.HOME -> rbHome.isChecked = true
            EventAPIObject.HomeAway.AWAY -> rbAway.isChecked = true
            else -> Unit
        }

        event?.season?.let { season ->
            selectedSeason = createEventHelper.getSeasonIndex(season)
            tilSeason.editText?.setText(createEventHelper.seasons[selectedSeason])
        }
        // The event-type section is hidden only for these three category type strings.
        if (event?.category?.type == "championship_match" || event?.category?.type == "cup_match" || event?.category?.type == "friendly_match") {
            llEventType.setGone()
        }
    }

}
