/*
 * Turns a live-stats timeline response into a flat list of RecyclerView rows. The list opens with
 * a game-start row and a period separator, then has one row per action with period separators
 * around each period-ending action, and closes with an end-of-game or in-progress row. populate
 * stores the response and builds the rows with buildWrappers. It then either fills an empty
 * adapter or swaps the list and dispatches a DiffUtil result from TimeLineDiffCallback. The bind
 * methods give action rows their action, the response config and a forwarding click callback,
 * while header rows get only their text.
 */
package com.calsator.android.event.livestats.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.android.data.ws.model.LiveStatsTimeLineAction
import com.calsator.android.data.ws.model.LiveStatsTimeLineResponse
import com.calsator.android.event.livestats.viewholders.timeline.LiveStatsTimeLineFreeActionViewHolder
import com.calsator.android.event.livestats.viewholders.timeline.LiveStatsTimeLineGameStartViewHolder
import com.calsator.android.event.livestats.viewholders.timeline.LiveStatsTimeLinePeriodStartViewHolder
import com.calsator.android.event.livestats.viewholders.timeline.LiveStatsTimeLineSimpleViewHolder
import com.calsator.android.event.livestats.viewholders.timeline.LiveStatsTimeLineSubstitutionViewHolder
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.LocaleUtils

import java.util.Locale

/**
 * Row view types stored in each wrapper's itemType; onCreateViewHolder sends any value it does not
 * match, including VIEW_TYPE_DEFAULT, to the simple action holder.
 */
private const val VIEW_TYPE_DEFAULT = 101

private const val VIEW_TYPE_GAME_START = 104

private const val VIEW_TYPE_PERIOD_SEPARATOR = 105

private const val VIEW_TYPE_SUBSTITUTION = 102

private const val VIEW_TYPE_FREE_ACTION = 103

class LiveStatsTimeLineAdapter(
    val context: Context,
    val clickCallback: LiveStatsActionClickCallback
) : RecyclerView.Adapter<LiveStatsTimeLineViewHolder>() {

    /**
     * Rows currently shown, read by position in getItemCount, getItemViewType and both bind
     * methods, and replaced only by populate.
     */
    private val wrappers = mutableListOf<TimeLineWrapper>()
    /**
     * Latest response from populate; its config is read at bind time rather than copied into rows.
     */
    private var timeLineResponse: LiveStatsTimeLineResponse? = null

    /**
     * Handed to every action holder; forwards each click unchanged to the constructor's callback.
     */
    private val viewHolderClickCallback = object : LiveStatsActionClickCallback {
        override fun didClick(action: LiveStatsTimeLineAction) {
            clickCallback.didClick(action)
        }
    }

    override fun getItemCount(): Int = wrappers.size

    override fun getItemViewType(position: Int): Int {
        return wrappers[position].itemType
    }

    fun populate(timeLine: LiveStatsTimeLineResponse) {
        timeLineResponse = timeLine
        val newWrapper = buildWrappers(timeLine)
        // On the first load there is nothing to diff against, so all rows are added and the whole
        // list is announced as changed.
        if (wrappers.isEmpty()) {
            wrappers.addAll(newWrapper)
            notifyDataSetChanged()
        } else {
            // The diff must be calculated before clear, because TimeLineDiffCallback holds this
            // same wrappers list; clearing first would diff an empty old list against the new one.
            val diffUtilsCallback = TimeLineDiffCallback(wrappers, newWrapper)
            val diffUtils = DiffUtil.calculateDiff(diffUtilsCallback)
            wrappers.clear()
            wrappers.addAll(newWrapper)
            diffUtils.dispatchUpdatesTo(this@LiveStatsTimeLineAdapter)
        }
    }

    /**
     * Example with actions [shot, end of period 1, foul] and no endAt: game start, period start 1,
     * shot, period end 1, period start 2, foul, in progress.
     */
    private fun buildWrappers(timeLine: LiveStatsTimeLineResponse): List<TimeLineWrapper> {
        val localWrappers = mutableListOf<TimeLineWrapper>()
        val gameStartWrapper = TimeLineWrapper(VIEW_TYPE_GAME_START)
        gameStartWrapper.header = context.getString(R.string.label_live_stats_start_of_game)
        gameStartWrapper.subtitle = context.getString(R.string.label_live_stats_game_started_at) + " ${
            LocaleUtils.formatTime(timeLine.startAt)
        }"
        localWrappers.add(gameStartWrapper)
        val firstSeparatorWrapper = TimeLineWrapper(VIEW_TYPE_PERIOD_SEPARATOR)
        firstSeparatorWrapper.header = context.getString(R.string.label_live_stats_period_start) + " 1"
        localWrappers.add(firstSeparatorWrapper)
        var period = 1
        timeLine.actions.forEachIndexed { index, action ->
            val renderWrapper = TimeLineWrapper(action)
            // isSubstitution is tested first, so an action that is both a substitution and an end
            // of period gets the substitution type but still gets the period-end header below.
            renderWrapper.itemType = when {
                action.isSubstitution -> VIEW_TYPE_SUBSTITUTION
                action.isEndOfPeriod -> VIEW_TYPE_PERIOD_SEPARATOR
                else -> VIEW_TYPE_DEFAULT
            }
            if (action.isEndOfPeriod) {
                renderWrapper.header = context.getString(R.string.label_live_stats_period_end) + " $period"
                // isPositive separates period-end rows (false) from period-start rows added below
                // (true); the first separator keeps the default false.
                renderWrapper.isPositive = false
            }
            localWrappers.add(renderWrapper)
            // The counter advances only when the closing action's period equals it, so an end
            // action reporting another period reuses the current number in the next start header.
            if (action.isEndOfPeriod && action.period == period) {
                period ++
            }
            // An end of period is followed by the start of the next one, unless it is the last action
            if (action.isEndOfPeriod && index != timeLine.actions.size - 1) {
                val startOfPeriodWrapper = TimeLineWrapper(VIEW_TYPE_PERIOD_SEPARATOR)
                startOfPeriodWrapper.header = context.getString(R.string.label_live_stats_period_start) + " $period"
                startOfPeriodWrapper.isPositive = true
                localWrappers.add(startOfPeriodWrapper)
            }
        }
        // The closing row reuses the game-start view type; Locale.ROOT keeps the upper-casing
        // independent of device language rules.
        if (isNotNull(timeLine.endAt)) {
            val endWrapper = TimeLineWrapper(VIEW_TYPE_GAME_START)
            endWrapper.header = context.getString(R.string.label_live_stats_end_of_game).uppercase(Locale.ROOT)
            endWrapper.subtitle = context.getString(R.string.label_live_stats_game_ended_at) + " ${
                LocaleUtils.formatTime(timeLine.endAt)
            }"
            localWrappers.add(endWrapper)
        } else {
            val gameInProgressWrapper = TimeLineWrapper(VIEW_TYPE_GAME_START)
            gameInProgressWrapper.header = context.getString(R.string.label_live_stats_game_in_progress)
            localWrappers.add(gameInProgressWrapper)
        }
        return localWrappers
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStatsTimeLineViewHolder {
        return when (viewType) {
            VIEW_TYPE_SUBSTITUTION -> LiveStatsTimeLineSubstitutionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_timeline_substitution_action, parent, false)
            )
            VIEW_TYPE_FREE_ACTION -> LiveStatsTimeLineFreeActionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_timeline_free_action, parent, false)
            )
            VIEW_TYPE_GAME_START -> LiveStatsTimeLineGameStartViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_timeline_game_start, parent, false)
            )
            VIEW_TYPE_PERIOD_SEPARATOR -> LiveStatsTimeLinePeriodStartViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_timeline_period_start, parent, false)
            )
            else -> LiveStatsTimeLineSimpleViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_timeline_simple_action, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: LiveStatsTimeLineViewHolder, i: Int) {
        when {
            holder is LiveStatsTimeLineSimpleViewHolder -> {
                // Action rows bind only when the wrapper holds an action; with null data no bind
                // call is made.
                wrappers[i].data?.let {
                    holder.bind(it, timeLineResponse?.config, viewHolderClickCallback)
                }
            }
            holder is LiveStatsTimeLineSubstitutionViewHolder -> {
                wrappers[i].data?.let {
                    holder.bind(it, timeLineResponse?.config, viewHolderClickCallback)
                }
            }
            holder is LiveStatsTimeLineGameStartViewHolder -> {
                holder.bind(wrappers[i].header, wrappers[i].subtitle)
            }
            holder is LiveStatsTimeLinePeriodStartViewHolder -> {
                // i == 1 is true only for the first separator, which buildWrappers always places
                // at position 1.
                holder.bind(i == 1, wrappers[i].header)
            }
            holder is LiveStatsTimeLineFreeActionViewHolder -> {
                holder.bind(wrappers[i].header)
            }
        }
    }

    /**
     * Payloads are ignored and rows are rebound in full; unlike the two-argument bind, separators
     * receive the row's isPositive flag.
     */
    override fun onBindViewHolder(holder: LiveStatsTimeLineViewHolder, i: Int, payloads: MutableList<Any>) {
        when {
            holder is LiveStatsTimeLineSimpleViewHolder -> {
                wrappers[i].data?.let {
                    holder.bind(it, timeLineResponse?.config, viewHolderClickCallback)
                }
            }
            holder is LiveStatsTimeLineSubstitutionViewHolder -> {
                wrappers[i].data?.let {
                    holder.bind(it, timeLineResponse?.config, viewHolderClickCallback)
                }
            }
            holder is LiveStatsTimeLineGameStartViewHolder -> {
                holder.bind(wrappers[i].header, wrappers[i].subtitle)
            }
            holder is LiveStatsTimeLinePeriodStartViewHolder -> {
                holder.bind(wrappers[i].isPositive, wrappers[i].header)
            }
            holder is LiveStatsTimeLineFreeActionViewHolder -> {
                holder.bind(wrappers[i].header)
            }
        }
    }
}
