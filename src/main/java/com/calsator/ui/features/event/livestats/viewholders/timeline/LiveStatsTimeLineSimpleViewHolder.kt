/*
 * Binds one live-stats timeline row: a minute label in the middle and a single action drawn on
 * either the left or the right side. bind sets the time first, then fills exactly one side
 * container and hides the other, so a recycled row never keeps the previous row's side visible.
 * Both side methods fill the same set of views: the action name, an optional player name that
 * carries the icon, and a subtitle for a connected event. Tapping the visible container calls the
 * click callback and then records a tracking event.
 */
package com.calsator.ui.features.event.livestats.viewholders.timeline

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.calsator.R
import com.calsator.domain.models.LiveStatsTimeLineAction
import com.calsator.domain.models.LiveStatsTimeLineConfig
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.extensions.screens.setTextColorRes
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.TextViewPosition
import com.calsator.ui.core.utils.displayImage
import com.calsator.ui.features.event.livestats.adapters.LiveStatsActionClickCallback
import com.calsator.ui.features.event.livestats.adapters.LiveStatsTimeLineViewHolder
import kotlin.math.ceil

class LiveStatsTimeLineSimpleViewHolder(itemView: View) : LiveStatsTimeLineViewHolder(itemView) {

    // Time
    private val tvTime: TextView by lazy { itemView.findViewById(R.id.tv_time) }

    // Actions
    private val leftContainer: View by lazy { itemView.findViewById(R.id.leftDetailsContainer) }
    private val rightContainer: View by lazy { itemView.findViewById(R.id.rightDetailsContainer) }
    private val tvActionNameLeft: TextView by lazy { itemView.findViewById(R.id.tv_action_left) }
    private val tvActionNameRight: TextView by lazy { itemView.findViewById(R.id.tv_action_right) }
    private val tvNameLeft: TextView by lazy { itemView.findViewById(R.id.tv_name_left) }
    private val tvNameRight: TextView by lazy { itemView.findViewById(R.id.tv_name_right) }
    private val tvSubtitleLeft: TextView by lazy { itemView.findViewById(R.id.tv_subtitle_left) }
    private val tvSubtitleRight: TextView by lazy { itemView.findViewById(R.id.tv_subtitle_right) }

    /**
     * Icon edge length in pixels, 20dp converted with the screen density; toInt truncates, so at
     * density 2.625 the 52.5px result becomes 52.
     */
    private val iconSize: Int by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, itemView.resources.displayMetrics).toInt()
    }

    @SuppressLint("SetTextI18n")
    private fun displayLeftOpponentAction(action: LiveStatsTimeLineAction, clickCallback: LiveStatsActionClickCallback) {
        rightContainer.visibility = View.GONE
        leftContainer.visibility = View.VISIBLE
        // The listener is replaced on every bind so it captures the action being shown now, not
        // one from an earlier use of this recycled row.
        leftContainer.setOnClickListener {
            clickCallback.didClick(action)
            TrackingManager.trackTeamTapEvent(Action.LIVE_STATS_VERTICAL_TIMELINE)
        }
        tvActionNameLeft.text = action.localizedName
        // Missed actions pass orange to displayImage; otherwise null is passed.
        val missedColor = if (action.isMissed) itemView.context.color(R.color.orange) else null
        if (!action.profile?.fullName.isNullOrEmpty()) {
            // When a player name exists, the icon moves to the name view; clearing the action
            // name's drawables removes an icon left there by a previous bind that had no name.
            tvActionNameLeft.setCompoundDrawables(null, null, null, null)
            tvNameLeft.visibility = View.VISIBLE
            tvNameLeft.text = action.profile?.fullName
            displayImage(tvNameLeft, action.icon, iconSize, iconSize, TextViewPosition.RIGHT, missedColor)
        } else {
            displayImage(tvActionNameLeft, action.icon, iconSize, iconSize, TextViewPosition.RIGHT, missedColor)
            tvNameLeft.visibility = View.GONE
        }
        // A connected event is shown only when it was not missed, as "name by player" when it has
        // a profile and as the bare name otherwise.
        if (action.connectedEvent != null && !action.connectedEvent.isMissed) {
            tvSubtitleLeft.visibility = View.VISIBLE
            tvSubtitleLeft.text = if (action.connectedEvent.profile == null) {
                action.connectedEvent.localizedName
            } else {
                "${action.connectedEvent.localizedName} ${itemView.context.getString(R.string.by)} ${action.connectedEvent.profile.fullName}"
            }
        } else {
            tvSubtitleLeft.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun displayRightOpponentAction(action: LiveStatsTimeLineAction, clickCallback: LiveStatsActionClickCallback) {
        // Mirror of the left-side method, with the icon placed on the left so it faces the centre
        // of the row.
        leftContainer.visibility = View.GONE
        rightContainer.visibility = View.VISIBLE
        rightContainer.setOnClickListener {
            clickCallback.didClick(action)
            TrackingManager.trackTeamTapEvent(Action.LIVE_STATS_VERTICAL_TIMELINE)
        }
        tvActionNameRight.text = action.localizedName
        val missedColor = if (action.isMissed) itemView.context.color(R.color.orange) else null
        if (!action.profile?.fullName.isNullOrEmpty()) {
            // Same drawable reset as on the left side, for the same recycling reason.
            tvActionNameRight.setCompoundDrawables(null, null, null, null)
            tvNameRight.visibility = View.VISIBLE
            tvNameRight.text = action.profile?.fullName
            displayImage(tvNameRight, action.icon, iconSize, iconSize, TextViewPosition.LEFT, missedColor)
        } else {
            displayImage(tvActionNameRight, action.icon, iconSize, iconSize, TextViewPosition.LEFT, missedColor)
            tvNameRight.visibility = View.GONE
        }
        if (action.connectedEvent != null && !action.connectedEvent.isMissed) {
            tvSubtitleRight.visibility = View.VISIBLE
            tvSubtitleRight.text = if (action.connectedEvent.profile == null) {
                action.connectedEvent.localizedName
            } else {
                "${action.connectedEvent.localizedName} ${itemView.context.getString(R.string.by)} ${action.connectedEvent.profile.fullName}"
            }
        } else {
            tvSubtitleRight.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun displayTime(action: LiveStatsTimeLineAction, config: LiveStatsTimeLineConfig?) {
        // Without a config, added time cannot be detected and the plain minute format below is
        // always used.
        config?.let {
            // Past the end of its period: shown as added time
            if (action.time > it.periodDuration * action.period) {
                val minutes: Int
                // Overtime minutes round up: with periodDuration 2700, period 1 and time 2830, the
                // 130 seconds over give ceil(2.17) = 3, shown as "+3'" in the alert colour; the
                // return skips the normal format.
                minutes = ceil((action.time - it.periodDuration * action.period) / 60.0).toInt()
                tvTime.text = "+$minutes'"
                tvTime.setTextColorRes(R.color.alertColor)
                return
            }
        }
        // Elapsed seconds round up to whole minutes, so 61 seconds shows "2'" and 0 shows "0'".
        val minutes = ceil(action.time / 60.0).toInt()
        tvTime.text = "$minutes'"
        tvTime.setTextColorRes(R.color.dark)
    }

    fun bind(action: LiveStatsTimeLineAction, config: LiveStatsTimeLineConfig?, clickCallback: LiveStatsActionClickCallback) {
        displayTime(action, config)
        // Only the exact value "opponent_left" puts the action on the left; any other value,
        // including null, puts it on the right.
        if (action.opponent == "opponent_left") {
            displayLeftOpponentAction(action, clickCallback)
        } else {
            displayRightOpponentAction(action, clickCallback)
        }
    }
}
