/*
 * Runs the event-creation form. Each choice field is a read-only text field that opens a dialog
 * when touched, and the dialog puts the picked label in the field and the picked index in a
 * matching selected* field. showChoiceForAttribute serves six list attributes through one
 * Attribute switch. Colors, weekdays, end date and invitation delay each have their own dialog.
 * createEventHelper supplies every list and label shown here, so it must be initialized before any
 * chooser opens, and the stored indices are positions in those helper lists.
 */
package com.calsator.ui.features.event.creation

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.calsator.domain.models.Event
import com.calsator.ui.core.views.widgets.NoCopyPasteEditText
import com.calsator.ui.core.views.widgets.TextInputLayoutListener
import java.util.Calendar
import java.util.GregorianCalendar

class CreateEventInfoFragment : Fragment() {
    private lateinit var tilCupRound: TextInputLayout
    private lateinit var tilStadium: TextInputLayout
    private lateinit var tilFirstColor: TextInputLayout
    private lateinit var tilFormat: TextInputLayout
    private lateinit var tilMatchType: TextInputLayout
    private lateinit var tilOpponent: TextInputLayout
    private lateinit var tilRecurrenceDays: TextInputLayout
    private lateinit var tilSeason: TextInputLayout
    private lateinit var tilSecondColor: TextInputLayout

    /**
     * Event start time. showEndAtDatePicker copies its date and time to build the default end
     * time.
     */
    private val startAt = GregorianCalendar()

    private lateinit var createEventHelper: CreateEventHelper

    /**
     * Set by the match-type chooser (Attribute.MatchType); no separate category attribute exists.
     */
    private var selectedCategory = 0
    private var selectedCupRound = 0
    private var selectedFirstColor = 0
    private var selectedFormat = 0
    private var selectedOpponent = 0
    /**
     * One entry per weekday (0 = Monday), as the days chooser lists them.
     */
    private val selectedRecurrenceDays = BooleanArray(7)
    private var selectedSecondColor = 0
    private var selectedSeason = 0
    private var selectedStadium = 0
    /**
     * Null until the delay picker reports a pair. The current value is handed back to the picker
     * so that reopening it shows the last choice.
     */
    private var invitationDelay: Pair<Int, Int>? = null

    /**
     * Both are cleared when an existing stadium is picked from the list, so the new-stadium entry
     * and a listed stadium do not both stay set.
     */
    private var newStadiumName: String? = null
    private var newStadiumAddress: String? = null

    private var endDatePickerDialog: DatePickerDialog? = null
    /**
     * While false, showEndAtDatePicker assigns endAt before the dialog needs it. endAt is
     * lateinit, so reading it before that first assignment throws.
     */
    private var endAtIsSet: Boolean = false
    private lateinit var endAt: GregorianCalendar

    private var event: Event? = null

    private enum class Attribute {
        MatchType,
        Format,
        Opponent,
        CupRound,
        Stadium,
        Season
    }

    /**
     * Splits touches on a chooser field into reset and open. The field's edit text must be a
     * NoCopyPasteEditText or null, otherwise the cast throws.
     */
    private fun setUpResetTextInputLayout(textInputLayout: TextInputLayout, textInputLayoutListener: TextInputLayoutListener) {
        (textInputLayout.editText as NoCopyPasteEditText?)?.let { editText ->
            editText.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    closeKeyboard()
                    // Index 2 of compoundDrawables is the right-hand drawable. When none is set,
                    // every tap counts as a click.
                    val drawable = textInputLayout.editText?.compoundDrawables?.get(2)
                    if (drawable == null) {
                        textInputLayoutListener.onClick()
                    } else {
                        // The clear icon sits at the right edge of the field, so a touch whose x
                        // lies within the icon's width from the field's right edge counts as a
                        // reset; any other touch opens the chooser. x and width are both relative
                        // to the field itself.
                        val clearDrawableStart = textInputLayout.editText!!.width - drawable.bounds.width()
                        // For example, a field 600 px wide with a 48 px icon gives 552, so a tap
                        // at x 560 resets and a tap at x 300 opens the chooser.
                        if (event.x >= clearDrawableStart) {
                            textInputLayoutListener.onReset()
                        } else {
                            textInputLayoutListener.onClick()
                        }
                    }
                    // The touch is consumed here, so performClick is called to keep click and
                    // accessibility handling firing.
                    view.performClick()
                    return@setOnTouchListener true
                }

                // Only ACTION_UP is handled. Other actions return false and pass on to the field's
                // own touch handling.
                return@setOnTouchListener false
            }

            // addTextChangedListener adds a listener, so running this setup twice on one field
            // attaches two listeners.
            editText.addTextChangedListener(TextChangedListener(editText))
        }
    }

    /**
     * Does nothing when the fragment has no context. title and choices are fixed first and
     * captured by the item callback, so the tapped index refers to the same array the dialog
     * showed.
     */
    private fun showChoiceForAttribute(attribute: Attribute) {
        context?.let {
            closeKeyboard()

            val choices: Array<String>
            val title: String?
            when (attribute) {
                Attribute.MatchType -> {
                    title = tilMatchType.hint?.toString()
                    choices = createEventHelper.matchTypeChoices
                }
                Attribute.Format -> {
                    title = tilFormat.hint?.toString()
                    choices = createEventHelper.formatChoices
                }
                Attribute.Opponent -> {
                    title = tilOpponent.hint?.toString()
                    choices = createEventHelper.opponentChoices
                }
                Attribute.CupRound -> {
                    title = tilCupRound.hint?.toString()
                    choices = createEventHelper.cupRounds
                }
                Attribute.Stadium -> {
                    title = tilStadium.hint?.toString()
                    choices = createEventHelper.stadiums
                }
                Attribute.Season -> {
                    title = tilSeason.hint?.toString()
                    choices = createEventHelper.seasons
                }
            }

            val builder = MaterialAlertDialogBuilder(it, R.style.ThemeOverlay_DialogStyle_AlertDialog)
                    .setTitle(title)
                    .setItems(choices) { dialog, which ->
                when (attribute) {
                    Attribute.MatchType -> {
                        tilMatchType.editText?.setText(choices[which])
                        // The index is stored before handleSelectedCategory runs, so that call
                        // runs after the new value is in place.
                        selectedCategory = which

                        handleSelectedCategory()
                    }
                    Attribute.Format -> {
                        tilFormat.editText?.setText(choices[which])
                        selectedFormat = which
                    }
                    Attribute.Opponent -> {
                        tilOpponent.editText?.setText(choices[which])
                        selectedOpponent = which
                    }
                    Attribute.CupRound -> {
                        tilCupRound.editText?.setText(choices[which])
                        // A valid pick clears any error shown on the cup-round field.
                        tilCupRound.error = null
                        tilCupRound.isErrorEnabled = false
                        selectedCupRound = which
                    }
                    Attribute.Stadium -> {
                        tilStadium.editText?.setText(choices[which])
                        selectedStadium = which
                        newStadiumName = null
                        newStadiumAddress = null
                    }
                    Attribute.Season -> {
                        tilSeason.editText?.setText(choices[which])
                        selectedSeason = which
                    }
                }

                dialog.dismiss()
            }

            // Only the Opponent and Stadium choosers get a positive button, which opens a dialog
            // for adding a new entry.
            when (attribute) {
                Attribute.Opponent -> {
                    builder.setPositiveButton(R.string.lbl_add_opponent) { _, _ ->
                        displayNewOpponentDialog()
                    }
                }
                Attribute.Stadium -> {
                    builder.setPositiveButton(R.string.lbl_add_stadium) { _, _ ->
                        displayNewStadiumDialog()
                    }
                }
                else -> {
                    // No need for positive button
                }
            }

            builder.show()
        }
    }

    /**
     * isFirst chooses which field, and which selected index, the tapped color updates.
     */
    private fun showColorChoices(isFirst: Boolean) {
        context?.let {
            closeKeyboard()

            val choices = createEventHelper.colorsNames
            val title: String?

            val adapter = ColorChoicesAdapter(it, choices, this)

            if (isFirst) {
                title = tilFirstColor.hint?.toString()
            } else {
                title = tilSecondColor.hint?.toString()
            }

            AlertDialog.Builder(it)
                    .setTitle(title)
                    .setAdapter(adapter) { dialog, which ->
                        if (isFirst) {
                            tilFirstColor.editText?.setText(choices[which])
                            // The label is drawn in the picked color itself, so the field also
                            // shows a sample of it.
                            tilFirstColor.editText?.setTextColor(createEventHelper.getColorForPosition(which))
                            selectedFirstColor = which
                        } else {
                            tilSecondColor.editText?.setText(choices[which])
                            tilSecondColor.editText?.setTextColor(createEventHelper.getColorForPosition(which))
                            selectedSecondColor = which
                        }

                        dialog.dismiss()
                    }
                    .show()
        }
    }

    /**
     * The dialog edits the copy allDays. Cancel therefore leaves selectedRecurrenceDays unchanged,
     * and only OK writes the checks back.
     */
    private fun showDaysChoices() {
        context?.let {
            val choices = createEventHelper.daysChoices
            val allDays = BooleanArray(choices.size)

            // choices.size must not exceed 7, the length of selectedRecurrenceDays, or arraycopy
            // throws.
            System.arraycopy(selectedRecurrenceDays, 0, allDays, 0, choices.size)

            AlertDialog.Builder(it)
                    .setMultiChoiceItems(choices, allDays) { _, which, isChecked ->
                        allDays[which] = isChecked
                    }
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        System.arraycopy(allDays, 0, selectedRecurrenceDays, 0, allDays.size)

                        // The field text is rebuilt from the whole array after the copy, and any
                        // earlier error on it is cleared.
                        tilRecurrenceDays.editText?.setText(createEventHelper.getDaysStringFromSelectedDays(selectedRecurrenceDays))
                        tilRecurrenceDays.error = null
                        tilRecurrenceDays.isErrorEnabled = false
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
        }
    }

    private fun showEndAtDatePicker() {
        if (!endAtIsSet) {
            // The default end is one hour after the start, for example 14:30 gives 15:30. At 23:xx
            // the hour becomes 24, which a lenient GregorianCalendar rolls to 00 on the next day.
            endAt = GregorianCalendar().apply {
                set(startAt.get(Calendar.YEAR), startAt.get(Calendar.MONTH), startAt.get(Calendar.DATE), startAt.get(Calendar.HOUR_OF_DAY) + 1, startAt.get(Calendar.MINUTE))
            }
        }

        // initEndDatePicker must assign endDatePickerDialog, or the show call below throws. Later
        // calls reuse the same instance.
        if (endDatePickerDialog == null) {
            initEndDatePicker()
        }

        endDatePickerDialog!!.show()
    }

    /**
     * parentFragmentManager throws when the fragment is not attached. The catch swallows that and
     * any other exception, so in those cases the picker simply does not open.
     */
    private fun showInvitationDelayPicker() {
        try {
            val fragmentManager = parentFragmentManager
            InvitationDelayPickerDialog().apply {
                setInvitationListener { i, j ->
                    invitationDelay = Pair(i, j)
                    displayInvitationDelay()
                    checkIfShouldDisplayApplyToAll()
                    displayInvitationLaunchDateIfNeeded()
                }
                // Passes the current delay, which may still be null, so the picker can start from
                // it.
                setInvitationDelay(invitationDelay)
            }.show(fragmentManager, "InvitationDelayPickerDialog")
        } catch (e: Exception) {
        }
    }
}
