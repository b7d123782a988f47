/*
 * Maps each event of an attendance-synthesis response to a category icon and shows one image cell
 * per event, in the order the events arrive. populate rebuilds the icon list and redraws
 * everything, and binding then reads the icon by position.
 */
package com.calsator.ui.features.team.attendance.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.atoutvert.ui.R
import com.calsator.data.remote.dtos.responses.AttendanceSynthesisEventsResponse
import com.calsator.ui.core.extensions.screens.inflate
import com.calsator.ui.features.team.attendance.viewholder.AttendanceSynthesisImageViewHolder
import com.calsator.ui.features.team.attendance.viewholder.AttendanceSynthesisViewHolder

class AttendanceSynthesisEventsHeaderAdapter2 : RecyclerView.Adapter<AttendanceSynthesisViewHolder>() {

    private val values: MutableList<Int> = mutableListOf()

    override fun getItemCount(): Int {
        return values.count()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun populate(response: AttendanceSynthesisEventsResponse) {
        values.clear()
        response.events.forEach {
            // The category type string picks the icon. A null category, or any type not listed
            // here, falls to the team-meeting icon, so every event still gets a cell.
            val icon = when (it.category?.type) {
                "challenge_match" -> R.drawable.ic_balloon_match
                "championship_match" -> R.drawable.ic_balloon_championship_match
                "cup_match" -> R.drawable.ic_balloon_cup_match
                "friendly_match" -> R.drawable.ic_balloon_amical_match
                "training" -> R.drawable.ic_balloon_training
                "tournament" -> R.drawable.ic_balloon_tournament
                else -> R.drawable.ic_balloon_team_meeting
            }
            values.add(icon)
        }
        notifyDataSetChanged()
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds image holders.
     */
    override fun onBindViewHolder(holder: AttendanceSynthesisViewHolder, position: Int) {
        (holder as AttendanceSynthesisImageViewHolder).bind(drawable = values[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceSynthesisImageViewHolder {
        return AttendanceSynthesisImageViewHolder(
            parent.inflate(R.layout.view_item_attendance_synthesis_image_event)
        )
    }
}
