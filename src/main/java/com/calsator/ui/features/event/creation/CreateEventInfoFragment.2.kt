/*
 * Turns the state of an event creation form into one EventAPIObject. The fragment holds the form's
 * input layouts, radio buttons, check boxes and switches as lateinit fields, next to calendars,
 * list positions and other values that createAPIObject reads all at once. Every view and
 * createEventHelper must therefore be assigned before it runs. The event type and category choose
 * which name, round, day, color and opponent fields are filled, and the recurrence box chooses
 * between a weekly rule and a single start and end.
 */
package com.calsator.ui.features.event.creation

import android.text.TextUtils
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.domain.models.EventAPIObject
import com.calsator.ui.core.extensions.screens.isVisible
import com.calsator.ui.core.extensions.types.toAPIDateFormat
import com.calsator.ui.core.extensions.types.toAPIFormat
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.GregorianCalendar

class CreateEventInfoFragment : Fragment() {
    private lateinit var tilName: TextInputLayout
    private lateinit var tilDescription: TextInputLayout
    private lateinit var tilEventLocation: TextInputLayout
    private lateinit var tilStadium: TextInputLayout
    private lateinit var tilFormat: TextInputLayout
    private lateinit var tilOpponent: TextInputLayout
    private lateinit var tilGameNumber: TextInputLayout
    private lateinit var tilMeetingLocation: TextInputLayout
    private lateinit var tilMeetingDate: TextInputLayout
    private lateinit var tilEventEndTime: TextInputLayout
    private lateinit var tilEventEndDateTime: TextInputLayout
    private lateinit var tilSeason: TextInputLayout

    private lateinit var rbHome: RadioButton
    private lateinit var rbLocation: RadioButton
    private lateinit var rbAway: RadioButton

    private lateinit var checkBoxRecurrence: CheckBox
    private lateinit var checkBoxWarnPlayers: CheckBox
    private lateinit var checkBoxResetAttendees: CheckBox
    private lateinit var checkBoxAutoInvite: SwitchCompat
    private lateinit var checkBoxAutoReminder: SwitchCompat
    private lateinit var checkBoxWaitingList: SwitchCompat
    private lateinit var checkBoxApplyAll: SwitchCompat
    private lateinit var checkboxHideAttendances: SwitchCompat

    /**
     * Turns list positions into ids for categories, rounds, colors, formats, opponents, stadiums
     * and seasons, and supplies the fixed training and other category ids.
     */
    internal lateinit var createEventHelper: CreateEventHelper

    /**
     * Only the non-recurring branch sends the full date and time of startAt, while the two
     * recurrence calendars are sent as dates only.
     */
    internal val startAt = GregorianCalendar()
    internal val recurrenceStartAt = GregorianCalendar()
    internal val recurrenceEndAt = GregorianCalendar()
    /**
     * These supply only hour and minute, and only for recurring events.
     */
    private val startTime = GregorianCalendar()
    private val endTime = GregorianCalendar()

    /**
     * Null by default, yet createAPIObject dereferences it with !! whenever the meeting date field
     * has text, so that text and this value must be set together; endAt relates to the end
     * date-time field in the same way.
     */
    private var meetingAt: GregorianCalendar? = null
    internal var endAt: GregorianCalendar? = null

    /**
     * -1 means no entry was chosen; for the opponent, any negative value makes the typed text go
     * out as a name instead of an id.
     */
    private var selectedCategory = -1
    private var selectedCupRound = -1
    private var selectedFormat = -1
    private var selectedOpponent = -1
    private var selectedStadium = -1
    private var selectedSeason = -1
    private var selectedFirstColor = -1
    private var selectedSecondColor = -1

    /**
     * One flag per weekday, handed whole to getSelectedWeekdays.
     */
    private val selectedRecurrenceDays = BooleanArray(7)

    // Days first, hours second
    private var invitationDelay: Pair<Int, Int> = Pair(0, 0)

    /**
     * When non-empty, this name takes priority over selectedStadium.
     */
    private var newStadiumName: String? = null
    private var newStadiumAddress: String? = null

    /**
     * Sent only while the waiting list switch is on.
     */
    private var waitingListSize = 1
    private var eventType: EventType? = null
    private var eventCategory: EventCategory? = null

    /**
     * Builds the event API object from the values entered in the creation form.
     */
    private fun createAPIObject(): EventAPIObject {
        val event = EventAPIObject()
        event.description = tilDescription.editText?.text.toString()

        // TRAINING and OTHER use fixed category ids and the typed name; every other type,
        // including a null eventType, takes its id from selectedCategory and its extra fields from
        // eventCategory.
        when {
            eventType == EventType.TRAINING ->
            {
                event.categoryId = createEventHelper.trainingCategoryId
                event.eventName = tilName.editText?.text.toString()
            }
            eventType == EventType.OTHER ->
            {
                event.categoryId = createEventHelper.otherCategoryId
                event.eventName = tilName.editText?.text.toString()
            }
            else ->
            {
                event.categoryId = createEventHelper.getCategoryId(selectedCategory)
                when(eventCategory)
                {
                    EventCategory.CHAMPIONSHIP ->
                    {
                        // The game number text must parse as an Int; empty or non-numeric text
                        // throws NumberFormatException.
                        event.championshipDay = tilGameNumber.editText?.text.toString().toInt()
                    }
                    EventCategory.LEAGUE ->
                    {
                        event.championshipName = tilName.editText?.text.toString()
                        event.championshipDay = tilGameNumber.editText?.text.toString().toInt()
                    }
                    // CUP sends only the round id, while CUP_CUSTOM also sends the typed cup name.
                    EventCategory.CUP ->
                    {
                        event.cupRound = createEventHelper.getCupRoundId(selectedCupRound)
                    }
                    EventCategory.CUP_CUSTOM ->
                    {
                        event.cupName = tilName.editText?.text.toString()
                        event.cupRound = createEventHelper.getCupRoundId(selectedCupRound)
                    }
                    EventCategory.TOURNAMENT ->
                    {
                        event.eventName = tilName.editText?.text.toString()
                    }
                    EventCategory.JERSEY_SELECTION ->
                    {
                        event.jerseyColorLeft = createEventHelper.getColorId(selectedFirstColor)
                        event.jerseyColorRight = createEventHelper.getColorId(selectedSecondColor)
                    }
                    else -> {}
                }

                // The format id is sent only while the format field shows text.
                if(tilFormat.editText?.text.isNullOrEmpty().not()) {
                    event.sportFormat = createEventHelper.getFormatId(selectedFormat)
                }

                if(tilOpponent.editText?.text.isNullOrEmpty().not())
                {
                    // CHALLENGE and TOURNAMENT ignore the opponent field. Otherwise,
                    // selectedOpponent -1 sends the typed text as opponentName, and 3 sends
                    // getOpponentId(3).
                    if (eventCategory == EventCategory.CHALLENGE || eventCategory == EventCategory.TOURNAMENT) {}
                    else if(selectedOpponent < 0)
                    {
                        event.opponentName = tilOpponent.editText?.text.toString()
                    }
                    else
                    {
                        event.opponentId = createEventHelper.getOpponentId(selectedOpponent)
                    }
                }
            }
        }

        // unique is the inverse of the recurrence box, and only one of the two branches below
        // fills the time fields.
        event.unique = checkBoxRecurrence.isChecked.not()
        if(checkBoxRecurrence.isChecked)
        {
            event.recurrenceWeekdaySet = createEventHelper.getSelectedWeekdays(selectedRecurrenceDays)
            event.recurrenceStartDate = recurrenceStartAt.time.toAPIDateFormat()
            event.recurrenceEndDate = recurrenceEndAt.time.toAPIDateFormat()
            // Hours and minutes are not zero padded, so 9:05 is sent as "9:5".
            event.recurrenceStartTime = "${startTime[HOUR_OF_DAY]}:${startTime[MINUTE]}"
            if(tilEventEndTime.editText?.text.isNullOrEmpty().not())
            {
                event.recurrenceEndTime = "${endTime[HOUR_OF_DAY]}:${endTime[MINUTE]}"
            }
            if(tilMeetingDate.editText?.text.isNullOrEmpty().not())
            {
                // Only the hour and minute of meetingAt are used, even though it is a full
                // calendar.
                event.recurrenceMeetingTIme = "${meetingAt!![HOUR_OF_DAY]}:${meetingAt!![MINUTE]}"
            }
        }
        else
        {
            event.startAt = startAt.time.toAPIFormat()
            if(tilEventEndDateTime.editText?.text.isNullOrEmpty().not())
            {
                event.endAt = endAt!!.time.toAPIFormat()
            }
            else
            {
                // An empty end field sends an empty string rather than leaving endAt unset.
                event.endAt = ""
            }
            if(tilMeetingDate.editText?.text.isNullOrEmpty().not())
            {
                event.meetingTime = "${meetingAt!![HOUR_OF_DAY]}:${meetingAt!![MINUTE]}"
            }
        }
        // Sent on every call, even when the field is empty.
        event.meetingLocation = tilMeetingLocation.editText?.text.toString()
        // The location radio sends a free address; home, away or none goes through the stadium
        // fields instead.
        if(rbLocation.isChecked)
        {
            if(tilEventLocation.editText?.text.isNullOrEmpty().not())
            {
                event.address = tilEventLocation.editText?.text.toString()
            }
        }
        else
        {
            if(tilStadium.editText?.text.isNullOrEmpty().not())
            {
                // A typed new stadium name wins over the list choice, and its address is added
                // only when it is also non-empty.
                if(TextUtils.isEmpty(newStadiumName).not())
                {
                    event.stadiumName = newStadiumName
                    if(TextUtils.isEmpty(newStadiumAddress).not())
                    {
                        event.stadiumAddress = newStadiumAddress
                    }
                }
                else
                {
                    event.stadiumId = createEventHelper.getStadiumId(selectedStadium)
                }
            }
        }

        when {
            // Home is tested before away; when neither is checked, as with the location option,
            // NEUTRAL is sent.
            rbHome.isChecked -> event.homeAway = EventAPIObject.HomeAway.HOME
            rbAway.isChecked -> event.homeAway = EventAPIObject.HomeAway.AWAY
            else -> event.homeAway = EventAPIObject.HomeAway.NEUTRAL
        }

        if(tilSeason.editText?.text.isNullOrEmpty().not())
        {
            event.seasonId = createEventHelper.getSeasonId(selectedSeason)
        }

        // The warn and reset flags are sent only when isUpdating() is true.
        if(isUpdating())
        {
            event.warnPlayers = checkBoxWarnPlayers.isChecked
            event.resetAttendees = checkBoxResetAttendees.isChecked
        }

        // The delay is converted to hours, so (2, 5) gives 2 * 24 + 5 = 53. With the switch off,
        // null is sent.
        event.autoRegisterHours = if(checkBoxAutoInvite.isChecked) invitationDelay.first * 24 + invitationDelay.second else null
        event.autoReminder = checkBoxAutoReminder.isChecked
        event.waitingListSize = if(checkBoxWaitingList.isChecked) waitingListSize else null
        // A switch that is checked but not visible still sends false.
        event.applyToAllEvents = checkBoxApplyAll.isVisible && checkBoxApplyAll.isChecked
        event.hideAttendance = checkboxHideAttendances.isChecked

        return event
    }
}
