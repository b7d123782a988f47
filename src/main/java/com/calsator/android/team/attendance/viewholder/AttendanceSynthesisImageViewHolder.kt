/*
 * Shows a chore icon in a table cell, either loaded from a URL through Glide or set from a
 * drawable resource.
 */
package com.calsator.android.team.attendance.viewholder

import android.view.View
import android.widget.ImageView
import com.calsator.android.R
import com.bumptech.glide.Glide

class AttendanceSynthesisImageViewHolder(itemView: View) : AttendanceSynthesisViewHolder(itemView) {

	private val ivMain: ImageView = itemView.findViewById(R.id.iv_main)

	fun bind(imageUrl: String) {
		Glide
			.with(itemView)
			.load(imageUrl)
			.into(ivMain)
	}

	fun bind(imageRes: Int) {
		// Clearing first stops a Glide load still pending from earlier use of this holder from
		// replacing the resource image.
		Glide.with(itemView).clear(ivMain)
		ivMain.setImageResource(imageRes)
	}

}
