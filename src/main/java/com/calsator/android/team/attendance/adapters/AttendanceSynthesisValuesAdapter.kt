/*
 * Turns each ranking entry into ten display strings and shows them as a flat list of text cells,
 * so every row of the table is ten consecutive positions. populate builds the strings in a fixed
 * column order, swaps them into the backing list and refreshes everything. getItemViewType and
 * onBindViewHolder both find the column with position % 10, so the order in populate must match
 * their checks. Column 0 gets its own layout and bold white style, and columns 3 and 7
 * (totalPresent and totalAbsent) are bold on grey.
 */
package com.calsator.android.team.attendance.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.response.AttendanceSynthesisResponse
import com.calsator.android.team.attendance.viewholder.AttendanceSynthesisTextViewHolder
import com.calsator.android.team.attendance.viewholder.AttendanceSynthesisViewHolder
import com.calsator.android.utils.inflate
import com.calsator.android.utils.replaceAll
import com.calsator.android.utils.scoreIfZero

class AttendanceSynthesisValuesAdapter : RecyclerView.Adapter<AttendanceSynthesisViewHolder>() {

    /**
     * Holds ten entries per ranking entry, row by row; its size is always a multiple of ten.
     */
    private val values: MutableList<String> = arrayListOf()

    override fun getItemCount(): Int {
        return values.size
    }

    // Each ranking row holds ten values; the first column uses its own layout
    override fun getItemViewType(position: Int): Int {
        val i = position % 10
        // Type 2 selects item_attendance_synthesis_text_2 in onCreateViewHolder; for example
        // position 20 gives 0 and type 2, while position 21 gives type 1.
        return if (i == 0) 2 else 1
    }


    @SuppressLint("NotifyDataSetChanged")
    fun populate(response: AttendanceSynthesisResponse) {
        val values = mutableListOf<String>()
        response.stats.ranking.forEach {
            // The order of these ten calls fixes the column indexes used below: 0 totalSelection,
            // 3 totalPresent, 7 totalAbsent.
            values.add(it.stats.totalSelection.scoreIfZero())
            values.add(it.stats.onTime.scoreIfZero())
            values.add(it.stats.late.scoreIfZero())
            values.add(it.stats.totalPresent.scoreIfZero())
            values.add(it.stats.waitingList.scoreIfZero())
            values.add(it.stats.excused.scoreIfZero())
            values.add(it.stats.notExcused.scoreIfZero())
            values.add(it.stats.totalAbsent.scoreIfZero())
            values.add(it.stats.injured.scoreIfZero())
            values.add(it.stats.notSelected.scoreIfZero())
        }
        this.values.replaceAll(values)
        // The list length can change with each response, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AttendanceSynthesisViewHolder, position: Int) {
        // For example position 13 gives 3 and a bold cell on almost_grey; position 15 gives a
        // regular cell on white.
        val (font, color) = when (position % 10) {
            0 -> Pair(R.font.font_bold, R.color.white)
            3, 7 -> Pair(R.font.font_bold, R.color.almost_grey)
            else -> Pair(R.font.font_regular, R.color.white)
        }
        (holder as AttendanceSynthesisTextViewHolder).bind(
            stringText = values[position],
            colorRes = color,
            textColorRes = R.color.text_dark,
            fontRes = font
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceSynthesisViewHolder {
        val layout = if (viewType == 1) R.layout.item_attendance_synthesis_text_1 else R.layout.item_attendance_synthesis_text_2
        return AttendanceSynthesisTextViewHolder(parent.inflate(layout))
    }

}
