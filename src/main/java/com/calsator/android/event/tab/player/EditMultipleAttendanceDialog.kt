/*
 * Bottom sheet that offers one button per attendance label of the current event, laid out two per
 * row and coloured by slug. onViewCreated picks presenceGroups for a past event and
 * attendanceGroups otherwise, then passes them to buildButtons. A button click passes its Label to
 * onAttendanceSelected and then dismisses the sheet.
 */
package com.calsator.android.event.tab.player

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TableLayout
import android.widget.TableRow
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsator.android.R
import com.calsator.android.data.ws.model.Label
import com.calsator.android.event.EventManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager

class EditMultipleAttendanceDialog : BottomSheetDialogFragment() {

    private lateinit var tableLayout: TableLayout
    /**
     * Must be assigned before the sheet is shown; if it is unassigned, as after the sheet is
     * recreated, a button click only dismisses the sheet.
     */
    lateinit var onAttendanceSelected: (Label) -> Unit

    /**
     * Starts with one empty row and starts a new row after each second button. Five labels give
     * rows of 2, 2 and 1. Four labels leave an empty third row, and an empty list leaves a single
     * empty row.
     */
    private fun buildButtons(view: View, states: List<Label>) {

        var row = TableRow(view.context)
        row.layoutParams = TableRow.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT
        )
        tableLayout.addView(row)

        // Two buttons per row: a new row is started after every second button
        var isImpair = false
        states.forEach { item ->
            val button = Button(
                ContextThemeWrapper(view.context, getButtonStyle(item)),
                null,
                0
            )

            val lp = TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT
            )
            // A weight of 1 makes the buttons in a row share its width equally.
            lp.weight = 1f
            val margin = view.resources.getDimension(R.dimen.spacing_medium).toInt()
            lp.setMargins(margin, margin, margin, margin)
            button.layoutParams = lp

            button.setOnClickListener {
                if (::onAttendanceSelected.isInitialized) onAttendanceSelected(item)
                // The sheet dismisses itself even when no callback is assigned.
                dismiss()
            }
            button.text = item.name
            row.addView(button)

            if (isImpair) {
                row = TableRow(view.context)
                row.layoutParams = TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT
                )
                tableLayout.addView(row)
            }
            isImpair = !isImpair
        }
    }

    /**
     * Known slugs map to the Absent, Late or Present style. Any other slug, including an unknown
     * one, falls back to the Injured style.
     */
    private fun getButtonStyle(presence: Label): Int =
        when (presence.slug) {
            "excused"                  -> R.style.ButtonRSVP_Absent
            "not_excused"              -> R.style.ButtonRSVP_Absent
            "late"                     -> R.style.ButtonRSVP_Late
            "on_time"                  -> R.style.ButtonRSVP_Present
            "played"                   -> R.style.ButtonRSVP_Present
            "participant"              -> R.style.ButtonRSVP_Present
            "not_played"               -> R.style.ButtonRSVP_Absent
            "available"                -> R.style.ButtonRSVP_Present
            "waiting_list"             -> R.style.ButtonRSVP_Present
            "unavailable"              -> R.style.ButtonRSVP_Absent
            "rsvp"                     -> R.style.ButtonRSVP_Late
            else                       -> R.style.ButtonRSVP_Injured
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_edit_multiple_attendance, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there is no event, no buttons are built and the sheet opens empty.
        tableLayout = view.findViewById(R.id.table_layout)
        val event = EventManager.event
        if (event != null) {
            tableLayout = view.findViewById<TableLayout>(R.id.table_layout).apply {
                // isPast() decides which label collection is offered. A null collection builds no
                // buttons, and toList copies the labels into a List.
                val presenceGroups = if (event.isPast()) event.presenceGroups else event.attendanceGroups
                presenceGroups?.let { buildButtons(view, it.toList()) }
            }
        }

        // The view is tracked whether or not buttons were built.
        TrackingManager.trackPageView(view, Page.EDIT_MULTIPLE_PRESENCE_CHOICE)
    }
}
