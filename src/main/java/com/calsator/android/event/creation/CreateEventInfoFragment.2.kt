package com.calsator.android.event.creation

import android.text.TextUtils
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.data.ws.model.EventAPIObject
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.isVisible
import java.util.GregorianCalendar

class CreateEventInfoFragment : Fragment() {
    private var selectedCategory = 0
    private var selectedOpponent = -1
    private var selectedStadium = -1
    private var selectedSeason = -1
    private var selectedFormat = 0
    private var selectedFirstColor = 0
    private var selectedSecondColor = 0
    private var selectedCupRound = 0
    private val selectedRecurrenceDays: BooleanArray = BooleanArray(7)
    // first = days, second = hours
    private var invitationDelay: Pair<Int, Int> = Pair(0, 0)
    private var newStadiumName: String? = null
    private var newStadiumAddress: String? = null
    private var waitingListSize: Int = 0

    private lateinit var checkBoxApplyAll: CheckBox
    private lateinit var tilOpponent: TextInputLayout
    private lateinit var tilEventEndDateTime: TextInputLayout
    private lateinit var tilEventEndTime: TextInputLayout
    private lateinit var tilMeetingLocation: TextInputLayout
    private lateinit var tilStadium: TextInputLayout
    private lateinit var tilEventLocation: TextInputLayout
    private lateinit var checkBoxResetAttendees: CheckBox
    private lateinit var checkBoxAutoReminder: CheckBox
    private lateinit var rbLocation: RadioButton
    private lateinit var tilName: TextInputLayout
    private lateinit var checkBoxAutoInvite: CheckBox
    private lateinit var rbAway: RadioButton
    private lateinit var tilFormat: TextInputLayout
    private lateinit var tilGameNumber: TextInputLayout
    private lateinit var tilSeason: TextInputLayout
    private lateinit var tilDescription: TextInputLayout
    private lateinit var rbHome: RadioButton
    private lateinit var tilMeetingDate: TextInputLayout
    private lateinit var checkBoxWarnPlayers: CheckBox
    private lateinit var checkBoxWaitingList: CheckBox
    private lateinit var checkBoxRecurrence: CheckBox
    private lateinit var tvRegistrationDelay: TextView

    private var actionBar: ActionBar? = null

    private lateinit var createEventHelper: CreateEventHelper

    val startAt: GregorianCalendar = GregorianCalendar()
    private var endAt: GregorianCalendar? = null
    private var meetingAt: GregorianCalendar? = null
    val recurrenceStartAt = GregorianCalendar()
    val recurrenceEndAt = GregorianCalendar()
    private val startTime = GregorianCalendar()
    private val endTime: GregorianCalendar = GregorianCalendar()

    private var eventCategory: EventCategory? = null
    private var eventType: EventType? = null

    /**
     * Builds the request body from the current form state. Fields are only set when their input is
     * non-empty, so unset fields stay at the EventAPIObject defaults.
     */
    private fun createAPIObject(): EventAPIObject {
        return EventAPIObject().apply {
            description = tilDescription.editText?.text.toString()
            // Training and other events take a fixed category and a free name. Any other type,
            // including a null eventType, uses the category picked from the list.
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
                        EventCategory.ROUND -> {
                            cupName = tilName.editText?.text.toString()
                            cupRound = createEventHelper.getCupRoundId(selectedCupRound)
                        }

                        EventCategory.CHAMPIONSHIP -> {
                            championshipName = tilName.editText?.text.toString()
                            // toInt() throws NumberFormatException on an empty or non-numeric game
                            // number, so this field must be validated before the object is built.
                            championshipDay = tilGameNumber.editText?.text.toString().toInt()
                        }

                        EventCategory.JOURNEY -> {
                            championshipDay = tilGameNumber.editText?.text.toString().toInt()
                        }

                        EventCategory.CUP -> {
                            cupRound = createEventHelper.getCupRoundId(selectedCupRound)
                        }

                        EventCategory.OTHER_EVENT -> {
                            eventName = tilName.editText?.text.toString()
                        }

                        EventCategory.TOURNAMENT -> {
                            jerseyColorLeft = createEventHelper.getColorId(selectedFirstColor)
                            jerseyColorRight = createEventHelper.getColorId(selectedSecondColor)
                        }

                        else -> {
                            // do nothing
                        }
                    }
                    if (!tilFormat.editText?.text.isNullOrEmpty()) {
                        sportFormat = createEventHelper.getFormatId(selectedFormat)
                    }
                    if (!tilOpponent.editText?.text.isNullOrEmpty()) {
                        // Tournaments and challenges never send an opponent, even when the field
                        // holds text.
                        if (eventCategory != EventCategory.TOURNAMENT && eventCategory != EventCategory.CHALLENGE) {
                            // A negative index means the opponent was typed rather than picked, so
                            // it is sent by name. A picked entry is sent by id.
                            if (selectedOpponent < 0) {
                                opponentName = tilOpponent.editText?.text.toString()
                            } else {
                                opponentId = createEventHelper.getOpponentId(selectedOpponent)
                            }
                        }
                    }
                }
            }


            // A recurring event sends weekdays, a date range and times of day instead of absolute
            // start and end instants.
            isUnique = !checkBoxRecurrence.isChecked
            if (checkBoxRecurrence.isChecked) {
                recurrenceWeekdaySet = createEventHelper.getSelectedWeekdays(selectedRecurrenceDays)
                recurrenceStartDate = LocaleUtils.formatAPIDate(recurrenceStartAt.time)
                recurrenceEndDate = LocaleUtils.formatAPIDate(recurrenceEndAt.time)
                // Minutes are not zero-padded, so 9:05 is sent as "9:5".
                recurrenceStartTime = "${startTime.get(GregorianCalendar.HOUR_OF_DAY)}:${startTime.get(GregorianCalendar.MINUTE)}"
                if (!tilEventEndTime.editText?.text.isNullOrEmpty()) {
                    recurrenceEndTime = "${endTime.get(GregorianCalendar.HOUR_OF_DAY)}:${endTime.get(GregorianCalendar.MINUTE)}"
                }
                if (!tilMeetingDate.editText?.text.isNullOrEmpty()) {
                    // meetingAt is nullable and dereferenced with !!, so it must be set whenever
                    // the meeting field shows text, or this throws.
                    recurrenceMeetingTIme = "${meetingAt!!.get(GregorianCalendar.HOUR_OF_DAY)}:${meetingAt!!.get(GregorianCalendar.MINUTE)}"
                }
            } else {
                // Calendar.time.toString() gives the default Date format in the device time zone,
                // not the API date format used for recurrence dates.
                startAt = this@CreateEventInfoFragment.startAt.time.toString()
                this.endAt = if (!tilEventEndDateTime.editText?.text.isNullOrEmpty()) {
                    // endAt must be non-null whenever the end date field is filled, or the !!
                    // throws. An empty field sends an empty string rather than null.
                    this@CreateEventInfoFragment.endAt!!.time.toString()
                } else {
                    ""
                }
                if (!tilMeetingDate.editText?.text.isNullOrEmpty()) {
                    meetingTime = "${meetingAt!!.get(GregorianCalendar.HOUR_OF_DAY)}:${meetingAt!!.get(GregorianCalendar.MINUTE)}"
                }
            }
            meetingLocation = tilMeetingLocation.editText?.text.toString()
            if (rbLocation.isChecked) {
                if (!tilEventLocation.editText?.text.isNullOrEmpty()) {
                    address = tilEventLocation.editText?.text.toString()
                }
            } else {
                if (!tilStadium.editText?.text.isNullOrEmpty()) {
                    // A newly entered stadium takes precedence over a picked one. Its address is
                    // only sent alongside a new name.
                    if (!TextUtils.isEmpty(newStadiumName)) {
                        stadiumName = newStadiumName
                        if (!TextUtils.isEmpty(newStadiumAddress)) {
                            stadiumAddress = newStadiumAddress
                        }
                    } else {
                        // If no new stadium name is set, selectedStadium is used as it stands,
                        // even when it is still -1.
                        stadiumId = createEventHelper.getStadiumId(selectedStadium)
                    }
                }
            }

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

            // The warn and reset flags are only sent when editing an existing event.
            if (isUpdating()) {
                warnPlayers = checkBoxWarnPlayers.isChecked
                resetAttendees = checkBoxResetAttendees.isChecked
            }

            // The delay is stored as days and hours and sent as total hours. For example, 2 days
            // and 5 hours becomes 2 * 24 + 5 = 53. An unchecked box sends null.
            autoRegisterHours = if (checkBoxAutoInvite.isChecked) invitationDelay.first * 24 + invitationDelay.second else null

            autoReminder = checkBoxAutoReminder.isChecked
            // Null means no waiting list, which is distinct from a size of 0.
            waitingListSize = if (checkBoxWaitingList.isChecked) this@CreateEventInfoFragment.waitingListSize else null

            // A hidden checkbox never applies the change to all events, even if it is still
            // checked.
            applyToAllEvents = checkBoxApplyAll.isVisible && checkBoxApplyAll.isChecked
        }
    }

    private fun displayFields() {
        // Errors are cleared before the fields are redrawn for the current event type.
        resetErrorMessages()
        when (eventType) {
            EventType.MATCH -> displayMatchFields()
            EventType.TRAINING -> displayTrainingFields()
            EventType.OTHER -> displayOtherEventsFields()
            else -> {
                // do nothing
            }
        }

        if (isUpdating()) {
            actionBar?.setTitle(R.string.action_edit_event)
        } else {
            // When eventType is null, the title is left unchanged.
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

    private fun displayInvitationDelay() {
        context?.apply {
            // first holds days and second holds hours, despite the local names. Each value selects
            // its own plural form, for example 1 day versus 3 days.
            val month = invitationDelay.first
            val days = invitationDelay.second
            val registrationDelay = "${resources.getQuantityString(R.plurals.label_day_and_count, month, month)} " +
                    resources.getQuantityString(R.plurals.label_hours_count, days, days)
            tvRegistrationDelay.text = registrationDelay

        }
    }

}
