/*
 * Shows a fixed header of four text cells, total, ratio, state and requests, each with its own
 * colour. getItemViewType gives each position a type, onCreateViewHolder turns that type into one
 * of three layouts, and onBindViewHolder fills in the text by position.
 */
package com.calsator.ui.features.team.attendance.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.atoutvert.ui.R
import com.calsator.ui.core.extensions.screens.inflate
import com.calsator.ui.features.team.attendance.viewholder.AttendanceSynthesisTextViewHolder
import com.calsator.ui.features.team.attendance.viewholder.AttendanceSynthesisViewHolder

class AttendanceSynthesisHeaderAdapter1 : RecyclerView.Adapter<AttendanceSynthesisViewHolder>() {

    override fun getItemCount(): Int {
        return 4
    }

    override fun onBindViewHolder(holder: AttendanceSynthesisViewHolder, position: Int) {
        if (holder is AttendanceSynthesisTextViewHolder) {
            when (position) {
                0 -> holder.bind(text = R.string.total, textColor = R.color.text, textSize = R.dimen.attendance_synthesis_text_size)
                1 -> holder.bind(text = R.string.ratio, textColor = R.color.text_highlight, textSize = R.dimen.attendance_synthesis_text_size)
                2 -> holder.bind(text = R.string.state, textColor = R.color.team_color, textSize = R.dimen.attendance_synthesis_text_size)
                3 -> holder.bind(text = R.string.requests, textColor = R.color.error, textSize = R.dimen.attendance_synthesis_text_size)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceSynthesisViewHolder {
        // Types come from getItemViewType. Positions 0 and 3 get type 2 and text_1, and position 1
        // gets type 3 and text_2. Position 2 gets type 4, which falls to the else branch and
        // text_3.
        val layout = when (viewType) {
            2 -> R.layout.view_item_attendance_synthesis_text_1
            3 -> R.layout.view_item_attendance_synthesis_text_2
            else -> R.layout.view_item_attendance_synthesis_text_3
        }
        return AttendanceSynthesisTextViewHolder(
            parent.inflate(layout)
        )
    }

    /**
     * Changing these numbers means changing the when in onCreateViewHolder too, or a position will
     * get a different layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0, 3 -> 2
            2 -> 4
            else -> 3
        }
    }
}
