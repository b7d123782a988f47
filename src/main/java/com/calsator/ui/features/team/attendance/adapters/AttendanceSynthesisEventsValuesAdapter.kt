/*
 * Flattens the per-member presence records of an attendance-synthesis response into one list of
 * presence icons and shows them as image cells. populate replaces the list and redraws, and
 * binding reads icons by position, so the cell order is the flattening order.
 */
package com.calsator.ui.features.team.attendance.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.atoutvert.ui.R
import com.calsator.data.remote.dtos.responses.AttendanceSynthesisEventsResponse
import com.calsator.ui.core.extensions.screens.inflate
import com.calsator.ui.core.extensions.types.replaceAll
import com.calsator.ui.features.team.attendance.viewholder.AttendanceSynthesisImageViewHolder
import com.calsator.ui.features.team.attendance.viewholder.AttendanceSynthesisViewHolder

class AttendanceSynthesisEventsValuesAdapter : RecyclerView.Adapter<AttendanceSynthesisViewHolder>() {

    private val values: MutableList<Int> = mutableListOf()

    override fun getItemCount(): Int {
        return values.count()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun populate(response: AttendanceSynthesisEventsResponse) {
        // Icons are laid out member by member. With two ranked members and three presences each,
        // positions 0 to 2 belong to the first member and positions 3 to 5 to the second.
        values.replaceAll(
            response.ranking.flatMap {
                it.presences.map { presence ->
                    when (presence.presence) {
                        "on_time" -> R.drawable.ic_presence_on_time
                        "late" -> R.drawable.ic_presence_late
                        "excused" -> R.drawable.ic_presence_excused
                        "not_excused" -> R.drawable.ic_presence_not_excused
                        "injured" -> R.drawable.ic_presence_injured
                        "waiting_list" -> R.drawable.ic_presence_waiting_list
                        else -> R.drawable.ic_presence_not_convoked
                    }
                }
            }
        )
        notifyDataSetChanged()
    }

    /**
     * The cast holds because only image holders are created below.
     */
    override fun onBindViewHolder(holder: AttendanceSynthesisViewHolder, position: Int) {
        (holder as AttendanceSynthesisImageViewHolder).bind(drawable = values[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceSynthesisImageViewHolder {
        return AttendanceSynthesisImageViewHolder(
            parent.inflate(R.layout.view_item_attendance_synthesis_image)
        )
    }
}
