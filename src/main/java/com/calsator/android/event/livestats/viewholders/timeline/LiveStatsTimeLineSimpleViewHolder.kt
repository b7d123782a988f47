/*
 * Renders one row of a live-stats vertical timeline: a minute label plus an action card shown on
 * either the left or the right side. bind sets the time text from the action and the optional
 * config, then picks a side from the action's opponent field. The side routine hides the other
 * container, fills the action, player, icon and subtitle views, and installs a click listener that
 * forwards the action to the callback and records a tracking event. Views are kept across binds,
 * so each bind resets the visibility and drawables it may have changed before.
 */
package com.calsator.android.event.livestats.viewholders.timeline

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.calsator.android.R
import com.calsator.android.data.ws.model.LiveStatsTimeLineAction
import com.calsator.android.data.ws.model.LiveStatsTimeLineConfig
import com.calsator.android.event.livestats.adapters.LiveStatsActionClickCallback
import com.calsator.android.event.livestats.adapters.LiveStatsTimeLineViewHolder
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.TextViewPosition
import com.calsator.android.utils.displayImage
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.setTextColorRes
import kotlin.math.ceil

class LiveStatsTimeLineSimpleViewHolder(itemView: View) : LiveStatsTimeLineViewHolder(itemView) {
    /**
     * Each lookup runs only on first access; the holder then reuses that same view for every later
     * bind.
     */
    private val tvTime: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_time) }
    private val leftContainer: View by lazy { itemView.findViewById<View>(R.id.left_container) }
    private val rightContainer: View by lazy { itemView.findViewById<View>(R.id.right_container) }
    private val tvActionNameLeft: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_action_name_left) }
    private val tvActionNameRight: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_action_name_right) }
    private val tvNameLeft: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_name_left) }
    private val tvNameRight: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_name_right) }
    private val tvSubtitleLeft: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_subtitle_left) }
    private val tvSubtitleRight: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_subtitle_right) }

    /**
     * Converts 20 dp to pixels and truncates the result, e.g. a density of 2.625 gives 52.5,
     * stored as 52; it is used as both the width and the height of the action icon.
     */
    private val iconSize: Int by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20F, itemView.resources.displayMetrics
        ).toInt()
    }

    /**
     * Fills the left card; it mirrors displayRightOpponentAction except that the icon is placed to
     * the right of its text.
     */
    @SuppressLint("SetTextI18n")
    private fun displayLeftOpponentAction(action: LiveStatsTimeLineAction, callback: LiveStatsActionClickCallback) {
        // Both containers are set on every bind, because a holder that last showed a right-side
        // action would otherwise keep it visible.
        rightContainer.visibility = View.GONE
        leftContainer.visibility = View.VISIBLE

        // Replaces any listener from an earlier bind, so a click reports the action currently
        // bound.
        leftContainer.setOnClickListener {
            callback.didClick(action)
            TrackingManager.trackTeamTapEvent(Action.LIVE_STATS_VERTICAL_TIMELINE)
        }

        tvActionNameLeft.text = action.localizedName

        // A red color value goes to displayImage only for missed actions; otherwise null is
        // passed.
        val failedDrawable: Int? = if (action.isMissed) itemView.context.color(R.color.stats_red) else null

        // Without a player name the icon sits on the action-name view. With one, the icon moves to
        // the player-name view and the action-name view's drawables are cleared, so a recycled row
        // does not show the icon twice.
        if (action.profile?.fullName.isNullOrEmpty()) {
            tvActionNameLeft.displayImage(action.icon, iconSize, iconSize, TextViewPosition.RIGHT, failedDrawable)
            tvNameLeft.visibility = View.GONE
        } else {
            tvActionNameLeft.setCompoundDrawables(null, null, null, null)
            tvNameLeft.visibility = View.VISIBLE
            tvNameLeft.text = action.profile?.fullName
            tvNameLeft.displayImage(action.icon, iconSize, iconSize, TextViewPosition.RIGHT, failedDrawable)
        }

        // The subtitle appears only for a connected event that was not missed.
        if (action.connectedEvent == null || action.connectedEvent.isMissed) {
            tvSubtitleLeft.visibility = View.GONE
        } else {
            tvSubtitleLeft.visibility = View.VISIBLE

            if (action.connectedEvent.profile == null) {
                tvSubtitleLeft.text = action.connectedEvent.localizedName
            } else {
                // Joins the event name, the "from" label and the player name with spaces; without
                // a profile only the event name is shown.
                tvSubtitleLeft.text = action.connectedEvent.localizedName + " " + itemView.context.getString(R.string.label_action_from) + " " + action.connectedEvent.profile.fullName
            }
        }
    }

    /**
     * Same steps as the left side, with the icon placed to the left of the text.
     */
    @SuppressLint("SetTextI18n")
    private fun displayRightOpponentAction(action: LiveStatsTimeLineAction, callback: LiveStatsActionClickCallback) {
        leftContainer.visibility = View.GONE
        rightContainer.visibility = View.VISIBLE

        rightContainer.setOnClickListener {
            callback.didClick(action)
            TrackingManager.trackTeamTapEvent(Action.LIVE_STATS_VERTICAL_TIMELINE)
        }

        tvActionNameRight.text = action.localizedName

        val failedDrawable: Int? = if (action.isMissed) itemView.context.color(R.color.stats_red) else null

        if (action.profile?.fullName.isNullOrEmpty()) {
            tvActionNameRight.displayImage(action.icon, iconSize, iconSize, TextViewPosition.LEFT, failedDrawable)
            tvNameRight.visibility = View.GONE
        } else {
            tvActionNameRight.setCompoundDrawables(null, null, null, null)
            tvNameRight.visibility = View.VISIBLE
            tvNameRight.text = action.profile?.fullName
            tvNameRight.displayImage(action.icon, iconSize, iconSize, TextViewPosition.LEFT, failedDrawable)
        }

        if (action.connectedEvent == null || action.connectedEvent.isMissed) {
            tvSubtitleRight.visibility = View.GONE
        } else {
            tvSubtitleRight.visibility = View.VISIBLE

            if (action.connectedEvent.profile == null) {
                tvSubtitleRight.text = action.connectedEvent.localizedName
            } else {
                tvSubtitleRight.text = action.connectedEvent.localizedName + " " + itemView.context.getString(R.string.label_action_from) + " " + action.connectedEvent.profile.fullName
            }
        }
    }

    /**
     * Rounds seconds up to whole minutes. With periodDuration 2700 and period 1 the offset is
     * 2700, so time 2830 shows "+3'" in orange (130 s, ceil of 2.17); without a config it shows
     * "48'" in grey.
     */
    @SuppressLint("SetTextI18n")
    private fun displayTime(action: LiveStatsTimeLineAction, config: LiveStatsTimeLineConfig?) {
        val extraTime = config?.let { config ->
            // End of the action's period, in seconds
            val periodOffset = config.periodDuration * action.period
            // The comparison is strict, so a time equal to the offset, such as 2700, is not extra
            // time and shows "45'".
            if (action.time > periodOffset) {
                val extraTime = action.time - periodOffset
                ceil(extraTime / 60.0).toInt()
            } else null
        }

        if (extraTime != null) {
            // Display extra time
            tvTime.text = "+${extraTime}\'"
            tvTime.setTextColorRes(R.color.se_orange)
        } else {
            // Display time
            tvTime.text = "${ceil(action.time / 60.0).toInt()}\'"
            tvTime.setTextColorRes(R.color.medium_grey)
        }
    }

    /**
     * Config may be null, in which case extra time is never shown.
     */
    fun bind(action: LiveStatsTimeLineAction, config: LiveStatsTimeLineConfig?, clickCallback: LiveStatsActionClickCallback) {
        // Minutes of the action, or minutes past the end of its period when played in extra time
        displayTime(action, config)

        // Any other opponent value, including null, goes to the right side.
        if (action.opponent == "opponent_left") {
            displayLeftOpponentAction(action, clickCallback)
        } else {
            displayRightOpponentAction(action, clickCallback)
        }
    }
}
