/*
 * Shows a bottom sheet of attendance choices for the event held by the injected repository and
 * passes the tapped label to a caller-set callback. Once the view exists, onViewCreated picks the
 * label list, buildButtons lays it out two buttons per row in the table, and getButtonStyle themes
 * each button by its label slug. A tap runs the callback if it is assigned and then dismisses the
 * sheet.
 */
package com.calsator.ui.features.event.tab.player.multipleedit

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TableLayout
import android.widget.TableRow
import com.calsator.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsator.domain.models.Label
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import org.koin.android.ext.android.inject

class EditMultipleAttendanceDialog : BottomSheetDialogFragment() {

    private val eventRepository by inject<EventRepository>()

    private lateinit var tableLayout: TableLayout

    /**
     * Must be assigned before the user taps a button; if it is unassigned, as after the sheet is
     * recreated, a click only dismisses the sheet.
     */
    lateinit var onAttendanceSelected: (Label) -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_edit_attendance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tableLayout = view.findViewById(R.id.tableLayoutChoices)
        // If no event comes back here, the table stays empty, but the page view below is still
        // tracked.
        eventRepository.currentEvent.e()?.let { e ->
            tableLayout = view.findViewById(R.id.tableLayoutChoices)
            // A past event offers presence labels and any other event offers attendance labels; a
            // null list builds no buttons.
            val items = if (e.isPast()) e.presenceGroups else e.attendanceGroups
            items?.toList()?.let { buildButtons(view, it) }
        }
        TrackingManager.trackPageView(Page.EDIT_MULTIPLE_PRESENCE_CHOICE)
    }

    /**
     * Slugs not listed fall back to the not-applicable style; for example "late" maps to the
     * uncertain style and "excused" has its own.
     */
    private fun getButtonStyle(label: Label): Int {
        return when (label.slug) {
            "on_time",
            "played",
            "available",
            "participant" -> R.style.Button_Secondary_StatusAttending
            "late",
            "rsvp",
            "waiting_list" -> R.style.Button_Secondary_StatusUncertain
            "not_played",
            "not_excused",
            "unavailable" -> R.style.Button_Secondary_StatusAbsent
            "excused" -> R.style.Button_Secondary_StatusExcused
            else -> R.style.Button_Secondary_StatusNA
        }
    }

    /**
     * isEven flips after every button and a new row is appended after each second one, so three
     * labels give rows [a, b] and [c], two labels leave an empty last row, and no labels leave one
     * empty row.
     */
    private fun buildButtons(view: View, labels: List<Label>) {
        var isEven = false
        var currentTableRow = TableRow(view.context).apply {
            layoutParams = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)
        }
        tableLayout.addView(currentTableRow)
        labels.forEach { label ->
            Button(ContextThemeWrapper(view.context, getButtonStyle(label)), null, 0).apply {
                layoutParams = TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT).apply {
                    // Equal weights split each row's width between its buttons.
                    weight = 1f
                    view.resources.getDimension(R.dimen.medium_margin).toInt().let {
                        setMargins(it, it, it, it)
                    }
                }
                setOnClickListener {
                    if (::onAttendanceSelected.isInitialized) onAttendanceSelected.invoke(label)
                    dismiss()
                }
                text = label.name
            }.also {
                currentTableRow.addView(it)
                if (isEven) {
                    currentTableRow = TableRow(view.context).apply {
                        layoutParams = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)
                    }
                    tableLayout.addView(currentTableRow)
                }
                isEven = !isEven
            }
        }
    }
}
