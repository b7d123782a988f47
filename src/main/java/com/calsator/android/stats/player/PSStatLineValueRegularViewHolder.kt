/*
 * Shows one stat as text, or "-" when it is null, and tints the row background when its line is
 * the selected one.
 */
package com.calsator.android.stats.player

import android.view.View
import android.widget.TextView

import com.calsator.android.R
import com.calsator.android.utils.extensions.setBackgroundColorRes

class PSStatLineValueRegularViewHolder(itemView: View) :
    PSStatLineValueViewHolder(itemView) {

    fun bind(stat: String?, isLineSelected: Boolean) {
        itemView.findViewById<TextView>(R.id.tv_value).text = stat ?: "-"
        itemView.setBackgroundColorRes(if (isLineSelected) R.color.team_ranking_values_selected else R.color.white)
    }
}
