package com.calsator.android.event.creation

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class CreateEventInfoFragment : Fragment() {

    private lateinit var tilName: TextInputLayout
    private lateinit var tilDescription: TextInputLayout
    private lateinit var tilOpponent: TextInputLayout
    private lateinit var tilGameNumber: TextInputLayout
    private lateinit var tilCupRound: TextInputLayout
    private lateinit var tilFormat: TextInputLayout
    private lateinit var tvHomeAway: TextView
    private lateinit var rgHomeAway: View
    private lateinit var tilEventDateTime: TextInputLayout
    private lateinit var tilEventEndDateTime: TextInputLayout
    private lateinit var tilMeetingDate: TextInputLayout
    private lateinit var tilMeetingLocation: TextInputLayout
    private lateinit var tvEventLocation: TextView
    private lateinit var rgEventLocation: View
    private lateinit var rbLocation: RadioButton
    private lateinit var tilStadium: TextInputLayout
    private lateinit var tilEventLocation: TextInputLayout
    private lateinit var btnValidate: Button
    private lateinit var llColors: View
    private lateinit var llRecurrence: View
    private lateinit var checkBoxRecurrence: CheckBox
    private lateinit var tvRecurrence: TextView
    private lateinit var llInvitationParameters: View
    private lateinit var tilSeason: TextInputLayout

    private var eventCategory: EventCategory? = null

    private lateinit var createEventHelper: CreateEventHelper

    private var selectedCategory: Int = 0

    private var currentCategorySlugName: String? = null


    // Shows, hides and relabels the form fields according to the selected event category
    private fun handleSelectedCategory() {
        // The slug is refreshed before anything else so that every later step in this method sees
        // the newly selected category.
        currentCategorySlugName = createEventHelper.getCategorySlugName(selectedCategory)
        resetErrorMessages()

        val shouldDisplayFormatChoice = createEventHelper.shouldDisplayFormatChoice()

        // The shared defaults below apply to every category and are reapplied on each selection.
        // The when block then overrides them, so a label that only the tournament branch changes
        // goes back to the game wording when the user switches away from tournament.
        tilFormat.visibility = if (shouldDisplayFormatChoice) View.VISIBLE else View.GONE
        tilDescription.setVisible()
        tilSeason.visibility = if(isUpdating()) View.VISIBLE else View.GONE
        // The start, end and meeting-location fields are hidden while recurrence is checked,
        // because a recurring event does not take a single date.
        tilEventDateTime.visibility = if(checkBoxRecurrence.isChecked) View.GONE else View.VISIBLE
        tilEventDateTime.hint = getString(R.string.hint_game_date_time)
        tilEventEndDateTime.visibility = if(checkBoxRecurrence.isChecked) View.GONE else View.VISIBLE
        tilEventEndDateTime.hint = getString(R.string.hint_game_end_date_time)
        tilMeetingDate.setVisible()
        tilMeetingLocation.visibility = if(checkBoxRecurrence.isChecked) View.GONE else View.VISIBLE
        tvEventLocation.setVisible()
        tvEventLocation.setText(R.string.label_game_location)
        rgEventLocation.setVisible()
        // The stadium field and the free address field are mutually exclusive. A checked
        // rbLocation shows the address field and hides the stadium field.
        tilStadium.visibility = if(rbLocation.isChecked) View.GONE else View.VISIBLE
        tilEventLocation.visibility = if(rbLocation.isChecked) View.VISIBLE else View.GONE
        tilEventLocation.hint = getString(R.string.hint_game_address)
        btnValidate.setVisible()

        eventCategory = createEventHelper.getEventCategory(selectedCategory)
        // A null or unlisted category falls through to the empty else branch. In that case only
        // the shared defaults apply, and the category-specific fields keep whatever state the
        // previous selection left them in.
        when (eventCategory) {
            EventCategory.NEW_GAME -> {
                tilName.setGone()
                tilOpponent.setVisible()
                tilGameNumber.setGone()
                tilCupRound.setGone()
                llColors.setGone()
                // Recurrence is only offered when creating an event. When updating, llRecurrence
                // is not touched here.
                if(!isUpdating()){
                    llRecurrence.setVisible()
                    tvRecurrence.setText(R.string.label_recurring_game)
                }
                tvHomeAway.setVisible()
                rgHomeAway.setVisible()
            }

            EventCategory.NEW_CHAMPIONSHIP_GAME, EventCategory.NEW_CHAMPIONSHIP -> {
                if(eventCategory == EventCategory.NEW_CHAMPIONSHIP){
                    tilName.setVisible()
                    tilName.hint = getString(R.string.hint_championship_name)
                    // The name is cleared on every selection of this category, so any text already
                    // typed is lost when the category changes.
                    tilName.editText?.setText("")
                }else{
                    tilName.setGone()
                }
                tilOpponent.setVisible()
                tilGameNumber.setVisible()
                tilCupRound.setGone()
                llColors.setGone()

                if(!isUpdating()){
                    llRecurrence.setVisible()
                    tvRecurrence.setText(R.string.label_recurring_game)

                }
                tvHomeAway.setVisible()
                rgHomeAway.setVisible()
            }

            EventCategory.NEW_CUP, EventCategory.NEW_CUP_GAME -> {
                // Cup categories never allow recurrence. The box is unchecked and its row hidden
                // so a cup cannot be saved as recurring.
                if(checkBoxRecurrence.isChecked) checkBoxRecurrence.isChecked = false
                if(eventCategory == EventCategory.NEW_CUP){
                    tilName.setVisible()
                    tilName.hint = getString(R.string.hint_cup_name)
                    tilName.editText?.setText("")
                }else{
                    tilName.setGone()
                }
                tilOpponent.setVisible()
                tilGameNumber.setGone()
                tilCupRound.setVisible()
                llColors.setGone()

                llRecurrence.setGone()
                tvHomeAway.setVisible()
                rgHomeAway.setVisible()
            }

            EventCategory.NEW_TRAINING -> {
                tilName.setGone()
                tilOpponent.setGone()
                tilGameNumber.setGone()
                tilCupRound.setGone()
                llColors.setVisible()
                if(!isUpdating()){
                    llRecurrence.setVisible()
                    tvRecurrence.setText(R.string.label_recurring_game)
                }
                tvHomeAway.setGone()
                rgHomeAway.setGone()

            }

            EventCategory.NEW_TOURNAMENT -> {
                tilName.setVisible()
                tilName.hint = getString(R.string.hint_tournament_name)
                tilName.editText?.setText("")
                tilOpponent.setGone()
                tilGameNumber.setGone()
                tilCupRound.setGone()
                llColors.setGone()
                if(!isUpdating()){
                    llRecurrence.setVisible()
                    tvRecurrence.setText(R.string.label_recurring_tournament)
                }
                // Tournament is the only branch that overrides the date, location and address
                // wording set in the shared defaults above.
                tilEventDateTime.hint = getString(R.string.hint_tournament_date_time)
                tilEventEndDateTime.hint = getString(R.string.hint_tournament_end_date_time)
                tvEventLocation.setText(R.string.label_tournament_location)
                tilEventLocation.hint = getString(R.string.hint_tournament_address)
                tvHomeAway.setGone()
                rgHomeAway.setGone()
            }

            else -> {}
        }

        // This runs for every category, after the per-category fields have been set.
        llInvitationParameters.setVisible()
        fillInviteParameters()
    }

}
