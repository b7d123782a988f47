/*
 * Turns each event of an attendance-synthesis response into a short date label and shows the
 * labels as one text cell per event. populate must run before the list shows anything: it rebuilds
 * the labels in event order and redraws the whole list, and binding reads from that same list by
 * position.
 */
package com.calsator.ui.features.team.attendance.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.atoutvert.ui.R
import com.calsator.data.remote.dtos.responses.AttendanceSynthesisEventsResponse
import com.calsator.ui.core.extensions.screens.inflate
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.features.team.attendance.viewholder.AttendanceSynthesisTextViewHolder
import com.calsator.ui.features.team.attendance.viewholder.AttendanceSynthesisViewHolder

class AttendanceSynthesisEventsHeaderAdapter1 : RecyclerView.Adapter<AttendanceSynthesisViewHolder>() {

    private val values: MutableList<String> = mutableListOf()

    override fun getItemCount(): Int {
        return values.count()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun populate(response: AttendanceSynthesisEventsResponse) {
        // Clearing first stops a repeated populate from appending to the previous response's
        // labels.
        values.clear()
        response.events.forEach {
            val date = LocaleUtils.formatShortDate(it.startAt)
            // Drops the last five characters of the formatted date
            values.add(date.removeRange(date.length - 5, date.length))
        }
        notifyDataSetChanged()
    }

    /**
     * Every holder created here is a text holder, so the cast holds; each label is drawn at the
     * shared synthesis text size.
     */
    override fun onBindViewHolder(holder: AttendanceSynthesisViewHolder, position: Int) {
        (holder as AttendanceSynthesisTextViewHolder).bind(
            textString = values[position],
            textSize = R.dimen.attendance_synthesis_text_size
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceSynthesisTextViewHolder {
        return AttendanceSynthesisTextViewHolder(
                parent.inflate(R.layout.view_item_attendance_synthesis_text)
        )
    }
}
