/*
 * Shows a dialog that moves the current event to a new start time and an optional end time, or
 * marks its date as unknown, then sends the change to the server. Tapping the start or end field
 * builds a date picker the first time, seeded from the event. Its positive button opens a time
 * picker, which writes the chosen day and time into the shared startAt or endAt calendar and fills
 * the matching field. The validate button sends those calendars and the three check boxes through
 * fetchData. On success it stores the returned event, broadcasts refresh requests and dismisses
 * the dialog.
 */
package com.calsator.ui.features.event.edition.actions

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.calsator.R
import com.calsator.data.local.db.DatabaseManager
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Event
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.broadcasts.RefreshCalendarBroadcast
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.toAPIFormat
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.widgets.NoCopyPasteEditText

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

import org.koin.android.ext.android.inject

class PostponeEventDialog : DialogFragment() {

    private val eventRepository: EventRepository by inject()
    private val event: Event? = eventRepository.currentEvent.e()
    /**
     * Set from the event's start when the start picker is first built. Changed only when the start
     * time picker's OK button is pressed.
     */
    private var startAt: GregorianCalendar? = null
    /**
     * Stays null until the end picker is built. Goes back to null when the end date picker is
     * cancelled.
     */
    private var endAt: GregorianCalendar? = null
    /**
     * When true, a successful postpone also finishes the hosting activity.
     */
    var shouldFinishActivity: Boolean = false

    /**
     * Both pickers are built on the first tap and then reused, so a reopened picker shows the last
     * day picked.
     */
    private var startDatePickerDialog: DatePickerDialog? = null
    private var endDatePickerDialog: DatePickerDialog? = null

    private lateinit var tilStartDate: TextInputLayout
    private lateinit var tilEndDate: TextInputLayout
    private lateinit var checkBoxUnknownDate: CheckBox
    private lateinit var checkBoxWarn: CheckBox
    private lateinit var checkBoxReset: CheckBox
    private lateinit var loader: View

    /**
     * Sets endAt one hour after the chosen start, or else to the event's end. If the event has no
     * end, it uses one hour after the event's start. For example, a 14:00 start gives 15:00. The
     * calendar is lenient, so 23:30 rolls to 00:30 the next day.
     */
    private fun initEndDatePickerDialog() {
        val context = context ?: return
        endAt = GregorianCalendar()
        val startDate = startAt?.time
        if (startDate != null) {
            endAt!!.time = startDate
            endAt!!.set(Calendar.HOUR_OF_DAY, endAt!![Calendar.HOUR_OF_DAY] + 1)
        } else {
            val eventEndAt = event!!.endAt
            if (eventEndAt == null) {
                endAt!!.time = event.startAt
                endAt!!.set(Calendar.HOUR_OF_DAY, endAt!![Calendar.HOUR_OF_DAY] + 1)
            } else {
                endAt!!.time = eventEndAt
            }
        }
        endDatePickerDialog = object : DatePickerDialog(
            context,
            R.style.DatePickerDialogTheme,
            null,
            endAt!![Calendar.YEAR],
            endAt!![Calendar.MONTH],
            endAt!![Calendar.DAY_OF_MONTH]
        ) {
            // The positive button copies the picked day into endAt before asking for the time. The
            // negative button clears both endAt and the picker, so the next tap rebuilds the
            // defaults.
            override fun onClick(dialog: DialogInterface, which: Int) {
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        // The indexed assignment calls Calendar.set(year, month, day). The hour
                        // and minute stay as they were until the time picker sets them.
                        endAt!![endDatePickerDialog!!.datePicker.year, endDatePickerDialog!!.datePicker.month] =
                            endDatePickerDialog!!.datePicker.dayOfMonth
                        showTimePicker(false)
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        endAt = null
                        endDatePickerDialog = null
                    }
                    else -> {}
                }
            }
        }
    }

    private fun initStartDatePicker() {
        val context = context ?: return
        val startDate = event!!.startAt
        startAt = GregorianCalendar()
        startAt!!.time = startDate
        startDatePickerDialog = object : DatePickerDialog(
            context,
            R.style.DatePickerDialogTheme,
            null,
            startAt!![Calendar.YEAR],
            startAt!![Calendar.MONTH],
            startAt!![Calendar.DAY_OF_MONTH]
        ) {
            // The picked day is not copied here. showTimePicker reads it from this picker when its
            // OK is pressed, so cancelling leaves startAt unchanged.
            override fun onClick(dialog: DialogInterface, which: Int) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    showTimePicker(true)
                }
            }
        }
    }

    private fun postponeEvent() {
        // Nothing happens unless the unknown-date box is checked or the start field shows a date.
        if (!checkBoxUnknownDate.isChecked && tilStartDate.editText?.text.isNullOrEmpty()) {
            return
        }

        loader.visibility = View.VISIBLE
        // The start comes from the startAt calendar, not from the field's text.
        val startDate = startAt?.time?.toAPIFormat()
        // The end is sent only when its field shows text. If an end day was picked but the time
        // picker was dismissed, endAt holds a day while the field is empty, and null is sent.
        val endDate = if (tilEndDate.editText?.text.isNullOrEmpty()) null else endAt?.time?.toAPIFormat()

        fetchData(
            request = {
                NetworkManager.eventAPI.postponeEvent(
                    startAt = startDate,
                    endAt = endDate,
                    isDateUnknown = checkBoxUnknownDate.isChecked,
                    notifyMembers = checkBoxWarn.isChecked,
                    resetAttendance = checkBoxReset.isChecked
                )
            },
            onResult = {
                it.onSuccess {
                    // The returned event is stored locally before the broadcasts below are sent.
                    DatabaseManager.insertEvent(it)
                    // The broadcasts and finish() run only while the fragment has an activity. The
                    // toast and dismissal happen either way.
                    activity?.let { act ->
                        UpdateEventBroadcast.switchToInfoTab()
                        RefreshCalendarBroadcast.requestCalendarRefresh()
                        if (shouldFinishActivity) {
                            act.finish()
                        }
                    }

                    R.string.postpone_event_dialog.toastOnUIThread(Toast.LENGTH_LONG)
                    // Allows dismissal even after the host has saved its state, since the response
                    // can arrive late.
                    dismissAllowingStateLoss()
                }
                it.onFailure {
                    // On failure the loader is only hidden. The dialog stays open with its inputs,
                    // so the user can press validate again.
                    loader.visibility = View.GONE
                }
            }
        )
    }

    /**
     * Uppercases the first character with Locale.ROOT, for example "tuesday 3, 14:00" becomes
     * "Tuesday 3, 14:00". The !! throws if formatDateTime returns null, and substring(0, 1) needs
     * a non-empty result. It also clears any error shown on the start field.
     */
    private fun saveEventDate(startAt: Date) {
        val formattedDate = LocaleUtils.formatDateTime(startAt)!!
        val f = formattedDate.substring(0, 1).uppercase(Locale.ROOT)
        val rest = formattedDate.substring(1, formattedDate.length)
        val dateFormatted = f + rest

        tilStartDate.editText?.setText(dateFormatted)
        tilStartDate.error = null
        tilStartDate.isErrorEnabled = false
    }

    /**
     * Formats the end the same way as the start but leaves the end field's error state untouched.
     */
    private fun saveEventEndDate(endAt: Date) {
        val formattedDate = LocaleUtils.formatDateTime(endAt)!!
        val f = formattedDate.substring(0, 1).uppercase(Locale.ROOT)
        val rest = formattedDate.substring(1, formattedDate.length)
        val dateFormatted = f + rest

        tilEndDate.editText?.setText(dateFormatted)
    }

    fun showTimePicker(isEventStartAt: Boolean) {
        val context = context ?: return
        val localCalendar = if (isEventStartAt) startAt else endAt
        val input = TimePicker(context)
        input.setIs24HourView(DateFormat.is24HourFormat(activity))
        // Both callers run after the matching calendar has been created, so the !! holds there.
        input.currentHour = localCalendar!![Calendar.HOUR_OF_DAY]
        input.currentMinute = localCalendar[Calendar.MINUTE]
        MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme_Material)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (isEventStartAt) {
                    startAt!!.let {
                        it[startDatePickerDialog!!.datePicker.year, startDatePickerDialog!!.datePicker.month] =
                            startDatePickerDialog!!.datePicker.dayOfMonth
                        it[Calendar.HOUR_OF_DAY] = input.currentHour
                        it[Calendar.MINUTE] = input.currentMinute
                        // Seconds are zeroed, while milliseconds keep whatever value the calendar
                        // already had.
                        it[Calendar.SECOND] = 0
                        saveEventDate(it.time)
                    }
                } else {
                    endAt!!.let {
                        it[Calendar.HOUR_OF_DAY] = input.currentHour
                        it[Calendar.MINUTE] = input.currentMinute
                        it[Calendar.SECOND] = 0
                        saveEventEndDate(it.time)
                    }
                }
            }
            .setView(input)
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title feature has to be requested before the dialog's content is set, which is why
        // it is done in onCreateView.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val v = inflater.inflate(R.layout.postpone_event_dialog_layout, container, false)

        tilStartDate = v.findViewById(R.id.tilStartDate)
        (tilStartDate.editText as NoCopyPasteEditText?)?.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    if (startDatePickerDialog == null) {
                        initStartDatePicker()
                    }
                    startDatePickerDialog!!.show()
                    return@setOnTouchListener true
                }

                else -> {}
            }
            view.performClick()
            return@setOnTouchListener false
        }

        tilEndDate = v.findViewById(R.id.tilEndDate)
        (tilEndDate.editText as NoCopyPasteEditText?)?.setOnTouchListener { view, event ->
            when (event.action) {
                // Unlike the start field, finger-up here calls performClick itself before
                // consuming the touch.
                MotionEvent.ACTION_UP -> {
                    if (endDatePickerDialog == null) initEndDatePickerDialog()
                    endDatePickerDialog!!.show()
                    view.performClick()
                    return@setOnTouchListener true
                }

                else -> {}
            }
            return@setOnTouchListener false
        }

        checkBoxUnknownDate = v.findViewById(R.id.cbUnknownDate)
        // Checking the box only hides the fields. startAt and endAt keep their values.
        checkBoxUnknownDate.setOnCheckedChangeListener { _, isChecked ->
            tilStartDate.visibility = if (isChecked) View.GONE else View.VISIBLE
            tilEndDate.visibility = if (isChecked) View.GONE else View.VISIBLE
        }

        checkBoxWarn = v.findViewById(R.id.cbWarn)
        checkBoxReset = v.findViewById(R.id.cbReset)

        // Tapping a label toggles its check box.
        v.findViewById<TextView>(R.id.tvUnknownDate).setOnClickListener { checkBoxUnknownDate.isChecked = !checkBoxUnknownDate.isChecked }
        v.findViewById<TextView>(R.id.tvWarn).apply {
            // The label's wording depends on the current team.
            setText(
                if (UserDataManager.currentTeamIsFemaleTeam()) R.string.label_postpone_warn_players_f
                else R.string.label_postpone_warn_players
            )
            setOnClickListener { checkBoxWarn.isChecked = !checkBoxWarn.isChecked }
        }
        v.findViewById<TextView>(R.id.tvReset).apply {
            setText(
                if (UserDataManager.currentTeamIsFemaleTeam()) R.string.postpone_event_dialog_2
                else R.string.postpone_event_dialog_3
            )
            setOnClickListener { checkBoxReset.isChecked = !checkBoxReset.isChecked }
        }

        // The loader uses the platform progress id and is shown while the request runs.
        loader = v.findViewById(android.R.id.progress)
        v.findViewById<View>(R.id.validate).setOnClickListener { postponeEvent() }
        v.findViewById<View>(R.id.close).setOnClickListener { dismiss() }

        return v
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // parentFragmentManager throws when the fragment is not attached, hence the isAdded check.
        if (isAdded) parentFragmentManager.d1()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view creation records one page view.
        TrackingManager.trackPageView(Page.POSTPONE_EVENT)
    }
}
