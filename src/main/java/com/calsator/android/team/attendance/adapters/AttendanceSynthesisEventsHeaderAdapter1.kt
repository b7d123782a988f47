/*
 * Each event's start time becomes a short date label, shown as one text cell per event in the
 * order of response.events. The list stays empty until populate is called. Each populate call
 * replaces all labels and redraws every cell.
 */
package com.calsator.android.team.attendance.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.response.AttendanceSynthesisEventsResponse
import com.calsator.android.team.attendance.viewholder.AttendanceSynthesisTextViewHolder
import com.calsator.android.team.attendance.viewholder.AttendanceSynthesisViewHolder
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.TimeUtils
import com.calsator.android.utils.inflate

class AttendanceSynthesisEventsHeaderAdapter1 : RecyclerView.Adapter<AttendanceSynthesisViewHolder>() {

    private val values = mutableListOf<String>()

    override fun getItemCount(): Int {
        return values.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun populate(response: AttendanceSynthesisEventsResponse) {
        // Clearing first makes a repeated populate replace the previous labels instead of
        // appending to them.
        values.clear()
        response.events.forEach {
            // The startAt string is parsed to a date first, then formatted as a short date for the
            // current locale.
            val date = LocaleUtils.formatShortDate(TimeUtils.stringToDate(it.startAt))
            // Drop the last five characters of the formatted date
            values.add(date.removeRange(date.length - 5, date.length))
        }
        notifyDataSetChanged()
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates text holders.
     */
    override fun onBindViewHolder(holder: AttendanceSynthesisViewHolder, position: Int) {
        (holder as AttendanceSynthesisTextViewHolder).bind(
            stringText = values[position],
            textSizeRes = R.dimen.text_small
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AttendanceSynthesisTextViewHolder {
        val view = parent.inflate(R.layout.item_attendance_synthesis_text_1)
        return AttendanceSynthesisTextViewHolder(view)
    }
}
