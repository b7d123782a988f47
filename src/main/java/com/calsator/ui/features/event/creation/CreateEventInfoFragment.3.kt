/*
 * Drives the event creation and editing form: it shows or hides fields according to the event type
 * and the chosen match category, sets the action bar title, and shows when invitations will be
 * sent. That send time is worked out from startAt minus invitationDelay. The opponent and stadium
 * dialogs report back through callbacks, which write into the form fields and into
 * selectedOpponent, newStadiumName and newStadiumAddress. createEventHelper is lateinit and must
 * be assigned before displayMatchFields runs.
 */
package com.calsator.ui.features.event.creation

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setText
import com.calsator.ui.core.extensions.screens.setTextColorRes
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.features.event.other.NewOpponentDialog
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class CreateEventInfoFragment : Fragment() {
    private var actionBar: ActionBar? = null
    private lateinit var llInformation: View
    private lateinit var llRecurrence: View
    private lateinit var llInvitationParameters: View

    private lateinit var rgEventLocation: View
    private lateinit var tilName: TextInputLayout
    private lateinit var tilMatchType: TextInputLayout
    private lateinit var tilFormat: TextInputLayout
    private lateinit var tilOpponent: TextInputLayout
    private lateinit var tilSeason: TextInputLayout
    private lateinit var tilDescription: TextInputLayout

    private lateinit var tilEventDateTime: TextInputLayout
    private lateinit var tilMeetingDate: TextInputLayout
    private lateinit var tilEventEndDateTime: TextInputLayout

    private lateinit var tilMeetingLocation: TextInputLayout
    private lateinit var tilEventLocation: TextInputLayout
    private lateinit var tilStadium: TextInputLayout

    private lateinit var checkBoxRecurrence: CheckBox
    private lateinit var checkBoxAutoInvite: SwitchCompat
    private lateinit var checkBoxResetAttendees: CheckBox

    private lateinit var tvRegistrationDelay: TextView
    private lateinit var tvInvitationDate: TextView

    private lateinit var btnValidate: Button

    private lateinit var tvEventLocation: TextView

    /**
     * A pending category to preselect. displayMatchFields consumes it once and then clears it.
     */
    private var requiredEventType: String? = null

    /**
     * Read by the launch-date display, which clones it before doing any arithmetic, so showing the
     * date never shifts the event start.
     */
    val startAt: GregorianCalendar = GregorianCalendar()
    /**
     * first is the number of days and second the number of hours, as both display methods read it;
     * the default (0, 0) puts the launch at the event start.
     */
    private var invitationDelay: Pair<Int, Int> = Pair(0, 0)

    /**
     * -1 means no match category has been picked yet, and while it stays -1 nearly every match
     * field is hidden.
     */
    private var selectedCategory: Int = -1
    /**
     * Reset to -1 when the user types a new opponent in the dialog, so the value is not tied to a
     * list position.
     */
    private var selectedOpponent: Int = -1

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var createEventHelper: CreateEventHelper
    private var eventType: EventType? = null

    /**
     * Set only by the stadium dialog callback, together with newStadiumAddress.
     */
    private var newStadiumName: String? = null
    private var newStadiumAddress: String? = null

    private fun displayFields() {
        resetErrorMessages()

        // Dispatch compares ordinals, so a null eventType matches no branch and leaves the fields
        // as they are.
        when (eventType?.ordinal) {
            EventType.MATCH.ordinal -> displayMatchFields()
            EventType.TRAINING.ordinal -> displayTrainingFields()
            EventType.OTHER_EVENT.ordinal -> displayOtherEventsFields()
        }

        // When editing, the edit title wins over every per-type title.
        if (isUpdating) {
            actionBar?.setTitle(R.string.create_event_edit_title)
        } else {
            when (eventType?.ordinal) {
                EventType.MATCH.ordinal -> actionBar?.setTitle(R.string.create_event_match_title)
                EventType.TRAINING.ordinal -> actionBar?.setTitle(R.string.create_event_training_title)
                EventType.OTHER_EVENT.ordinal -> actionBar?.setTitle(R.string.create_event_other_title)
            }
        }
    }

    private fun displayInvitationDelay() {
        // Without an attached context nothing is updated.
        context?.let {
            val days = invitationDelay.first
            val hours = invitationDelay.second
            // Each count picks its plural form and is formatted into it, and the two results are
            // joined with one space.
            val daysStr = it.resources.getQuantityString(R.plurals.days, days, days)
            val hoursStr = it.resources.getQuantityString(R.plurals.hours, hours, hours)
            tvRegistrationDelay.text = "$daysStr $hoursStr"
        }
    }

    // Shows when the invitations will be sent: the event start minus the invitation delay.
    private fun displayInvitationLaunchDateIfNeeded() {
        val now = Date()
        // Hidden for recurring events, when auto invite is off, or when the event start has
        // already passed.
        if (checkBoxRecurrence.isChecked || !checkBoxAutoInvite.isChecked || startAt.time.before(now)) {
            tvInvitationDate.setGone()
        } else {
            // Example: a start of 10 June 18:00 with a delay of (2, 3) gives a launch of 8 June
            // 15:00.
            val launchCal = startAt.clone() as GregorianCalendar
            launchCal.add(Calendar.DAY_OF_YEAR, -invitationDelay.first)
            launchCal.add(Calendar.HOUR_OF_DAY, -invitationDelay.second)
            val launchDateBeforeNow = launchCal.time.before(now)
            // An existing event whose launch time has passed shows nothing unless attendees are
            // reset; otherwise a past launch shows the grey "coming soon" text.
            if (isUpdating && launchDateBeforeNow && !checkBoxResetAttendees.isChecked) {
                tvInvitationDate.setGone()
            } else {
                tvInvitationDate.setVisible()
                if (!launchDateBeforeNow) {
                    tvInvitationDate.setTextColorRes(R.color.mainBlue)
                    val date = LocaleUtils.formatDate(launchCal.time)
                    val time = LocaleUtils.formatTime(launchCal.time)
                    val resId =
                        if (UserDataManager.currentTeamIsFemaleTeam()) R.string.g_the_text_female else R.string.g_the_text
                    tvInvitationDate.setText(resId, date, time)
                } else {
                    tvInvitationDate.setTextColorRes(R.color.textGrey)
                    val resId =
                        if (UserDataManager.currentTeamIsFemaleTeam()) R.string.female_coming_soon else R.string.coming_soon
                    tvInvitationDate.setText(resId)
                }
            }
        }
    }

    private fun displayMatchFields() {
        llInformation.setVisible()

        // If the helper offers no category choice, category 0 is forced so the match fields are
        // shown straight away.
        if (!createEventHelper.shouldDisplayCategoryChoice()) {
            tilMatchType.setGone()
            selectedCategory = 0
        } else {
            tilMatchType.setVisible()
        }

        if (selectedCategory != -1) {
            handleSelectedCategory()
        } else {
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

        // A required type overrides the user's selection: its index selects both the label shown
        // and the category that is then handled.
        requiredEventType?.let {
            selectedCategory = createEventHelper.getRequiredCategoryIndex(it)
            tilMatchType.editText?.setText(createEventHelper.getMatchTypeChoices()[selectedCategory])
            handleSelectedCategory()
        }
        // Cleared so that later calls keep whatever the user picks.
        requiredEventType = null
    }

    private fun displayNewOpponentDialog() {
        val newOpponentDialog = NewOpponentDialog()
        // The typed name fills the opponent field directly.
        newOpponentDialog.setOnValidate {
            tilOpponent.editText?.setText(it)
            selectedOpponent = -1
        }

        newOpponentDialog.show(parentFragmentManager, "NewOpponentDialog")
    }

    private fun displayNewStadiumDialog() {
        try {
            // Any fragment tagged "dialog" is removed in a separate transaction before the stadium
            // dialog is shown under its class name.
            val transaction = parentFragmentManager.beginTransaction()
            parentFragmentManager.findFragmentByTag("dialog")?.let {
                transaction.remove(it)
            }
            transaction.commit()
            val createStadiumDialog = CreateStadiumFragment()
            createStadiumDialog.setCreateStadiumListener(object : CreateStadiumListener {
                // Shows the new stadium's name and keeps both name and address for later use.
                override fun onStadiumCreated(name: String, address: String) {
                    tilStadium.editText?.setText(name)
                    newStadiumName = name
                    newStadiumAddress = address
                }
            })
            createStadiumDialog.show(
                parentFragmentManager,
                CreateStadiumFragment::class.java.simpleName
            )
        } catch (e: Exception) {
        }
    }

}
