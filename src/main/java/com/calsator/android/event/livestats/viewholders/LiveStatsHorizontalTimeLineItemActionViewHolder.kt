/*
 * Binds one action cell of the horizontal timeline. The cell shows a minute label and an icon that
 * turns red for missed actions. A tap is forwarded to the callback, then logged as a tracking
 * event.
 */
package com.calsator.android.event.livestats.viewholders

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.calsator.android.R
import com.calsator.android.data.ws.model.LiveStatsTimeLineAction
import com.calsator.android.data.ws.model.LiveStatsTimeLineConfig
import com.calsator.android.event.livestats.adapters.LiveStatsActionClickCallback
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.displayImageWithColor
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.setTextColorRes
import kotlin.math.ceil

class LiveStatsHorizontalTimeLineItemActionViewHolder(itemView: View) :
    LiveStatsHorizontalTimeLineItemViewHolder(itemView) {
    private val ivIcon: ImageView by lazy { itemView.findViewById(R.id.iv_icon) }

    @SuppressLint("SetTextI18n")
    private fun displayTime(action: LiveStatsTimeLineAction, config: LiveStatsTimeLineConfig?) {
        if (config != null) {
            // The boundary is the period length times the period number. For example,
            // periodDuration 2700 and period 2 give 5400, and a time exactly equal to 5400 is not
            // added time.
            val periodBoundary = config.periodDuration * action.period
            // Time past the end of the period is shown as added time
            if (action.time > periodBoundary) {
                // The excess is divided by 60 and rounded up, so time 5450 against 5400 gives
                // 50/60, rounded up to 1, and the label "+1'".
                val overtimeDuration = ceil((action.time - periodBoundary) / 60.0).toInt()
                tvTime.text = "+$overtimeDuration'"
                tvTime.setTextColorRes(R.color.se_orange)
                return
            }
        }

        // This path runs with a null config or a time within the boundary. Because of ceil, 61
        // shows "2'" and 0 shows "0'".
        val duration = ceil(action.time / 60.0).toInt()
        tvTime.text = "$duration'"
        tvTime.setTextColorRes(R.color.dark_gray)

    }

    fun bind(action: LiveStatsTimeLineAction, config: LiveStatsTimeLineConfig?, clickCallback: LiveStatsActionClickCallback) {
        displayTime(action, config)
        ivIcon.displayImageWithColor(action.icon, if (action.isMissed) itemView.context.color(R.color.stats_red) else null)
        // The listener is replaced on every bind, so a recycled holder reports the action it
        // currently shows.
        itemView.setOnClickListener {
            clickCallback.didClick(action)
            TrackingManager.trackTeamTapEvent(Action.LIVE_STATS_HORIZONTAL_TIMELINE)
        }
    }
}
