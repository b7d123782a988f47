package com.calsator.ui.features.event.creation

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.calsator.android.R
import com.calsator.data.remote.dtos.responses.RegistrationParameter
import com.calsator.domain.models.Event
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.isNotNull
import kotlin.Pair

class CreateEventInfoFragment : Fragment() {
    private enum class Attribute {
        MatchType, Format, Opponent, CupRound, Stadium, Season
    }

    companion object {
        /**
         * Zero days and zero hours, used as the invitation delay when the parameters carry no
         * auto-registration hours.
         */
        private val DEFAULT_INVITATION_DELAY = 0 to 0
    }

    private lateinit var checkBoxAutoInvite: SwitchCompat
    private lateinit var checkBoxAutoReminder: SwitchCompat
    private lateinit var checkBoxWaitingList: SwitchCompat
    private lateinit var checkboxHideAttendances: SwitchCompat

    private var selectedFormat: Int = 0
    /**
     * Null until fillInviteParameters runs; after that it holds a days-and-hours pair from
     * convertHoursToDaysAndHours, or the default.
     */
    private var invitationDelay: Pair<Int, Int>? = null

    private var waitingListSize: Int = 0
    private lateinit var tvWaitingListSize: TextView

    lateinit var createEventHelper: CreateEventHelper

    private var currentCategorySlugName: String? = null
    private var updateCategorySlugName: String? = null

    private var event: Event? = null

    /**
     * Sets every invitation switch and value from a single RegistrationParameter, so each call
     * overwrites whatever the switches showed before.
     */
    private fun fillInviteParameters() {
        // If the selected category still equals updateCategorySlugName, the event's saved
        // parameters are reused. After a category change, the helper's parameters for the new
        // category are used instead. Two null slugs also count as equal.
        val regParams: RegistrationParameter? =
            if (currentCategorySlugName == updateCategorySlugName) {
                event?.registrationParameters
            } else {
                createEventHelper.getRegistrationParametersForCategory(currentCategorySlugName)
            }
        checkBoxAutoInvite.isChecked = regParams?.autoRegistrationHours.isNotNull()

        invitationDelay = if (regParams?.autoRegistrationHours.isNotNull()) createEventHelper.convertHoursToDaysAndHours(
            regParams!!.autoRegistrationHours!!
        ) else DEFAULT_INVITATION_DELAY

        displayInvitationDelay()

        checkBoxAutoReminder.isChecked = regParams?.autoReminder.isTrue()

        checkBoxWaitingList.isChecked = regParams?.waitingListLimit.isNotNull()
        // With no waiting-list limit, the size falls back to the size of selectedFormat, so the
        // label still shows a number while the switch is off.
        waitingListSize = if (regParams?.waitingListLimit.isNotNull())
            (regParams?.waitingListLimit as Number).toInt()
        else createEventHelper.getFormatSize(selectedFormat)
        // With no attached context the label stays unchanged, even though waitingListSize has
        // already been updated.
        context?.let {
            tvWaitingListSize.text = it.resources.getQuantityString(
                R.plurals.waiting_list_size,
                waitingListSize,
                waitingListSize
            )
        }

        checkboxHideAttendances.isChecked = regParams?.hideAttendance.isTrue()

        checkIfShouldDisplayApplyToAll()
    }

    /**
     * An empty opponent list skips the picker and opens the dialog for a new opponent.
     */
    private fun handleOpponentChoice() {
        if (eventDataResponse.opponents.isNotEmpty())
            showChoiceForAttribute(Attribute.Opponent)
        else displayNewOpponentDialog()
    }


}
