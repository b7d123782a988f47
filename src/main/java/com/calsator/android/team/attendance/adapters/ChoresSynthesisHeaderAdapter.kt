/*
 * Builds the header row of the chores table: one icon cell for each distinct chore in the
 * response, then one text cell with the total label. populate gathers the chores, keeps their icon
 * URLs and refreshes. The item count, the view type and the binding all depend on the size of
 * iconUrls, so the last position is always the text cell. With no chores the row still shows that
 * one label cell.
 */
package com.calsator.android.team.attendance.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.response.ChoresSynthesisResponse
import com.calsator.android.team.attendance.viewholder.AttendanceSynthesisImageViewHolder
import com.calsator.android.team.attendance.viewholder.AttendanceSynthesisTextViewHolder
import com.calsator.android.team.attendance.viewholder.AttendanceSynthesisViewHolder
import com.calsator.android.utils.inflate
import com.calsator.android.utils.replaceAll

class ChoresSynthesisHeaderAdapter : RecyclerView.Adapter<AttendanceSynthesisViewHolder>() {

	/**
	 * Icons keep the order in which each chore id first appears across response.data.
	 */
	private val iconUrls = arrayListOf<String>()

	companion object {
		private const val ITEM_IMAGE = 0
		private const val ITEM_TEXT = 1
	}

	// One icon per distinct chore, followed by the "total" header cell
	override fun getItemCount(): Int {
		return iconUrls.size + 1
	}

	override fun getItemViewType(position: Int): Int {
		// For example, with 3 icons positions 0 to 2 are images and position 3 is the text cell.
		return if (position >= iconUrls.size) ITEM_TEXT else ITEM_IMAGE
	}

	@SuppressLint("NotifyDataSetChanged")
	fun populate(response: ChoresSynthesisResponse) {
		// distinctBy keeps the first chore for each id, so a chore repeated across entries gives a
		// single column.
		val chores = response.data.flatMap { it.chores }.distinctBy { it.id }
		iconUrls.replaceAll(chores.map { it.iconUrl })
		notifyDataSetChanged()
	}

	override fun onBindViewHolder(holder: AttendanceSynthesisViewHolder, position: Int) {
		// The branch is chosen by holder class, which onCreateViewHolder set from the view type,
		// so a text holder never reads iconUrls.
		when (holder) {
			is AttendanceSynthesisImageViewHolder -> holder.bind(iconUrls[position])
			is AttendanceSynthesisTextViewHolder -> holder.bind(textRes = R.string.label_initial_total, colorRes = R.color.almost_grey, textSizeRes = R.dimen.text_small)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceSynthesisViewHolder {
		return if (viewType == ITEM_IMAGE) {
			AttendanceSynthesisImageViewHolder(parent.inflate(R.layout.item_attendance_synthesis_image_big))
		} else {
			AttendanceSynthesisTextViewHolder(parent.inflate(R.layout.item_attendance_synthesis_text_1))
		}
	}

}
