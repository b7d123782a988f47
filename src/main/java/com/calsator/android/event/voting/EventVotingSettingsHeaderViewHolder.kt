/*
 * Fills the header row from a season category: its drawable as the image, its name as the title,
 * and its season through the label_season format as the subtitle. The views are found once at
 * construction and reused on each rebind.
 */
package com.calsator.android.event.voting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.data.ws.model.SeasonCategory

class EventVotingSettingsHeaderViewHolder(itemView: View) : EventVotingSettingsViewHolder(itemView) {

    private val ivMain = itemView.findViewById<ImageView>(R.id.iv_main)
    private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    private val tvSubtitle = itemView.findViewById<TextView>(R.id.tv_subtitle)

    fun bind(category: SeasonCategory) {
        ivMain.setImageResource(category.getDrawableRes())
        tvTitle.text = category.name
        tvSubtitle.text = itemView.resources.getString(R.string.label_season, category.season)
    }
}
