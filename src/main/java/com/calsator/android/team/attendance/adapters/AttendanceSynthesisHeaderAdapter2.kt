/*
 * A fixed ten-cell header mixes status icons with total labels. getItemViewType chooses between a
 * blank text cell, a label cell and an image cell. onCreateViewHolder inflates the matching
 * layout. onBindViewHolder fills each cell by position. The resulting order is: blank, on time,
 * late, total, waiting list, excused, not excused, total, injured, and not selected.
 */
package com.calsator.android.team.attendance.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.team.attendance.viewholder.AttendanceSynthesisImageViewHolder
import com.calsator.android.team.attendance.viewholder.AttendanceSynthesisTextViewHolder
import com.calsator.android.team.attendance.viewholder.AttendanceSynthesisViewHolder
import com.calsator.android.utils.inflate

class AttendanceSynthesisHeaderAdapter2 : RecyclerView.Adapter<AttendanceSynthesisViewHolder>() {

    override fun getItemCount(): Int {
        return 10
    }

    override fun getItemViewType(position: Int): Int {
        // Type 2 covers only position 0, and type 1 covers positions 3 and 7. Every other position
        // uses type 0, which onCreateViewHolder turns into an image holder.
        return when (position) {
            0 -> 2
            3, 7 -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: AttendanceSynthesisViewHolder, position: Int) {
        if (holder is AttendanceSynthesisTextViewHolder) {
            // Position 0 is bound with a transparent text colour only, so the cell takes up space
            // without showing visible text.
            if (position == 0) {
                holder.bind(
                    textColorRes = android.R.color.transparent
                )
            } else {
                // Positions 3 and 7 are the only other text cells, and both show the same small
                // grey total label.
                holder.bind(
                    textRes = R.string.label_initial_total,
                    textColorRes = R.color.almost_grey,
                    textSizeRes = R.dimen.text_small
                )
            }
        } else if (holder is AttendanceSynthesisImageViewHolder) {
            holder.bind(
                imageRes = when (position) {
                    1 -> R.drawable.ic_attendance_synthesis_status_on_time
                    2 -> R.drawable.ic_attendance_synthesis_status_late
                    4 -> R.drawable.ic_attendance_synthesis_status_waiting_list
                    5 -> R.drawable.ic_attendance_synthesis_status_excused
                    6 -> R.drawable.ic_attendance_synthesis_status_not_excused
                    8 -> R.drawable.ic_attendance_synthesis_status_injured
                    else -> R.drawable.ic_attendance_synthesis_status_not_selected
                }
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AttendanceSynthesisViewHolder {
        // View types 1 and 2 give text holders with different layouts, and anything else gives an
        // image holder.
        return when (viewType) {
            1 -> {
                val view = parent.inflate(R.layout.item_attendance_synthesis_text_1)
                AttendanceSynthesisTextViewHolder(view)
            }
            2 -> {
                val view = parent.inflate(R.layout.item_attendance_synthesis_text_2)
                AttendanceSynthesisTextViewHolder(view)
            }
            else -> {
                val view = parent.inflate(R.layout.item_attendance_synthesis_image)
                AttendanceSynthesisImageViewHolder(view)
            }
        }
    }
}
