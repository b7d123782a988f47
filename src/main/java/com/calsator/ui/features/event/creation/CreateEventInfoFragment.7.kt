/*
 * Configures the event creation form for a chosen category. The selected category index is
 * resolved through the injected helper into a slug name and a category value, and the form's views
 * are then shown, hidden and relabelled to match. A common pass first sets the fields shared by
 * all categories, based on the recurrence checkbox, the location radio button and whether an
 * existing event is being updated. A per-category pass then overrides parts of that setup. The
 * view references and the helper must be set before handleSelectedCategory runs, because lateinit
 * access fails otherwise.
 */
package com.calsator.ui.features.event.creation

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.R
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import javax.inject.Inject

class CreateEventInfoFragment : Fragment() {

    /**
     * Index handed to the helper to look up both the slug name and the category; it starts at 0.
     */
    private var selectedCategory = 0
    private var currentCategorySlugName: String? = null

    // vue
    private lateinit var rgHomeAway: View
    private lateinit var rgEventLocation: View
    private lateinit var rbLocation: RadioButton
    private lateinit var tilStadium: TextInputLayout
    private lateinit var tilOpponent: TextInputLayout
    private lateinit var tilCupRound: TextInputLayout
    private lateinit var tilEventLocation: TextInputLayout
    private lateinit var tilMeetingLocation: TextInputLayout
    private lateinit var tilEventDateTime: TextInputLayout
    private lateinit var tilEventEndDateTime: TextInputLayout
    private lateinit var tilGameNumber: TextInputLayout
    private lateinit var tilMeetingDate: TextInputLayout
    private lateinit var tilDescription: TextInputLayout
    private lateinit var tilSeason: TextInputLayout
    private lateinit var tilName: TextInputLayout
    private lateinit var tilFormat: TextInputLayout

    private lateinit var btnValidate: Button
    private lateinit var checkBoxRecurrence: CheckBox
    private lateinit var llRecurrence: View
    private lateinit var llInvitationParameters: View
    private lateinit var llColors: View
    private lateinit var tvHomeAway: TextView
    private lateinit var tvRecurrence: TextView
    private lateinit var tvEventLocation: TextView

    /**
     * Null until handleSelectedCategory resolves it. A null or unlisted value matches the empty
     * else branch, which leaves the category-specific views as they were.
     */
    private var eventCategory: EventCategory? = null
    /**
     * Must be injected before handleSelectedCategory is called, because it supplies the slug name,
     * the format option and the category.
     */
    @Inject
    lateinit var createEventHelper: CreateEventHelper

    /**
     * Applies the common form setup, then shows or hides the fields that apply
     * to the selected event category, and finally fills the invitation parameters.
     */
    private fun handleSelectedCategory() {
        currentCategorySlugName = createEventHelper.getCategorySlugName(selectedCategory)
        resetErrorMessages()
        tilFormat.visibility = if(createEventHelper.shouldDisplayFormatChoice()) View.VISIBLE else View.GONE
        tilDescription.setVisible()
        tilSeason.visibility = if(isUpdating())  View.VISIBLE else View.GONE
        // With recurrence checked, the start date, end date and meeting location fields are
        // hidden; with it unchecked, all three are shown.
        tilEventDateTime.visibility = if (checkBoxRecurrence.isChecked) View.GONE else View.VISIBLE
        // Default hints are set before the category branch so the EVENT case can replace them
        // afterwards; the location title and hint below work the same way.
        tilEventDateTime.hint = getString(R.string.field_start_date_hint)
        tilEventEndDateTime.visibility = if (checkBoxRecurrence.isChecked) View.GONE else View.VISIBLE
        tilEventEndDateTime.hint = getString(R.string.field_end_date_hint)

        // meeting fields

        tilMeetingDate.setVisible()
        tilMeetingLocation.visibility = if (checkBoxRecurrence.isChecked) View.GONE else View.VISIBLE

        tvEventLocation.setVisible()
        tvEventLocation.setText(R.string.field_event_location_title)

        rgEventLocation.setVisible()
        // The location radio button picks one of two inputs: checked shows the free location field
        // and hides the stadium field, and unchecked does the opposite.
        tilStadium.visibility = if (rbLocation.isChecked) View.GONE else View.VISIBLE
        tilEventLocation.visibility = if (rbLocation.isChecked) View.VISIBLE else View.GONE
        tilEventLocation.hint = getString(R.string.field_location_hint)

        // action button
        btnValidate.setVisible()

        eventCategory = createEventHelper.getEventCategory(selectedCategory)

        when (eventCategory) {
            EventCategory.TRAINING -> {
                tilName.setGone()
                tilOpponent.setVisible()
                tilGameNumber.setGone()
                tilCupRound.setGone()
                llColors.setGone()
                // When updating, the recurrence panel is not touched here, so it keeps whatever
                // visibility it already had.
                if (!isUpdating()) {
                    llRecurrence.setVisible()
                    tvRecurrence.setText(R.string.creation_event_field_recurrence_title)
                }
                tvHomeAway.setVisible()
                rgHomeAway.setVisible()
            }

            EventCategory.MATCH,
            EventCategory.NEW_CHAMPIONSHIP -> {
                // Both categories share this branch, but only a new championship shows the name
                // field. Its text is emptied so an entry typed under another category is not
                // carried over.
                if (eventCategory == EventCategory.NEW_CHAMPIONSHIP) {
                    tilName.setVisible()
                    tilName.hint = getString(R.string.field_championship_title_hint)
                    tilName.editText?.setText("")
                } else
                    tilName.setGone()
                tilOpponent.setVisible()
                tilGameNumber.setVisible()
                tilCupRound.setGone()
                llColors.setGone()
                if (!isUpdating()) {
                    llRecurrence.setVisible()
                    tvRecurrence.setText(R.string.creation_event_field_recurrence_title)
                }
                tvHomeAway.setVisible()
                rgHomeAway.setVisible()
            }

            EventCategory.CUP_MATCH,
            EventCategory.NEW_CUP -> {
                // We should not have recurrence for a CUP
                if (checkBoxRecurrence.isChecked)
                    // Unchecked so a recurrence chosen under another category is not kept for a
                    // cup. The recurrence panel is also hidden below, even when updating.
                    checkBoxRecurrence.isChecked = false

                if (eventCategory == EventCategory.NEW_CUP) {
                    tilName.setVisible()
                    tilName.hint = getString(R.string.field_cup_title_hint)
                    tilName.editText?.setText("")
                } else
                    tilName.setGone()
                tilOpponent.setVisible()
                tilGameNumber.setGone()
                tilCupRound.setVisible()
                llColors.setGone()
                llRecurrence.setGone()
                tvHomeAway.setVisible()
                rgHomeAway.setVisible()
            }

            // EVENT is the only case that shows the name field while hiding the opponent and
            // home/away views. It also relabels the date inputs as date-time and the location
            // input as an address.
            EventCategory.EVENT -> {
                tilName.setVisible()
                tilName.hint = getString(R.string.field_event_title_hint)
                tilName.editText?.setText("")
                tilOpponent.setGone()
                tilGameNumber.setGone()
                tilCupRound.setGone()
                llColors.setGone()
                if (!isUpdating()) {
                    llRecurrence.setVisible()
                    tvRecurrence.setText(R.string.creation_event_field_great_recurrence_title)
                }
                tilEventDateTime.hint = getString(R.string.creation_event_field_date_time_hint)
                tilEventEndDateTime.hint = getString(R.string.creation_event_field_end_date_time_hint)
                tvEventLocation.setText(R.string.creation_event_field_address_title)
                tilEventLocation.hint = getString(R.string.creation_event_field_address_hint)
                tvHomeAway.setGone()
                rgHomeAway.setGone()
            }

            // TEAM is the only case that shows the colour section, and it hides the name,
            // opponent, game number and cup round fields.
            EventCategory.TEAM -> {
                tilName.setGone()
                tilOpponent.setGone()
                tilGameNumber.setGone()
                tilCupRound.setGone()
                llColors.setVisible()
                if (!isUpdating()) {
                    llRecurrence.setVisible()
                    tvRecurrence.setText(R.string.creation_event_field_recurrence_title)
                }
                tvHomeAway.setGone()
                rgHomeAway.setGone()
            }
            else -> {
            }
        }
        // Runs after the branch for every category, including the empty else case.
        llInvitationParameters.setVisible()
        fillInviteParameters()
    }

}
