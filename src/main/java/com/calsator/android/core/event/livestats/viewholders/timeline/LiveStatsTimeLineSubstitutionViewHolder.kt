/*
 * Renders one substitution entry of a live stats timeline into a reused view holder. `bind` first
 * sets the minute label. It then shows either the left or the right container, chosen by the
 * action's opponent value, and hides the other one. The shown side gets the localized action name,
 * an icon and the player names: the connected event's profile name in enlarged green, followed by
 * the action's own profile name in red. Tapping the visible container passes the bound action to
 * the click callback.
 */
package com.calsator.android.core.event.livestats.viewholders.timeline

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.calsator.android.R
import com.calsator.android.core.event.livestats.adapters.LiveStatsActionClickCallback
import com.calsator.android.core.event.livestats.adapters.LiveStatsTimeLineViewHolder
import com.calsator.android.utils.displayImage
import com.calsator.android.utils.TextViewPosition
import com.calsator.android.ws.model.LiveStatsTimeLineAction
import com.calsator.android.ws.model.LiveStatsTimeLineConfig
import kotlin.math.ceil

class LiveStatsTimeLineSubstitutionViewHolder(itemView: View) : LiveStatsTimeLineViewHolder(itemView) {

    /**
     * Each lazy lookup calls findViewById once, on first access, and the holder then reuses that
     * view for every later bind.
     */
    private val tvTime by lazy { itemView.findViewById<TextView>(R.id.tv_time) }
    private val leftContainer by lazy { itemView.findViewById<View>(R.id.left_container) }
    private val rightContainer by lazy { itemView.findViewById<View>(R.id.right_container) }
    private val tvActionNameLeft by lazy { itemView.findViewById<TextView>(R.id.tv_action_name_left) }
    private val tvActionNameRight by lazy { itemView.findViewById<TextView>(R.id.tv_action_name_right) }
    private val tvNameLeft by lazy { itemView.findViewById<TextView>(R.id.tv_name_left) }
    private val tvNameRight by lazy { itemView.findViewById<TextView>(R.id.tv_name_right) }

    /**
     * Converts 20 dp to pixels for the current display density and truncates the result to Int.
     * For example, a density of 2.0 gives 40 px. The same value is used for the icon's width and
     * height.
     */
    private val iconSize by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f,
            itemView.resources.displayMetrics).toInt()
    }

    fun bind(action: LiveStatsTimeLineAction, config: LiveStatsTimeLineConfig?, clickCallback: LiveStatsActionClickCallback) {
        displayTime(action, config)
        // The left side is chosen only when the value is exactly "opponent_left". Any other value
        // renders on the right.
        if (action.opponent == "opponent_left") {
            displayLeftOpponentAction(action, clickCallback)
        } else {
            displayRightOpponentAction(action, clickCallback)
        }
    }

    // Time past the end of the current period is shown as added minutes
    @SuppressLint("SetTextI18n")
    private fun displayTime(action: LiveStatsTimeLineAction, config: LiveStatsTimeLineConfig?) {
        // The times are divided by 60, so they are treated as seconds. Example: period 1,
        // periodDuration 2700 and time 2761 gives 61 seconds over, so ceil(61/60) = 2 and the
        // label is "+2'" in orange. A time exactly at the period end is not overtime. With a null
        // config, overtime is never shown.
        if (config != null && action.time > action.period * config.periodDuration) {
            val overTime = ceil((action.time - (action.period * config.periodDuration)).toDouble() / 60).toInt()
            tvTime.text = "+$overTime\'"
            tvTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.se_orange))
        } else {
            // Rounding is upward. A time of 0 shows "0'", times 1 to 60 show "1'", and 61 shows
            // "2'".
            val timeDisplay = ceil((action.time.toDouble()) / 60).toInt()
            tvTime.text = "$timeDisplay\'"
            tvTime.setTextColor(ContextCompat.getColor(itemView.context, R.color.se_light_gray))
        }
    }

    private fun displayLeftOpponentAction(action: LiveStatsTimeLineAction, callback: LiveStatsActionClickCallback) {
        // Both visibilities are set on every bind because a reused holder may have last shown the
        // other side.
        rightContainer.visibility = View.GONE
        leftContainer.visibility = View.VISIBLE

        // The listener is replaced on each bind so that it captures the current action rather than
        // one from an earlier bind.
        leftContainer.setOnClickListener {
           callback.didClick(action)
        }

        tvActionNameLeft.text = action.localizedName

        // With no profile name, the name row is hidden and the icon goes to the right of the
        // action name. Otherwise the icon moves to the name row, and the action name's compound
        // drawables are cleared so that a reused view drops its earlier icon.
        if (action.profile?.fullName.isNullOrEmpty()) {
            tvNameLeft.visibility = View.GONE
            tvActionNameLeft.displayImage(action.icon, iconSize, iconSize, TextViewPosition.RIGHT)
        } else {
            tvNameLeft.visibility = View.VISIBLE
            tvActionNameLeft.setCompoundDrawables(null, null, null, null)
            tvNameLeft.displayImage(action.icon, iconSize, iconSize, TextViewPosition.RIGHT)
            action.profile?.fullName?.let { fullName ->
                action.connectedEvent?.profile?.fullName?.let { connectedName ->
                    val spannable = SpannableString(connectedName)
                    // The connected name is drawn at 1.1666666 times the normal text size, and in
                    // green.
                    spannable.setSpan(RelativeSizeSpan(1.1666666f), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.se_live_stats_green)),
                        0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvNameLeft.setText(spannable, TextView.BufferType.SPANNABLE)

                    // The leading newline puts the action's own profile name on a second line.
                    // Appending keeps the spans already set on the connected name.
                    val spannable2 = SpannableString("\n$fullName")
                    spannable2.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.se_live_stats_red)),
                        0, spannable2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvNameLeft.append(spannable2)
                } ?: run {
                    val spannable = SpannableString(fullName)
                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.se_live_stats_red)),
                        0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvNameLeft.setText(spannable, TextView.BufferType.SPANNABLE)
                }
            }
        }
    }

    /**
     * Mirrors the left-side rendering on the right container, except that icons are placed on the
     * left of their text.
     */
    private fun displayRightOpponentAction(action: LiveStatsTimeLineAction, callback: LiveStatsActionClickCallback) {
        leftContainer.visibility = View.GONE
        rightContainer.visibility = View.VISIBLE

        rightContainer.setOnClickListener {
            callback.didClick(action)
        }

        tvActionNameRight.text = action.localizedName

        if (action.profile?.fullName.isNullOrEmpty()) {
            tvNameRight.visibility = View.GONE
            tvActionNameRight.displayImage(action.icon, iconSize, iconSize, TextViewPosition.LEFT)
        } else {
            tvNameRight.visibility = View.VISIBLE
            // As on the left side, clearing these drawables keeps a recycled view from showing
            // both an old and a new icon.
            tvActionNameRight.setCompoundDrawables(null, null, null, null)
            tvNameRight.displayImage(action.icon, iconSize, iconSize, TextViewPosition.LEFT)
            action.profile?.fullName?.let { fullName ->
                action.connectedEvent?.profile?.fullName?.let { connectedName ->
                    val spannable = SpannableString(connectedName)
                    spannable.setSpan(RelativeSizeSpan(1.1666666f), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.se_live_stats_green)),
                        0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvNameRight.setText(spannable, TextView.BufferType.SPANNABLE)

                    val spannable2 = SpannableString("\n$fullName")
                    spannable2.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.se_live_stats_red)),
                        0, spannable2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvNameRight.append(spannable2)
                } ?: run {
                    val spannable = SpannableString(fullName)
                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.se_live_stats_red)),
                        0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvNameRight.setText(spannable, TextView.BufferType.SPANNABLE)
                }
            }
        }
    }

}
