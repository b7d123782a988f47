/*
 * Each event's category type is mapped to an icon, giving one image cell per event. The icons come
 * from response.events in the same order as the date labels built by
 * AttendanceSynthesisEventsHeaderAdapter1. So for the same response, position i in both adapters
 * refers to the same event. Each populate call clears and rebuilds the whole list, then redraws
 * everything.
 */
package com.calsator.android.team.attendance.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.response.AttendanceSynthesisEventsResponse
import com.calsator.android.team.attendance.viewholder.AttendanceSynthesisImageViewHolder
import com.calsator.android.team.attendance.viewholder.AttendanceSynthesisViewHolder
import com.calsator.android.utils.inflate

class AttendanceSynthesisEventsHeaderAdapter2 : RecyclerView.Adapter<AttendanceSynthesisViewHolder>() {

    /**
     * Holds drawable resource ids, one per event, not event data.
     */
    private val values = mutableListOf<Int>()

    override fun getItemCount(): Int {
        return values.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun populate(response: AttendanceSynthesisEventsResponse) {
        values.clear()
        // Matching is exact and case-sensitive. For example, "cup_match" gives the cup icon, while
        // "Cup_Match", an empty string or any unlisted type gives the "other" icon.
        response.events.forEach { event ->
            values.add(
                when (event.category.type) {
                    "friendly_match" -> R.drawable.ic_attendance_synthesis_event_friendly
                    "challenge_match" -> R.drawable.ic_attendance_synthesis_event_challenge
                    "championship_match" -> R.drawable.ic_attendance_synthesis_event_championship
                    "cup_match" -> R.drawable.ic_attendance_synthesis_event_cup
                    "tournament" -> R.drawable.ic_attendance_synthesis_event_tournament
                    "training" -> R.drawable.ic_attendance_synthesis_event_training
                    else -> R.drawable.ic_attendance_synthesis_event_other
                }
            )
        }
        notifyDataSetChanged()
    }

    /**
     * The cast holds because onCreateViewHolder only creates image holders, using the larger image
     * layout.
     */
    override fun onBindViewHolder(holder: AttendanceSynthesisViewHolder, position: Int) {
        (holder as AttendanceSynthesisImageViewHolder).bind(values[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AttendanceSynthesisImageViewHolder {
        val view = parent.inflate(R.layout.item_attendance_synthesis_image_big)
        return AttendanceSynthesisImageViewHolder(view)
    }
}
