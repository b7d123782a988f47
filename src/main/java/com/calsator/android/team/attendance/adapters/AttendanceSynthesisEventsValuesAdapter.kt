/*
 * Every presence of every ranked entry becomes a status icon, and all the icons are laid out in
 * one flat list of image cells. The order is row by row: all presences of the first ranking entry,
 * then all of the second, and so on. With 2 entries of 3 presences each, there are 6 cells, and
 * index 3 is the first presence of the second entry.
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
import com.calsator.android.utils.replaceAll

class AttendanceSynthesisEventsValuesAdapter: RecyclerView.Adapter<AttendanceSynthesisViewHolder>() {

    private val values = mutableListOf<Int>()

    override fun getItemCount(): Int {
        return values.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun populate(response: AttendanceSynthesisEventsResponse) {
        // The icons are collected in a local list, and values is only changed once the whole
        // response has been mapped.
        val items = mutableListOf<Int>()

        response.ranking.forEach {
            it.presences.forEach { presence ->
                items.add(
                    when (presence.presence) {
                        "on_time" -> R.drawable.ic_attendance_synthesis_status_on_time
                        "late" -> R.drawable.ic_attendance_synthesis_status_late
                        "excused" -> R.drawable.ic_attendance_synthesis_status_excused
                        "not_excused" -> R.drawable.ic_attendance_synthesis_status_not_excused
                        "waiting_list" -> R.drawable.ic_attendance_synthesis_status_waiting_list
                        "injured" -> R.drawable.ic_attendance_synthesis_status_injured
                        else -> R.drawable.ic_attendance_synthesis_status_not_selected
                    }
                )
            }
        }

        values.replaceAll(items)
        notifyDataSetChanged()
    }

    /**
     * The cast holds because only image holders are created.
     */
    override fun onBindViewHolder(holder: AttendanceSynthesisViewHolder, position: Int) {
        (holder as AttendanceSynthesisImageViewHolder).bind(values[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AttendanceSynthesisImageViewHolder {
        val view = parent.inflate(R.layout.item_attendance_synthesis_image)
        return AttendanceSynthesisImageViewHolder(view)
    }
}
