/*
 * A fixed header of four text cells is laid out: invites, presences, absences and others. Each
 * cell has its own colour. getItemViewType picks a view type per position, and onCreateViewHolder
 * turns that type into one of three text layouts. onBindViewHolder then fills in the label and
 * colour by position. None of the content depends on data.
 */
package com.calsator.android.team.attendance.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.team.attendance.viewholder.AttendanceSynthesisTextViewHolder
import com.calsator.android.team.attendance.viewholder.AttendanceSynthesisViewHolder
import com.calsator.android.utils.inflate

class AttendanceSynthesisHeaderAdapter1 : RecyclerView.Adapter<AttendanceSynthesisViewHolder>() {

    override fun getItemCount(): Int {
        // The header always has four cells, so positions above 3 never reach the branches below.
        return 4
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Positions 0 and 3 share layout text_2. Position 1 uses text_3 and position 2 uses
            // text_4. These type numbers only need to agree with the mapping in
            // onCreateViewHolder.
            0, 3 -> 2
            1 -> 3
            2 -> 4
            else -> 3
        }
    }

    override fun onBindViewHolder(holder: AttendanceSynthesisViewHolder, position: Int) {
        // Every holder created here is a text holder, so this check always passes.
        if (holder is AttendanceSynthesisTextViewHolder) {
            when (position) {
                0 -> {
                    holder.bind(
                        textRes = R.string.label_invites_short,
                        textColorRes = R.color.almost_grey
                    )
                }
                1 -> {
                    holder.bind(
                        textRes = R.string.label_presences,
                        textColorRes = R.color.attendance_synthesis_green
                    )
                }
                2 -> {
                    holder.bind(
                        textRes = R.string.label_absences,
                        textColorRes = R.color.attendance_synthesis_red
                    )
                }
                3 -> {
                    holder.bind(
                        textRes = R.string.label_others,
                        textColorRes = R.color.attendance_synthesis_orange
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AttendanceSynthesisViewHolder {
        // Any view type other than 2 or 3 falls to text_4, which is the layout used for position
        // 2.
        val layout = when (viewType) {
            2 -> R.layout.item_attendance_synthesis_text_2
            3 -> R.layout.item_attendance_synthesis_text_3
            else -> R.layout.item_attendance_synthesis_text_4
        }
        val view = parent.inflate(layout)
        return AttendanceSynthesisTextViewHolder(view)
    }
}
