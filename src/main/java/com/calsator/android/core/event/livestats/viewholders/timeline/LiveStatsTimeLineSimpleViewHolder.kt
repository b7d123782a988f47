/*
 * Renders one live-stats timeline action into a row with a left and a right half, and shows only
 * the half for the side the action belongs to. bind fills the shared time label first, then hands
 * off to one of two mirrored display methods chosen by the action's opponent string. Each display
 * method sets the click handling, texts, icon placement and an optional subtitle taken from a
 * connected event. Views are looked up on first use and kept for the holder's lifetime, so every
 * bind must set each visibility and drawable again, because a reused holder keeps whatever the
 * previous action left behind.
 */
package com.calsator.android.core.event.livestats.viewholders.timeline

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.core.event.livestats.adapters.LiveStatsActionClickCallback
import com.calsator.android.core.event.livestats.adapters.LiveStatsTimeLineViewHolder
import com.calsator.android.core.event.livestats.tracking.LiveStatsTrackingHelper
import com.calsator.android.utils.TextViewPosition
import com.calsator.android.utils.displayImage
import com.calsator.android.ws.model.LiveStatsTimeLineAction
import com.calsator.android.ws.model.LiveStatsTimeLineConfig
import kotlin.math.ceil

class LiveStatsTimeLineSimpleViewHolder(itemView: View) : LiveStatsTimeLineViewHolder(itemView) {

    private val tvTime by lazy { itemView.findViewById(R.id.tv_time) as TextView }
    private val leftContainer by lazy { itemView.findViewById(R.id.left_container) as View }
    private val rightContainer by lazy { itemView.findViewById(R.id.right_container) as View }

    private val tvActionNameLeft by lazy { itemView.findViewById(R.id.tv_action_name_left) as TextView }
    private val tvActionNameRight by lazy { itemView.findViewById(R.id.tv_action_name_right) as TextView }
    private val tvNameLeft by lazy { itemView.findViewById(R.id.tv_name_left) as TextView }
    private val tvNameRight by lazy { itemView.findViewById(R.id.tv_name_right) as TextView }
    private val tvSubtitleLeft by lazy { itemView.findViewById(R.id.tv_subtitle_left) as TextView }
    private val tvSubtitleRight by lazy { itemView.findViewById(R.id.tv_subtitle_right) as TextView }

    /**
     * Converts 20 dp to whole pixels using the screen density, dropping any fraction; at density
     * 3.0 this gives 60 px. The same size is used for width and height of every icon.
     */
    private val iconSize by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, itemView.resources.displayMetrics).toInt()
    }

    fun bind(action: LiveStatsTimeLineAction, config: LiveStatsTimeLineConfig?, clickCallback: LiveStatsActionClickCallback) {
        displayTime(action, config)

        // Only the exact value "opponent_left" selects the left half; any other value, including
        // null, is drawn on the right.
        if(action.opponent == "opponent_left") {
            displayLeftOpponentAction(action, clickCallback)
        } else {
            displayRightOpponentAction(action, clickCallback)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun displayTime(actionItem: LiveStatsTimeLineAction, timeLineConfig: LiveStatsTimeLineConfig?) {

        // Time beyond the end of the action's period is shown as added time
        var diff: Int? = null
        // diff stays null when there is no config, no period duration, or the time does not pass
        // the computed start. Example: periodDuration 2700 and period 1 give startPeriod 2700, and
        // time 2830 gives ceil(130 / 60) = 3, shown as "+3'".
        timeLineConfig?.let {
            val startPeriod = it.periodDuration?.times(actionItem.period)
            startPeriod?.let {
                if(actionItem.time > startPeriod) {
                    diff = (ceil((actionItem.time - startPeriod).toDouble() / 60))?.toInt()
                }
            }
        }

        if(diff != null) {
            tvTime.text = "+${diff}'"
            tvTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.se_orange))
        } else {
            // Rounds up, so a time of 61 becomes "2'" and a time of 0 becomes "0'"; the gray color
            // replaces any orange left over from an earlier bind.
            val minutes = ceil(actionItem.time.toDouble() / 60).toInt()
            tvTime.text = "$minutes'"
            tvTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.se_light_gray))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun displayLeftOpponentAction(actionItem: LiveStatsTimeLineAction, callback: LiveStatsActionClickCallback) {
        // Both containers are set on every bind because a recycled row may have shown the other
        // side before.
        rightContainer.visibility = View.GONE
        leftContainer.visibility = View.VISIBLE

        // A new listener is set on each bind so a tap reports the action currently shown; the
        // callback runs before the tap is tracked.
        leftContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback.didClick(actionItem)
                LiveStatsTrackingHelper.trackLiveStatsTeamTap("tap_live_stats_v_event")
            }
        })

        tvActionNameLeft.text = actionItem.localizedName

        // Red is used only for missed actions; null is passed to displayImage otherwise.
        val missedColor = if(actionItem.isMissed) {
            ContextCompat.getColor(itemView.context, R.color.se_live_stats_red)
        } else {
            null
        }

        // With a non-empty profile name, the icon goes on the name view, and the action name's
        // drawables are cleared so an icon from a previous bind does not remain. Without one, the
        // icon goes on the action name and the name view is hidden.
        if(actionItem.profile?.fullName.isNullOrEmpty().not()) {
            tvNameLeft.visibility = View.VISIBLE
            tvNameLeft.text = actionItem.profile?.fullName
            tvActionNameLeft.setCompoundDrawables(null, null, null, null)
            tvNameLeft.displayImage(actionItem.icon, iconSize, iconSize, TextViewPosition.RIGHT, missedColor)
        } else {
            tvActionNameLeft.displayImage(actionItem.icon, iconSize, iconSize, TextViewPosition.RIGHT, missedColor)
            tvNameLeft.visibility = View.GONE
        }

        // The subtitle appears only for a connected event that is not missed; with a profile it
        // reads as the event name, the "from" label and the profile's full name, joined by spaces.
        if(actionItem.connectedEvent != null && !actionItem.connectedEvent!!.isMissed) {
            tvSubtitleLeft.visibility = View.VISIBLE
            tvSubtitleLeft.text = if(actionItem.connectedEvent!!.profile == null) {
                actionItem.connectedEvent!!.localizedName
            } else {
                "${actionItem.connectedEvent!!.localizedName} ${itemView.context.getString(R.string.label_action_from)} ${actionItem.connectedEvent!!.profile?.fullName}"
            }
        } else {
            tvSubtitleLeft.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun displayRightOpponentAction(actionItem: LiveStatsTimeLineAction, callback: LiveStatsActionClickCallback) {
        leftContainer.visibility = View.GONE
        rightContainer.visibility = View.VISIBLE

        rightContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback.didClick(actionItem)
                LiveStatsTrackingHelper.trackLiveStatsTeamTap("tap_live_stats_v_event")
            }
        })

        tvActionNameRight.text = actionItem.localizedName

        val missedColor = if(actionItem.isMissed) {
            ContextCompat.getColor(itemView.context, R.color.se_live_stats_red)
        } else {
            null
        }

        if(actionItem.profile?.fullName.isNullOrEmpty().not()) {
            tvNameRight.visibility = View.VISIBLE
            tvNameRight.text = actionItem.profile?.fullName
            tvActionNameRight.setCompoundDrawables(null, null, null, null)
            tvNameRight.displayImage(actionItem.icon, iconSize, iconSize, TextViewPosition.LEFT, missedColor)
        } else {
            tvActionNameRight.displayImage(actionItem.icon, iconSize, iconSize, TextViewPosition.LEFT, missedColor)
            tvNameRight.visibility = View.GONE
        }

        // Same subtitle rule as the left side: hidden when there is no connected event or that
        // event is missed.
        if(actionItem.connectedEvent != null && actionItem.connectedEvent!!.isMissed.not()) {
            tvSubtitleRight.visibility = View.VISIBLE
            tvSubtitleRight.text = if(actionItem.connectedEvent!!.profile == null) {
                actionItem.connectedEvent!!.localizedName
            } else {
                "${actionItem.connectedEvent!!.localizedName} ${itemView.context.getString(R.string.label_action_from)} ${actionItem.connectedEvent!!.profile?.fullName}"
            }
        } else {
            tvSubtitleRight.visibility = View.GONE
        }
    }
}
