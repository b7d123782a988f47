/*
 * Fills one action row with the action's localized name and icon, and reports a tap on the row
 * through the callback passed to bind.
 */
package com.calsator.android.core.event.livestats.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.calsator.android.R
import com.calsator.android.core.event.livestats.fragments.LiveStatsChooseActionCallback
import com.calsator.android.utils.displaySimpleImage
import com.calsator.android.ws.model.LiveStatsAction

class LiveStatsChooseActionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
    private val ivIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }

    fun bind(action: LiveStatsAction, callback: LiveStatsChooseActionCallback) {
        tvTitle.text = action.localizedName
        ivIcon.displaySimpleImage(action.icon)

        // The listener is replaced on every bind, so a recycled row always reports the action it
        // was last bound to.
        itemView.setOnClickListener { callback.didSelectAction(action) }

    }
}
