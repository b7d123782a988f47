/*
 * Shows a fixed header row of ten cells: a leading text cell, the attendances label twice, and
 * presence-legend icons around them. getItemViewType decides for each position whether a text or
 * an image holder is created. onBindViewHolder branches on the holder's class, so the two must
 * agree.
 */
package com.calsator.ui.features.team.attendance.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.atoutvert.ui.R
import com.calsator.ui.core.extensions.screens.inflate
import com.calsator.ui.features.team.attendance.viewholder.AttendanceSynthesisImageViewHolder
import com.calsator.ui.features.team.attendance.viewholder.AttendanceSynthesisTextViewHolder
import com.calsator.ui.features.team.attendance.viewholder.AttendanceSynthesisViewHolder

class AttendanceSynthesisHeaderAdapter2 : RecyclerView.Adapter<AttendanceSynthesisViewHolder>() {

    override fun getItemCount(): Int {
        return 10
    }

    override fun onBindViewHolder(holder: AttendanceSynthesisViewHolder, position: Int) {
        if (holder is AttendanceSynthesisTextViewHolder) {
            if (position == 0) {
                // Position 0 gets only a transparent text colour. The other text positions, 3 and
                // 7, show the attendances label.
                holder.bind(textColor = android.R.color.transparent)
            } else {
                holder.bind(text = R.string.attendances, textColor = R.color.text, textSize = R.dimen.attendance_synthesis_text_size)
            }
        } else if (holder is AttendanceSynthesisImageViewHolder) {
            // The image positions are 1, 2, 4, 5, 6, 8 and 9. Position 9 has no case of its own
            // and shows the not-convoked icon through the else branch.
            val drawable = when (position) {
                1 -> R.drawable.ic_presence_on_time
                2 -> R.drawable.ic_presence_late
                4 -> R.drawable.ic_presence_waiting_list
                5 -> R.drawable.ic_presence_excused
                6 -> R.drawable.ic_presence_not_excused
                8 -> R.drawable.ic_presence_injured
                else -> R.drawable.ic_presence_not_convoked
            }
            holder.bind(drawable = drawable)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceSynthesisViewHolder {
        return when (viewType) {
            1 -> AttendanceSynthesisTextViewHolder(parent.inflate(R.layout.view_item_attendance_synthesis_text))
            2 -> AttendanceSynthesisTextViewHolder(parent.inflate(R.layout.view_item_attendance_synthesis_text_1))
            else -> AttendanceSynthesisImageViewHolder(parent.inflate(R.layout.view_item_attendance_synthesis_image))
        }
    }

    /**
     * Type 2 (position 0) and type 1 (positions 3 and 7) both make text holders, but with
     * different layouts. Every other position is type 0 and gets an image holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 2
            3, 7 -> 1
            else -> 0
        }
    }
}
