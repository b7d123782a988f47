/*
 * Switches the event creation form between layouts by showing or hiding its view fields. Two
 * helpers set up the whole form for a training or another kind of event, and they differ mostly in
 * the string resources used for hints and labels. Smaller paired helpers then toggle the stadium
 * versus free-text location inputs and the single-date versus recurring-date inputs. The helpers
 * only change visibility and text, so the state on screen depends on which ones ran most recently.
 */
package com.calsator.ui.features.event.creation

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.R
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible

/**
 * Holds the view fields and the helpers that show or hide the event form sections
 * for other event types, location modes, recurrence and training events.
 */
class CreateEventInfoFragment : Fragment() {

    /**
     * Sets up the full form for a training: match-only inputs are hidden, and name, dates,
     * meeting, location and invitation sections are shown with training labels.
     */
    private fun displayTrainingFields() {
        llInformation.setVisible()
        tilMatchType.setGone()
        tilFormat.setGone()
        tilName.setVisible()
        tilName.hint = getString(R.string.create_event_name_training)
        tilDescription.setVisible()
        // The androidx isVisible setter hides the season input with GONE when creating and shows
        // it only when updating.
        tilSeason.isVisible = isUpdating
        tilFormat.setGone()
        tilGameNumber.setGone()
        tilCupRound.setGone()
        tilOpponent.setGone()
        // The recurrence section is only made visible when creating; while updating this method
        // leaves it unchanged rather than hiding it.
        if (isUpdating.not()) {
            llRecurrence.setVisible()
            tvRecurrence.setText(R.string.create_event_recurring_training)
        }
        llColors.setGone()
        tilEventDateTime.setVisible()
        tilEventDateTime.hint = getString(R.string.create_event_start_date)
        tilEventEndDateTime.setVisible()
        tilEventEndDateTime.hint = getString(R.string.create_event_end_date)
        tilMeetingDate.setVisible()
        tilMeetingLocation.setVisible()
        tvEventLocation.setVisible()
        tvEventLocation.setText(R.string.create_event_location)
        rgEventLocation.setVisible()
        tilStadium.setVisible()
        tilEventLocation.hint = getString(R.string.create_event_location_hint)
        tvHomeAway.setGone()
        rgHomeAway.setGone()
        llInvitationParameters.setVisible()
        // Runs after the invitation section has been made visible.
        fillInviteParameters()
        btnValidate.setVisible()
    }

    /**
     * Uses the same set of shown and hidden views as displayTrainingFields, but with the "other"
     * string resources for the name hint, the recurrence label, the date hints and the location
     * texts.
     */
    private fun displayOtherEventsFields() {
        llInformation.setVisible()
        tilMatchType.setGone()
        tilFormat.setGone()
        tilSeason.isVisible = isUpdating
        tilName.setVisible()
        tilName.hint = getString(R.string.create_event_name)
        tilDescription.setVisible()
        tilGameNumber.setGone()
        tilCupRound.setGone()
        tilOpponent.setGone()
        llColors.setGone()
        if (isUpdating.not()) {
            llRecurrence.setVisible()
            tvRecurrence.setText(R.string.create_event_recurring_other)
        }
        tilEventDateTime.setVisible()
        tilEventDateTime.hint = getString(R.string.create_event_start_date_other)
        tilEventEndDateTime.setVisible()
        tilEventEndDateTime.hint = getString(R.string.create_event_end_date_other)
        tilMeetingDate.setVisible()
        tilMeetingLocation.setVisible()
        tvEventLocation.setVisible()
        // For these events the location heading uses the meeting place string rather than the
        // location string.
        tvEventLocation.setText(R.string.create_event_meeting_place)
        rgEventLocation.setVisible()
        tilStadium.setVisible()
        tilEventLocation.hint = getString(R.string.create_event_location_hint_other)
        tvHomeAway.setGone()
        rgHomeAway.setGone()
        llInvitationParameters.setVisible()
        fillInviteParameters()
        btnValidate.setVisible()
    }

    /**
     * This helper and displayOtherLocationFields are a pair: each shows one location input and
     * hides the other, so only one of them stays visible and the one called last decides which.
     */
    private fun displayStadiumFields() {
        tilStadium.setVisible()
        tilEventLocation.setGone()
    }

    private fun displayOtherLocationFields() {
        tilStadium.setGone()
        tilEventLocation.setVisible()
    }

    /**
     * Inverse of displayRecurrenceFields over the same seven views. Single start and end dates
     * plus the meeting location are shown, and the recurrence dates, days and time-only inputs are
     * hidden. tilMeetingDate is not touched by either helper.
     */
    private fun displayRegularDateFields() {
        tilEventDateTime.setVisible()
        tilEventEndDateTime.setVisible()
        tilMeetingLocation.setVisible()
        llRecurrenceDates.setGone()
        tilRecurrenceDays.setGone()
        tilEventStartTime.setGone()
        tilEventEndTime.setGone()
    }

    private fun displayRecurrenceFields() {
        tilEventDateTime.setGone()
        tilEventEndDateTime.setGone()
        tilMeetingLocation.setGone()
        llRecurrenceDates.setVisible()
        tilRecurrenceDays.setVisible()
        tilEventStartTime.setVisible()
        tilEventEndTime.setVisible()
    }

    /**
     * Every view field is lateinit, so it must be assigned before any display helper runs. Reading
     * one that is still unassigned throws UninitializedPropertyAccessException.
     */
    private lateinit var tilDescription: TextInputLayout
    private lateinit var tvEventLocation: TextView
    private lateinit var rgEventLocation: View
    private lateinit var tilStadium: TextInputLayout
    private lateinit var tilEventLocation: TextInputLayout
    private lateinit var tvHomeAway: TextView
    private lateinit var rgHomeAway: View
    private lateinit var tilEventStartTime: TextInputLayout
    private lateinit var tilEventEndTime: TextInputLayout
    private lateinit var tilEventEndDateTime: TextInputLayout
    private lateinit var tilMeetingDate: TextInputLayout
    private lateinit var tilMeetingLocation: TextInputLayout
    private lateinit var llInformation: View
    private lateinit var tilName: TextInputLayout
    private lateinit var tilMatchType: TextInputLayout
    private lateinit var tilSeason: TextInputLayout
    private lateinit var tilFormat: TextInputLayout
    private lateinit var tilGameNumber: TextInputLayout
    private lateinit var tilCupRound: TextInputLayout
    private lateinit var tilOpponent: TextInputLayout
    private lateinit var llRecurrence: View
    private lateinit var tvRecurrence: TextView
    private lateinit var llColors: View
    private lateinit var tilEventDateTime: TextInputLayout
    private lateinit var llInvitationParameters: View
    private lateinit var btnValidate: Button
    private lateinit var llRecurrenceDates: View
    private lateinit var tilRecurrenceDays: TextInputLayout
}
