package com.calsator.android.event.creation

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class CreateEventInfoFragment : Fragment() {

    private lateinit var tilName: TextInputLayout
    private lateinit var tilDescription: TextInputLayout

    private lateinit var tilFormat: TextInputLayout

    private lateinit var tilMeetingLocation: TextInputLayout

    private lateinit var llRecurrenceDates: View
    private lateinit var llInvitationParameters: View
    private lateinit var btnValidate: Button

    private lateinit var llInformation: View
    private lateinit var tilMatchType: TextInputLayout
    private lateinit var tilGameNumber: TextInputLayout
    private lateinit var tilSeason: TextInputLayout
    private lateinit var tilCupRound: TextInputLayout
    private lateinit var tilOpponent: TextInputLayout
    private lateinit var llRecurrence: View
    private lateinit var tvRecurrence: TextView
    private lateinit var rgHomeAway: View
    private lateinit var tvHomeAway: TextView
    private lateinit var llColors: View
    private lateinit var tilEventDateTime: TextInputLayout
    private lateinit var tilEventEndDateTime: TextInputLayout
    private lateinit var tilEventStartTime: TextInputLayout
    private lateinit var tilEventEndTime: TextInputLayout
    private lateinit var tilRecurrenceDays: TextInputLayout
    private lateinit var tilMeetingDate: TextInputLayout
    private lateinit var tvEventLocation: TextView
    private lateinit var rgEventLocation: View
    private lateinit var tilStadium: TextInputLayout
    private lateinit var tilEventLocation: TextInputLayout

    /**
     * Switches the date section to recurrence mode. A single date/time pair and the meeting
     * location are replaced by recurrence dates, days and start/end times. Paired with
     * displayRegularDateFields, which sets the opposite visibility on the same seven views.
     */
    private fun displayRecurrenceFields() {
        setGone(tilEventDateTime)
        setGone(tilEventEndDateTime)
        setGone(tilMeetingLocation)
        setVisible(llRecurrenceDates)
        setVisible(tilRecurrenceDays)
        setVisible(tilEventStartTime)
        setVisible(tilEventEndTime)
    }

    private fun displayRegularDateFields() {
        setVisible(tilEventDateTime)
        setVisible(tilEventEndDateTime)
        setVisible(tilMeetingLocation)
        setGone(llRecurrenceDates)
        setGone(tilRecurrenceDays)
        setGone(tilEventStartTime)
        setGone(tilEventEndTime)
    }

    /**
     * Shows the stadium field and hides the free-text location. Only one of the two is visible
     * after this call.
     */
    private fun displayStadiumFields() {
        setVisible(tilStadium)
        setGone(tilEventLocation)
    }

    /**
     * Configures the form for a training. Match-only fields (type, format, game number, cup round,
     * opponent, colors, home/away) are hidden, and the training-specific hints and labels are
     * applied.
     */
    private fun displayTrainingFields() {
        setVisible(llInformation)
        setGone(tilMatchType)
        setGone(tilFormat)
        setVisible(tilName)
        tilName.hint = getString(R.string.hint_training_name)
        setVisible(tilDescription)
        // Season only appears when updating an existing event; the field is hidden during
        // creation.
        tilSeason.visibility = if (isUpdating()) View.VISIBLE else View.GONE
        setGone(tilFormat)
        setGone(tilGameNumber)
        setGone(tilCupRound)
        setGone(tilOpponent)

        // Recurrence can only be offered when creating a training. While updating, llRecurrence is
        // never made visible here, so any earlier visibility it had stays unchanged.
        if (!isUpdating()) {
            setVisible(llRecurrence)
            tvRecurrence.setText(R.string.label_recurring_training)
        }
        setGone(llColors)
        setVisible(tilEventDateTime)
        tilEventDateTime.hint = getString(R.string.hint_training_date_time)
        setVisible(tilEventEndDateTime)
        tilEventEndDateTime.hint = getString(R.string.hint_training_end_date_time)

        setVisible(tilMeetingDate)
        setVisible(tilMeetingLocation)
        setVisible(tvEventLocation)
        tvEventLocation.setText(R.string.label_training_location)
        setVisible(rgEventLocation)
        // Only tilStadium is shown at this point. tilEventLocation gets its training hint but
        // stays at whatever visibility it already had until displayStadiumFields or something else
        // changes it.
        setVisible(tilStadium)
        tilEventLocation.hint = getString(R.string.hint_training_address)
        setGone(tvHomeAway)
        setGone(rgHomeAway)
        
        setVisible(llInvitationParameters)
        // The invitation parameters are filled here, before the validate button becomes visible.
        fillInviteParameters()
        setVisible(btnValidate)
    }

}
