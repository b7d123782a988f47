/*
 * Binds one timeline action into a horizontal item: a minute label, an icon tinted red when the
 * action was missed, and a click handler. On a click, the handler forwards the action to the
 * callback and records a tap. displayTime picks between two formats. With a config and a time past
 * period × periodDuration, it shows the orange "+N'" offset. Otherwise it shows the gray total
 * "N'".
 */
package com.calsator.android.core.event.livestats.viewholders

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView

import com.calsator.android.R
import com.calsator.android.core.event.livestats.adapters.LiveStatsActionClickCallback
import com.calsator.android.core.event.livestats.tracking.LiveStatsTrackingHelper
import com.calsator.android.utils.displayImageWithColor
import com.calsator.android.ws.model.LiveStatsTimeLineAction
import com.calsator.android.ws.model.LiveStatsTimeLineConfig

import kotlin.math.ceil

class LiveStatsHorizontalTimeLineItemActionViewHolder(itemView: View) : LiveStatsHorizontalTimeLineItemViewHolder(itemView) {

    private val ivIcon: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.iv_icon)
    }

    fun bind(action: LiveStatsTimeLineAction, config: LiveStatsTimeLineConfig?, clickCallback: LiveStatsActionClickCallback) {

        displayTime(action, config)

        // Passes the red color only for missed actions and null otherwise.
        displayImageWithColor(ivIcon, action.icon, if (action.isMissed) ContextCompat.getColor(itemView.context, R.color.se_live_stats_red) else null)

        itemView.setOnClickListener {
            // The callback is notified before the tap is tracked.
            clickCallback.didClick(action)
            LiveStatsTrackingHelper.trackLiveStatsTeamTap(LiveStatsTrackingHelper.TAP_LIVE_STATS_HORIZONTAL_TIMELINE)
        }

    }

    @SuppressLint("SetTextI18n")
    private fun displayTime(action: LiveStatsTimeLineAction, config: LiveStatsTimeLineConfig?) {

        config?.let {

            // Example: period 1 with periodDuration 1200 gives a threshold of 1200 seconds.
            val periodStartTimer = (action.period * it.periodDuration)
            if (action.time > periodStartTimer) {
                // Rounds up, so time 1290 gives 90 s past the threshold, ceil(1.5) = 2, and the
                // label "+2'".
                val minutes = ceil((action.time - periodStartTimer) / 60.0).toInt()
                tvTime.text = "+" + minutes + "'"
                tvTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.se_orange))
                // Returning here stops the default branch below from overwriting the text and
                // color.
                return
            }

        }

        // Also used when config is null or time is at or below the threshold, for example time 61
        // gives ceil(1.02) = 2 and the label "2'".
        val minutes = ceil(action.time / 60.0).toInt()

        tvTime.text = "$minutes'"
        tvTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.se_dark_gray))

    }

}
