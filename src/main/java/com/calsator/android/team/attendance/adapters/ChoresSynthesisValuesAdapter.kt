/*
 * Shows the body of the chores table as a flat list of ready-made strings, one text cell each.
 * populate stores the strings and the chore count. Binding treats each row as choresCount value
 * cells followed by one total cell, so response.values must be laid out row by row at that width.
 */
package com.calsator.android.team.attendance.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.response.ChoresSynthesisResponse
import com.calsator.android.team.attendance.viewholder.AttendanceSynthesisTextViewHolder
import com.calsator.android.team.attendance.viewholder.AttendanceSynthesisViewHolder
import com.calsator.android.utils.inflate
import com.calsator.android.utils.replaceAll

class ChoresSynthesisValuesAdapter : RecyclerView.Adapter<AttendanceSynthesisViewHolder>() {

	private val values: MutableList<String> = arrayListOf()
	/**
	 * This is the column index of the total in each row; a row is totalIndex + 1 cells wide.
	 */
	private var totalIndex: Int = 0

	override fun getItemCount(): Int {
		return values.size
	}

	@SuppressLint("NotifyDataSetChanged")
	fun populate(response: ChoresSynthesisResponse) {
		values.replaceAll(response.values)
		totalIndex = response.choresCount
		notifyDataSetChanged()
	}

	override fun onBindViewHolder(holder: AttendanceSynthesisViewHolder, position: Int) {
		(holder as AttendanceSynthesisTextViewHolder).apply {
			// The last cell of each row holds the total
			if (position % (totalIndex + 1) == totalIndex) {
				// With choresCount 3 a row is 4 wide, so positions 3, 7 and 11 get bold text on
				// grey.
				bind(
					stringText = values[position],
					colorRes = R.color.almost_grey,
					textColorRes = R.color.text_dark,
					fontRes = R.font.font_bold
				)
			} else {
				// The other cells use bind's defaults: white background, regular font and regular
				// size.
				bind(
					stringText = values[position],
					textColorRes = R.color.text_dark
				)
			}
		}
	}

	/**
	 * There is a single view type, so every cell uses text_1.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceSynthesisTextViewHolder {
		return AttendanceSynthesisTextViewHolder(parent.inflate(R.layout.item_attendance_synthesis_text_1))
	}

}
