package com.calsator.android.event.creation

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.utils.isVisible
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.setTimeHour
import com.calsator.android.utils.setTimeMinute
import java.util.Calendar
import java.util.GregorianCalendar

import kotlin.Pair

class CreateEventInfoFragment : Fragment() {

    private lateinit var tilMatchType: TextInputLayout
    private lateinit var tilFormat: TextInputLayout
    private lateinit var tilOpponent: TextInputLayout
    private lateinit var tilCupRound: TextInputLayout
    private lateinit var tilStadium: TextInputLayout
    private lateinit var tilFirstColor: TextInputLayout
    private lateinit var tilSecondColor: TextInputLayout
    private lateinit var tilSeason: TextInputLayout
    private lateinit var tilRecurrenceDays: TextInputLayout

    private lateinit var ivInvitationHelp: ImageView
    private lateinit var tvHelpAutoInvite: TextView
    private lateinit var tvHelpAutoReminder: TextView
    private lateinit var tvHelpWaitingList: TextView
    private lateinit var tvHelpApplyToSeason: TextView
    private lateinit var llApplyAll: View

    private lateinit var createEventHelper: CreateEventHelper

    val startAt: GregorianCalendar = GregorianCalendar()
    var endAt: GregorianCalendar? = null
    private var endAtIsSet = false
    private var meetingAt: GregorianCalendar? = null
    private val startTime: GregorianCalendar = GregorianCalendar()
    private val endTime: GregorianCalendar = GregorianCalendar()
    var endDatePickerDialog: DatePickerDialog? = null

    private var selectedCategory = 0
    private var selectedFormat = 0
    private var selectedOpponent = 0
    private var selectedSeason = 0
    private var selectedFirstColor = 0
    private var selectedSecondColor = 0
    private val selectedRecurrenceDays: BooleanArray = BooleanArray(0)
    private var selectedCupRound = 0
    private var selectedStadium = 0

    private var newStadiumName: String? = null
    private var newStadiumAddress: String? = null

    private var invitationDelay: Pair<Int, Int>? = null

    private enum class Attribute {
        MatchType, Format, Opponent, CupRound, Stadium, Season
    }

    private fun showChoiceForAttribute(attribute: Attribute) {
        // Returns without showing anything when the fragment is not attached.
        val context = context ?: return
        closeKeyboard()
        var title: String? = null
        var items = arrayOfNulls<String>(0)
        when (attribute) {
            Attribute.MatchType -> {
                title = tilMatchType.hint?.toString()
                items = createEventHelper.matchTypeChoices
            }
            Attribute.Format -> {
                title = tilFormat.hint?.toString()
                items = createEventHelper.formatChoices
            }
            Attribute.Opponent -> {
                title = tilOpponent.hint?.toString()
                items = createEventHelper.opponentChoices
            }
            Attribute.CupRound -> {
                title = tilCupRound.hint?.toString()
                items = createEventHelper.cupRounds
            }
            Attribute.Stadium -> {
                title = tilStadium.hint?.toString()
                items = createEventHelper.stadiums
            }
            Attribute.Season -> {
                title = tilSeason.hint?.toString()
                items = createEventHelper.seasons
            }
        }
        // The item index i is stored as the selected position, so it only stays meaningful while
        // the helper's choice arrays keep the same order.
        val dialog = MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme_Material)
                .setTitle(title)
                .setItems(items) { di, i ->
                    when (attribute) {
                        Attribute.MatchType -> {
                            tilMatchType.editText?.setText(items[i])
                            // The category drives other fields, so handleSelectedCategory runs
                            // after the new index is stored.
                            selectedCategory = i
                            handleSelectedCategory()
                        }
                        Attribute.Format -> {
                            tilFormat.editText?.setText(items[i])
                            selectedFormat = i
                        }
                        Attribute.Opponent -> {
                            tilOpponent.editText?.setText(items[i])
                            selectedOpponent = i
                        }
                        Attribute.CupRound -> {
                            tilCupRound.editText?.setText(items[i])
                            // Picking a round clears any earlier validation error on this field.
                            tilCupRound.setError(null)
                            tilCupRound.isErrorEnabled = false
                            selectedCupRound = i
                        }
                        Attribute.Stadium -> {
                            tilStadium.editText?.setText(items[i])
                            selectedStadium = i
                            // Choosing a listed stadium discards any new stadium typed in the
                            // custom dialog, so the two sources never both apply.
                            newStadiumName = null
                            newStadiumAddress = null
                        }
                        Attribute.Season -> {
                            tilSeason.editText?.setText(items[i])
                            selectedSeason = i
                        }
                    }
                    di.dismiss()
                }
        // Only opponent and stadium lists offer an extra button to enter a value that is not in
        // the list.
        if (attribute == Attribute.Opponent) {
            dialog.setPositiveButton(R.string.btn_other_opponent) { _, _ -> displayNewOpponentDialog() }
        } else if (attribute == Attribute.Stadium) {
            dialog.setPositiveButton(R.string.btn_other_stadium) { _, _ -> displayNewStadiumDialog() }
        }
        dialog.show()
    }

    private fun showColorChoices(main: Boolean) {
        val context = context ?: return
        closeKeyboard()
        val items = createEventHelper.colorsNames

        val adapter = ColorChoicesAdapter(context, items, this)
        val title = if (main) tilFirstColor.hint?.toString() else tilSecondColor.hint?.toString()

        AlertDialog.Builder(context).setTitle(title).setAdapter(adapter) { di, i ->
            if (main) {
                tilFirstColor.editText?.let {
                    it.setText(items[i])
                    // The text is tinted with the picked colour so the field previews it.
                    it.setTextColor(createEventHelper.getColorForPosition(i))
                }
                selectedFirstColor = i
            } else {
                tilSecondColor.editText?.let {
                    it.setText(items[i])
                    it.setTextColor(createEventHelper.getColorForPosition(i))
                }
                selectedSecondColor = i
            }
            di.dismiss()
        }.show()
    }

    private fun showDaysChoices() {
        val context = context ?: return
        val items: Array<String?> = createEventHelper.daysChoices
        val editBooleans = BooleanArray(items.size)
        // The copy length is the item count, so this throws if selectedRecurrenceDays holds fewer
        // entries than daysChoices; as declared it is always empty.
        System.arraycopy(selectedRecurrenceDays, 0, editBooleans, 0, editBooleans.size)

        AlertDialog.Builder(context)
                .setMultiChoiceItems(items, editBooleans
                ) { _, i, isChecked -> editBooleans[i] = isChecked }
                .setPositiveButton(android.R.string.ok
                ) { _, _ ->
                    System.arraycopy(editBooleans, 0, selectedRecurrenceDays, 0, editBooleans.size)
                    tilRecurrenceDays.editText?.setText(
                            createEventHelper.getDaysStringFromSelectedDays(selectedRecurrenceDays))
                    tilRecurrenceDays.error = null
                    tilRecurrenceDays.isErrorEnabled = false
                }.setNegativeButton(android.R.string.cancel, null).show()
    }

    private fun showEndAtDatePicker() {
        // Once the user has chosen an end, it is kept and not recomputed from startAt.
        if (!endAtIsSet) {
            val calendar = GregorianCalendar()
            // Defaults the end to one hour after the start, e.g. start 14:30 gives end 15:30. An
            // hour of 23 becomes 24, which the lenient calendar rolls into 00:xx of the next day.
            calendar.set(
                    startAt.get(Calendar.YEAR),
                    startAt.get(Calendar.MONTH),
                    startAt.get(Calendar.DAY_OF_MONTH),
                    startAt.get(Calendar.HOUR_OF_DAY) + 1,
                    startAt.get(Calendar.MINUTE))
            endAt = calendar
        }
        // The date picker is built lazily on first use and reused afterwards, so later changes to
        // startAt do not reach an existing dialog.
        if (endDatePickerDialog == null) {
            initEndDatePicker()
        }
        // initEndDatePicker is expected to assign endDatePickerDialog; if it does not, this throws
        // a NullPointerException.
        endDatePickerDialog!!.show()
    }

    private fun showInvitationDelayPicker() {
        // Any exception while showing the dialog, such as a fragment manager in a state where show
        // is not allowed, is swallowed and nothing is shown.
        try {
            val fm = parentFragmentManager
            val invitationPickerDialog = InvitationDelayPickerDialog()
            // The listener stores the new delay before refreshing the views that read
            // invitationDelay.
            invitationPickerDialog.setInvitationListener { days, hours ->
                invitationDelay = Pair(days, hours)
                displayInvitationDelay()
                checkIfShouldDisplayApplyToAll()
                displayInvitationLaunchDateIfNeeded()
            }
            // Passes the current delay, possibly null, so the picker opens on the previous choice.
            invitationPickerDialog.setInvitationDelay(invitationDelay)
            invitationPickerDialog.show(fm, "InvitationDelayPickerDialog")
        } catch (e: Exception) {
            // ignored
        }
    }

    private fun showInvitationHelp() {
        ivInvitationHelp.isSelected = true
        setVisible(tvHelpAutoInvite)
        setVisible(tvHelpAutoReminder)
        setVisible(tvHelpWaitingList)
        // The apply-to-season help is shown only when its row is visible, so help never describes
        // a hidden option.
        if (llApplyAll.isVisible) {
            setVisible(tvHelpApplyToSeason)
        }
    }

    fun showTimePicker(pickerChoice: TimePickerChoice) {
        val context = context ?: return
        // StartAt and the two time fields are never null; EndAt can be null until an end is
        // chosen, and the picker then opens at 00:00.
        val calendar = when (pickerChoice) {
            TimePickerChoice.StartAt -> startAt
            TimePickerChoice.EndAt -> endAt
            TimePickerChoice.MeetingAt -> {
                // Opening the meeting picker creates meetingAt at the current time, so it is no
                // longer null even if the dialog is dismissed without OK.
                if (meetingAt == null) {
                    meetingAt = GregorianCalendar()
                }
                meetingAt
            }
            TimePickerChoice.StartTime -> startTime
            TimePickerChoice.EndTime -> endTime
        }

        val timePicker = TimePicker(context)
        val is24HourFormat = DateFormat.is24HourFormat(context)
        timePicker.setIs24HourView(is24HourFormat)
        // Follows the device 12/24-hour setting, but the calendar is always read in 24-hour form.
        timePicker.setTimeHour(calendar?.get(Calendar.HOUR_OF_DAY) ?: 0)
        timePicker.setTimeMinute(calendar?.get(Calendar.MINUTE) ?: 0)

        // Only the positive button is set, so dismissing the dialog leaves the calendar untouched.
        val handler = DialogInterface.OnClickListener { dialog, i ->
            handleTimePicked(
                    pickerChoice,
                    this@CreateEventInfoFragment,
                    timePicker, dialog, i)
        }
        MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme_Material)
                .setPositiveButton(android.R.string.ok, handler)
                .setView(timePicker)
                .show()
    }

    enum class TimePickerChoice {
        StartAt, EndAt, MeetingAt, StartTime, EndTime
    }
}
