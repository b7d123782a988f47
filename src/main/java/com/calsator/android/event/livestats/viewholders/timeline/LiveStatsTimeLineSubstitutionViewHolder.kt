/*
 * Renders one substitution entry of a live-stats timeline as a row in which only the left or the
 * right half is visible, depending on which opponent the action belongs to. `bind` first writes
 * the minute label, then fills one side with the action name, icon and names and hides the other
 * side. When both names exist, the connected event's profile name is drawn larger in green, with
 * the action's profile name in red below it. All views and the icon size are looked up lazily on
 * first access and then kept for the life of the holder.
 */
package com.calsator.android.event.livestats.viewholders.timeline

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.data.ws.model.LiveStatsTimeLineAction
import com.calsator.android.data.ws.model.LiveStatsTimeLineConfig
import com.calsator.android.event.livestats.adapters.LiveStatsActionClickCallback
import com.calsator.android.event.livestats.adapters.LiveStatsTimeLineViewHolder
import com.calsator.android.utils.TextViewPosition
import com.calsator.android.utils.displayImage
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.setTextColorRes
import kotlin.math.ceil

class LiveStatsTimeLineSubstitutionViewHolder(itemView: View) :
    LiveStatsTimeLineViewHolder(itemView) {

    private val tvTime by lazy { itemView.findViewById<TextView>(R.id.tv_time) }
    private val leftContainer by lazy { itemView.findViewById<View>(R.id.left_container) }
    private val rightContainer by lazy { itemView.findViewById<View>(R.id.right_container) }
    private val tvActionNameLeft by lazy { itemView.findViewById<TextView>(R.id.tv_action_name_left) }
    private val tvActionNameRight by lazy { itemView.findViewById<TextView>(R.id.tv_action_name_right) }
    private val tvNameLeft by lazy { itemView.findViewById<TextView>(R.id.tv_name_left) }
    private val tvNameRight by lazy { itemView.findViewById<TextView>(R.id.tv_name_right) }
    /**
     * Converts 20dp to pixels using the screen density, then truncates to an int; at density 2.0
     * this gives 40 px, used as both icon width and height.
     */
    private val iconSize by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            itemView.resources.displayMetrics
        ).toInt()
    }

    /**
     * Shows the left container and hides the right one; every visibility, drawable and text is set
     * on each call, so a recycled row keeps nothing from its previous action.
     */
    private fun displayLeftOpponentAction(
        action: LiveStatsTimeLineAction,
        clickCallback: LiveStatsActionClickCallback
    ) {
        rightContainer.visibility = View.GONE
        leftContainer.visibility = View.VISIBLE
        // The whole visible half is the tap target and hands the bound action to the callback.
        leftContainer.setOnClickListener {
            clickCallback.didClick(action)
        }
        tvActionNameLeft.text = action.localizedName
        // With a null or empty profile name, the name line is hidden and the icon sits to the
        // right of the action name. Otherwise the icon moves to the name view, and the action
        // name's drawables are cleared so a reused row does not show the icon twice.
        if (action.profile?.fullName.isNullOrEmpty()) {
            tvNameLeft.visibility = View.GONE
            tvActionNameLeft.displayImage(
                action.icon,
                iconSize,
                iconSize,
                TextViewPosition.RIGHT
            )
        } else {
            tvNameLeft.visibility = View.VISIBLE
            tvActionNameLeft.setCompoundDrawables(null, null, null, null)
            tvNameLeft.displayImage(
                action.icon,
                iconSize,
                iconSize,
                TextViewPosition.RIGHT
            )
            if (action.profile?.fullName != null) {
                if (action.connectedEvent?.profile?.fullName != null) {
                    // The green name is scaled by 1.1666666, so with a 12sp base it renders at
                    // about 14sp.
                    val greenSpannable = SpannableString(action.connectedEvent.profile.fullName)
                    greenSpannable.setSpan(
                        RelativeSizeSpan(1.1666666f),
                        0, greenSpannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    greenSpannable.setSpan(
                        ForegroundColorSpan(itemView.context.color(R.color.stats_green)),
                        0, greenSpannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvNameLeft.setText(greenSpannable, TextView.BufferType.SPANNABLE)
                    // The leading newline puts the red name on its own line under the green one;
                    // `append` adds it after the spannable text just set, keeping both colours.
                    val redSpannable = SpannableString("\n" + action.profile.fullName)
                    redSpannable.setSpan(
                        ForegroundColorSpan(itemView.context.color(R.color.stats_red)),
                        0, redSpannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvNameLeft.append(redSpannable)
                } else {
                    // Without a connected event name, `setText` replaces any earlier two-line text
                    // with the red name alone.
                    val redSpannable = SpannableString(action.profile.fullName)
                    redSpannable.setSpan(
                        ForegroundColorSpan(itemView.context.color(R.color.stats_red)),
                        0, redSpannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvNameLeft.setText(redSpannable, TextView.BufferType.SPANNABLE)
                }
            }
        }
    }

    /**
     * Mirror of the left-side method for the right half, with the icon placed on the left of the
     * text instead of the right.
     */
    private fun displayRightOpponentAction(
        action: LiveStatsTimeLineAction,
        clickCallback: LiveStatsActionClickCallback
    ) {
        leftContainer.visibility = View.GONE
        rightContainer.visibility = View.VISIBLE
        rightContainer.setOnClickListener {
            clickCallback.didClick(action)
        }
        tvActionNameRight.text = action.localizedName
        if (action.profile?.fullName.isNullOrEmpty()) {
            tvNameRight.visibility = View.GONE
            tvActionNameRight.displayImage(
                action.icon,
                iconSize,
                iconSize,
                TextViewPosition.LEFT
            )
        } else {
            tvNameRight.visibility = View.VISIBLE
            tvActionNameRight.setCompoundDrawables(null, null, null, null)
            tvNameRight.displayImage(
                action.icon,
                iconSize,
                iconSize,
                TextViewPosition.LEFT
            )
            if (action.profile?.fullName != null) {
                if (action.connectedEvent?.profile?.fullName != null) {
                    val greenSpannable = SpannableString(action.connectedEvent.profile.fullName)
                    greenSpannable.setSpan(
                        RelativeSizeSpan(1.1666666f),
                        0, greenSpannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    greenSpannable.setSpan(
                        ForegroundColorSpan(itemView.context.color(R.color.stats_green)),
                        0, greenSpannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvNameRight.setText(greenSpannable, TextView.BufferType.SPANNABLE)
                    val redSpannable = SpannableString("\n" + action.profile.fullName)
                    redSpannable.setSpan(
                        ForegroundColorSpan(itemView.context.color(R.color.stats_red)),
                        0, redSpannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvNameRight.append(redSpannable)
                } else {
                    val redSpannable = SpannableString(action.profile.fullName)
                    redSpannable.setSpan(
                        ForegroundColorSpan(itemView.context.color(R.color.stats_red)),
                        0, redSpannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvNameRight.setText(redSpannable, TextView.BufferType.SPANNABLE)
                }
            }
        }
    }

    /**
     * Formats `action.time`, which is divided by 60 and so taken as seconds, into a minute label.
     * When a config is given, time past the end of the action's period is shown as orange added
     * time.
     */
    @SuppressLint("SetTextI18n")
    private fun displayTime(
        action: LiveStatsTimeLineAction,
        config: LiveStatsTimeLineConfig?
    ) {
        if (config != null) {
            // Time past the end of the period is shown as added time
            val threshold = action.period * config.periodDuration
            if (action.time > threshold) {
                // Example: period 2 with periodDuration 2700 gives a threshold of 5400; a time of
                // 5430 gives ceil(30 / 60.0) = 1, shown as "+1'".
                val extraMinutes = ceil((action.time - threshold) / 60.0).toInt()
                tvTime.text = "+" + extraMinutes + "'"
                tvTime.setTextColorRes(R.color.se_orange)
                return
            }
        }
        // Rounds up, so a time of 61 gives ceil(1.0167) = 2, shown as "2'", while a time of 0
        // shows "0'"; this path is also taken when the config is null or the time is not past the
        // threshold.
        val minutes = ceil(action.time / 60.0).toInt()
        tvTime.text = "$minutes'"
        // Both paths set a colour so that a reused row never keeps the orange from an earlier
        // added-time action.
        tvTime.setTextColorRes(R.color.medium_grey)
    }

    fun bind(
        action: LiveStatsTimeLineAction,
        config: LiveStatsTimeLineConfig?,
        clickCallback: LiveStatsActionClickCallback
    ) {
        displayTime(action, config)
        // Any opponent value other than exactly "opponent_left", including null or an unknown
        // string, is drawn on the right side.
        if (action.opponent == "opponent_left") {
            displayLeftOpponentAction(action, clickCallback)
        } else {
            displayRightOpponentAction(action, clickCallback)
        }
    }
}
