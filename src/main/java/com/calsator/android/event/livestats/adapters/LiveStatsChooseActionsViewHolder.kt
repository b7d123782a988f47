/*
 * Binds one action row by showing its localized name and icon and reporting the action to the
 * given callback when the row is clicked.
 */
package com.calsator.android.event.livestats.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.android.data.ws.model.LiveStatsAction
import com.calsator.android.event.livestats.fragments.LiveStatsChooseActionCallback
import com.calsator.android.utils.displaySimpleImage

class LiveStatsChooseActionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	/**
	 * Looked up once per holder and reused when the holder is recycled.
	 */
	private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
	private val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }

	fun bind(action: LiveStatsAction, callback: LiveStatsChooseActionCallback) {
		tvTitle.text = action.localizedName
		ivIcon.displaySimpleImage(action.icon)
		// Replaced on every bind, so a recycled row reports its new action.
		itemView.setOnClickListener { callback.didSelectAction(action) }
	}
}
