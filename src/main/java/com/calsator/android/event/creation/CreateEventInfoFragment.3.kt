package com.calsator.android.event.creation

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.event.other.NewOpponentDialog
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.extensions.setText
import com.calsator.android.utils.extensions.setTextColorRes
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class CreateEventInfoFragment : Fragment() {

    private lateinit var tilMatchType: TextInputLayout
    private lateinit var tilFormat: TextInputLayout

    private lateinit var rgEventLocation: View
    private lateinit var tilStadium: TextInputLayout
    private lateinit var tvEventLocation: TextView
    private lateinit var rgHomeAway: View

    private lateinit var tvHomeAway: TextView

    private lateinit var tvInvitationDate: TextView

    private lateinit var checkBoxRecurrence: CheckBox
    private lateinit var tilSeason: TextInputLayout

    private lateinit var tilCupRound: TextInputLayout

    private lateinit var checkBoxAutoInvite: CheckBox

    /**
     * Invitation delay as (days, hours) before the event start; (0, 0) sends invitations at the
     * start time.
     */
    private var invitationDelay: Pair<Int, Int> = Pair(0, 0)

    private lateinit var checkBoxResetAttendees: CheckBox

    private lateinit var btnValidate: Button
    internal lateinit var createEventHelper: CreateEventHelper
    private lateinit var llColors: View
    private lateinit var llInformation: View
    private lateinit var llInvitationParameters: View
    private lateinit var llRecurrence: View
    private lateinit var tilDescription: TextInputLayout
    private lateinit var tilEventDateTime: TextInputLayout
    private lateinit var tilEventEndDateTime: TextInputLayout
    private lateinit var tilEventLocation: TextInputLayout
    private lateinit var tilGameNumber: TextInputLayout
    private lateinit var tilMeetingDate: TextInputLayout
    private lateinit var tilMeetingLocation: TextInputLayout
    private lateinit var tilName: TextInputLayout
    private lateinit var tilOpponent: TextInputLayout
    private lateinit var tvRecurrence: TextView

    /**
     * Index into the helper's match type choices, or -1 when none is selected.
     */
    private var selectedCategory = -1

    private var requiredEventType: String? = null

    /**
     * Index of the chosen listed opponent, or -1 for none or a typed-in name.
     */
    private var selectedOpponent = -1

    private var newStadiumName: String? = null
    private var newStadiumAddress: String? = null

    /**
     * Event start date and time, used as the base for the invitation launch date.
     */
    internal val startAt: GregorianCalendar = GregorianCalendar()

    private fun displayInvitationLaunchDateIfNeeded() {
        val now = Date()
        // No launch notice for recurring events, for disabled auto-invite, or for an event that
        // has already started.
        if (checkBoxRecurrence.isChecked || !checkBoxAutoInvite.isChecked
            || startAt.time.before(now)) {
            setGone(tvInvitationDate)
            return
        }

        // Cloned so that subtracting the delay does not move startAt itself.
        val invitationLaunchCal = startAt.clone() as GregorianCalendar
        // Days are removed first, then hours; for a delay of (2, 3) and a start at 20:00 on the
        // 10th, the launch is 17:00 on the 8th.
        invitationLaunchCal.add(Calendar.DAY_OF_YEAR, -invitationDelay.first)
        invitationLaunchCal.add(Calendar.HOUR_OF_DAY, -invitationDelay.second)

        // Compared against the current time, not the event start: an invitation offset that
        // already lies in the past means invitations go out immediately on save.
        val dateInPastApi = invitationLaunchCal.time.before(now)
        // When updating an event whose invitation moment has passed, the notice is shown only if
        // attendees are being reset, since otherwise no new invitation is sent.
        if (isUpdating && dateInPastApi) {
            if (!checkBoxResetAttendees.isChecked) {
                setGone(tvInvitationDate)
                return
            }
        }
        setVisible(tvInvitationDate)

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

    private fun displayMatchFields() {
        setVisible(llInformation)

        // With no category choice offered, the first category is preselected so the event fields
        // show straight away.
        if (!createEventHelper.shouldDisplayCategoryChoice()) {
            setGone(tilMatchType)
            selectedCategory = 0
        } else {
            setVisible(tilMatchType)
        }

        // -1 means no category chosen; everything past the type picker stays hidden until one is.
        if (selectedCategory != -1) {
            handleSelectedCategory()
        } else {
            // No category selected yet: hide the event fields
            setGone(tilName)
            setGone(tilFormat)
            setGone(tilDescription)
            setGone(tilSeason)
            setGone(llRecurrence)
            setGone(tilEventDateTime)
            setGone(tilEventEndDateTime)
            setGone(tilMeetingDate)
            setGone(tilMeetingLocation)
            setGone(tvEventLocation)
            setGone(rgEventLocation)
            setGone(tilEventLocation)
            setGone(tilStadium)
            setGone(llInvitationParameters)
            setGone(btnValidate)
        }

        // A pending required type overrides any category chosen above, including the forced 0, and
        // is consumed once so later redisplays keep the user's choice.
        requiredEventType?.let { requestedType ->
            selectedCategory = createEventHelper.getRequiredCategoryIndex(requestedType)
            tilMatchType.editText?.setText(createEventHelper.matchTypeChoices[selectedCategory])
            handleSelectedCategory()
        }
        requiredEventType = null
    }

    private fun displayNewOpponentDialog() {
        val dialog = NewOpponentDialog()
        dialog.onValidate = { createdOpponentName ->
            tilOpponent.editText?.setText(createdOpponentName)
            // A typed-in opponent matches none of the listed ones
            selectedOpponent = -1
        }
        dialog.show(parentFragmentManager, "NewOpponentDialog")
    }

    private fun displayNewStadiumDialog() {
        try {
            val fm = parentFragmentManager
            val ft = fm.beginTransaction()
            // Any dialog still registered under the "dialog" tag is dropped before the stadium
            // dialog is shown.
            val prev = fm.findFragmentByTag("dialog")
            if (prev != null) {
                ft.r(prev)
            }
            ft.j()

            val newFragment = CreateStadiumFragment()
            // The created stadium is only kept in fields here; its name fills the stadium input.
            newFragment.setCreateStadiumListener(object : CreateStadiumListener {
                override fun onStadiumCreated(name: String, address: String) {
                    tilStadium.editText?.setText(name)
                    newStadiumName = name
                    newStadiumAddress = address
                }
            })
            newFragment.show(fm, CreateStadiumFragment::class.java.simpleName)
        } catch (_: Exception) {
        }
    }

    private fun displayOtherEventsFields() {
        setVisible(llInformation)
        setGone(tilMatchType)
        setGone(tilFormat)
        // Season is offered only when editing an existing event.
        tilSeason.visibility = if (isUpdating) View.VISIBLE else View.GONE

        setVisible(tilName)
        tilName.hint = getString(R.string.hint_event_name)
        setVisible(tilDescription)

        setGone(tilGameNumber)
        setGone(tilCupRound)
        setGone(tilOpponent)
        setGone(llColors)

        // Recurrence can be set only at creation, not when updating.
        if (!isUpdating) {
            setVisible(llRecurrence)
            tvRecurrence.setText(R.string.label_recurring_event)
        }

        setVisible(tilEventDateTime)
        tilEventDateTime.hint = getString(R.string.hint_event_date_time)
        setVisible(tilEventEndDateTime)
        tilEventEndDateTime.hint = getString(R.string.hint_event_end_date_time)
        setVisible(tilMeetingDate)
        setVisible(tilMeetingLocation)
        setVisible(tvEventLocation)
        tvEventLocation.setText(R.string.label_event_location)
        setVisible(rgEventLocation)

        // Stadium is shown by default; displayOtherLocationFields swaps it for a free address
        // field.
        setVisible(tilStadium)
        tilEventLocation.hint = getString(R.string.hint_event_address)
        // Home or away applies only to matches, so it is hidden for other events.
        setGone(tvHomeAway)
        setGone(rgHomeAway)

        setVisible(llInvitationParameters)
        fillInviteParameters()
        setVisible(btnValidate)
    }

    private fun displayOtherLocationFields() {
        setGone(tilStadium)
        setVisible(tilEventLocation)
    }
}
