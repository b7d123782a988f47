/*
 * Renders one timeline row that shows an action on either the left or right half of the item, with
 * a minute label and one or two player names. bind first writes the minute label from the action
 * time and optional period config, then picks a side from the action's opponent value. The side
 * method hides the other container, routes clicks to the callback, and fills the action name. When
 * the action has a profile name, the icon moves onto the name view, and the connected event's
 * player name, if any, appears above the action's own player in a second colour. Views are looked
 * up lazily and reused across binds of the same holder.
 */
package com.calsator.ui.features.event.livestats.viewholders.timeline

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.calsator.R
import com.calsator.domain.models.LiveStatsTimeLineAction
import com.calsator.domain.models.LiveStatsTimeLineConfig
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.extensions.screens.setTextColorRes
import com.calsator.ui.core.utils.TextViewPosition
import com.calsator.ui.core.utils.displayImage
import com.calsator.ui.features.event.livestats.adapters.LiveStatsActionClickCallback
import com.calsator.ui.features.event.livestats.adapters.LiveStatsTimeLineViewHolder
import kotlin.math.ceil

class LiveStatsTimeLineSubstitutionViewHolder(itemView: View):
    LiveStatsTimeLineViewHolder(itemView) {

    /**
     * Each view is resolved on first access and cached for the holder's lifetime, so rebinding a
     * recycled holder does not search the hierarchy again.
     */
    private val tvTime by lazy { itemView.findViewById<TextView>(R.id.tv_time) }
    private val leftContainer by lazy { itemView.findViewById<View>(R.id.left_container) }
    private val rightContainer by lazy { itemView.findViewById<View>(R.id.right_container) }
    private val tvActionNameLeft by lazy { itemView.findViewById<TextView>(R.id.tv_action_name_left) }
    private val tvActionNameRight by lazy { itemView.findViewById<TextView>(R.id.tv_action_name_right) }
    private val tvNameLeft by lazy { itemView.findViewById<TextView>(R.id.tv_name_left) }
    private val tvNameRight by lazy { itemView.findViewById<TextView>(R.id.tv_name_right) }

    /**
     * Converts 20dp to pixels using the screen density, e.g. 60 px at density 3.0; toInt drops any
     * fraction.
     */
    private val iconSize by lazy { TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        20f,
        itemView.resources.displayMetrics).toInt()
    }

    private fun displayLeftOpponentAction(action: LiveStatsTimeLineAction, clickCallback: LiveStatsActionClickCallback) {
        // Both containers are set on every bind because a recycled holder may still show the other
        // side from its previous action.
        rightContainer.visibility = View.GONE
        leftContainer.visibility = View.VISIBLE
        // The listener is replaced on each bind so a click always reports the action currently
        // bound, not a stale one.
        leftContainer.setOnClickListener {
            clickCallback.didClick(action)
        }
        tvActionNameLeft.text = action.localizedName

        // A null profile makes the chain null, which isNullOrEmpty treats as empty, so a missing
        // profile takes the else branch like a blank name.
        if (!action.profile?.fullName.isNullOrEmpty()) {
            tvNameLeft.visibility = View.VISIBLE
            // Removes an icon a previous bind may have placed on the action name, since in this
            // branch the icon goes on the name view instead.
            tvActionNameLeft.setCompoundDrawables(null, null, null, null)
            displayImage(
                textView = tvNameLeft,
                url = action.icon,
                width = iconSize,
                height = iconSize,
                position = TextViewPosition.RIGHT
            )
            // Always runs here because the check above proved the name non-null; the inner let
            // runs only when the connected event also has a profile name.
            action.profile?.fullName?.let { titularName ->
                action.connectedEvent?.profile?.fullName?.let { subName ->
                    val titular = SpannableString(subName)
                    // Enlarges the connected player's name by a factor of about 7/6, so 12sp text
                    // draws at about 14sp, and colours it dark blue.
                    titular.setSpan(RelativeSizeSpan(1.16666666667f), 0, titular.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    titular.setSpan(
                        ForegroundColorSpan(color(itemView.context, R.color.blue_dark)),
                        0,
                        titular.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvNameLeft.setText(titular, TextView.BufferType.SPANNABLE)
                    // The leading newline puts the action's own player on a second line; append
                    // adds it after the first span without replacing it.
                    val substitute = SpannableString("\n$titularName")
                    substitute.setSpan(ForegroundColorSpan(color(itemView.context, R.color.titian)), 0, substitute.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvNameLeft.append(substitute)
                    // Non-local return from the inline let exits displayLeftOpponentAction,
                    // skipping the single-name fallback below.
                    return
                }

                // Reached only without a connected player name: the view shows just the action's
                // player name in the titian colour.
                val substitute = SpannableString(titularName)
                substitute.setSpan(ForegroundColorSpan(
                    color(itemView.context,
                        R.color.titian)), 0, substitute.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvNameLeft.setText(substitute, TextView.BufferType.SPANNABLE)
            }
        } else {
            // The name view is hidden, so the icon is drawn to the right of the action name
            // instead.
            tvNameLeft.visibility = View.GONE
            displayImage(
                textView = tvActionNameLeft,
                url = action.icon,
                width = iconSize,
                height = iconSize,
                position = TextViewPosition.RIGHT
            )
        }
    }

    /**
     * Follows the same rules as the left version, but places the icon to the left of the text.
     */
    private fun displayRightOpponentAction(action: LiveStatsTimeLineAction, clickCallback: LiveStatsActionClickCallback) {
        leftContainer.visibility = View.GONE
        rightContainer.visibility = View.VISIBLE
        rightContainer.setOnClickListener {
            clickCallback.didClick(action)
        }
        tvActionNameRight.text = action.localizedName

        if (!action.profile?.fullName.isNullOrEmpty()) {
            tvNameRight.visibility = View.VISIBLE
            tvActionNameRight.setCompoundDrawables(null, null, null, null)
            displayImage(
                textView = tvNameRight,
                url = action.icon,
                width = iconSize,
                height = iconSize,
                position = TextViewPosition.LEFT
            )
            action.profile?.fullName?.let { titularName ->
                action.connectedEvent?.profile?.fullName?.let { subName ->
                    val titular = SpannableString(subName)
                    titular.setSpan(RelativeSizeSpan(1.16666666667f), 0, titular.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    titular.setSpan(
                        ForegroundColorSpan(color(itemView.context, R.color.blue_dark)),
                        0,
                        titular.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvNameRight.setText(titular, TextView.BufferType.SPANNABLE)
                    val substitute = SpannableString("\n$titularName")
                    substitute.setSpan(ForegroundColorSpan(color(itemView.context, R.color.titian)), 0, substitute.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvNameRight.append(substitute)
                    return
                }

                val substitute = SpannableString(titularName)
                substitute.setSpan(ForegroundColorSpan(
                    color(itemView.context,
                        R.color.titian)), 0, substitute.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvNameRight.setText(substitute, TextView.BufferType.SPANNABLE)
            }
        } else {
            tvNameRight.visibility = View.GONE
            displayImage(
                textView = tvActionNameRight,
                url = action.icon,
                width = iconSize,
                height = iconSize,
                position = TextViewPosition.LEFT
            )
        }
    }

    // Time past the end of the current period is shown as added time ("+N'").
    @SuppressLint("SetTextI18n")
    private fun displayTime(action: LiveStatsTimeLineAction,
                            config: LiveStatsTimeLineConfig?) {
        config?.let {
            // Seconds at which the action's period is treated as ended. Example: period 1,
            // duration 2700, time 2830 gives ceil(130/60) = 3, shown as "+3'" in yellow.
            val minMarker = action.period * config.periodDuration
            if (action.time > minMarker) {
                val realTime = ceil((action.time - minMarker)/60.0).toInt()
                tvTime.text = "+${realTime}'"
                tvTime.setTextColorRes(R.color.yellow)
            } else {
                // Rounds up, so time 61 shows "2'" and time 0 shows "0'".
                val realTime = ceil(action.time/60.0).toInt()
                tvTime.text = "${realTime}'"
                tvTime.setTextColorRes(R.color.blue)
            }
        } ?: run {
            // With no config there is no added-time check, so every time is shown as plain
            // rounded-up minutes in blue.
            val realTime = ceil(action.time/60.0).toInt()
            tvTime.text = realTime.toString() + "'"
            tvTime.setTextColorRes(R.color.blue)
        }
    }

    fun bind(action: LiveStatsTimeLineAction,
             config: LiveStatsTimeLineConfig?,
             clickCallback: LiveStatsActionClickCallback) {

        // The time label does not depend on the side, so it is set before the side-specific
        // content.
        displayTime(action, config)

        // Any other value, including null, falls through to the right side.
        if (action.opponent == "opponent_left") {
            displayLeftOpponentAction(action, clickCallback)
        } else {
            displayRightOpponentAction(action, clickCallback)
        }
    }
}
