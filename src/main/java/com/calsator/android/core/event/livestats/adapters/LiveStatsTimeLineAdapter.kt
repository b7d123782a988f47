/*
 * Shows a live game's timeline as a RecyclerView list. populate keeps the response, and
 * buildWrappers flattens it into TimeLineWrapper rows: a game-start row, period start and end
 * rows, one row per action, and a closing game-end or in-progress row. Each row's itemType picks
 * the holder in onCreateViewHolder, and binding passes that holder the row's action or header plus
 * the response config. Later populate calls diff old against new rows through
 * TimeLineDiffCallback.
 */
package com.calsator.android.core.event.livestats.adapters

import android.content.Context
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calsator.android.R
import com.calsator.android.core.event.livestats.TimeLineItemType
import com.calsator.android.core.event.livestats.viewholders.timeline.LiveStatsTimeLineFreeActionViewHolder
import com.calsator.android.core.event.livestats.viewholders.timeline.LiveStatsTimeLineGameStartViewHolder
import com.calsator.android.core.event.livestats.viewholders.timeline.LiveStatsTimeLinePeriodStartViewHolder
import com.calsator.android.core.event.livestats.viewholders.timeline.LiveStatsTimeLineSimpleViewHolder
import com.calsator.android.core.event.livestats.viewholders.timeline.LiveStatsTimeLineSubstitutionViewHolder
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.isNotNull
import com.calsator.android.ws.model.LiveStatsTimeLineAction
import com.calsator.android.ws.model.LiveStatsTimeLineResponse

class LiveStatsTimeLineAdapter(
    val context: Context,
    val clickCallback: LiveStatsActionClickCallback
) : RecyclerView.Adapter<LiveStatsTimeLineViewHolder>(), TimeLineItemType {

    /**
     * Last response given to populate, whose config goes to the simple and substitution holders on
     * bind; it is null until the first populate, when there are no rows to bind.
     */
    private var timeLineResponse: LiveStatsTimeLineResponse? = null

    /**
     * Forwards each click unchanged to clickCallback; one object is shared by every holder that
     * takes a callback.
     */
    private val viewHolderClickCallback = object : LiveStatsActionClickCallback {
        override fun didClick(action: LiveStatsTimeLineAction) {
            clickCallback.didClick(action)
        }
    }

    /**
     * Rows in display order; populate clears and refills this list, and getItemCount and
     * getItemViewType read it directly.
     */
    private val wrappers = mutableListOf<TimeLineWrapper>()

    // Item types: 101 simple action, 102 substitution, 103 free action, 104 game start/end, 105 period start/end
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStatsTimeLineViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any type not listed below, including 101, falls back to the simple-action layout.
        return when (viewType) {
            102 -> LiveStatsTimeLineSubstitutionViewHolder(
                inflater.inflate(
                    R.layout.item_live_stats_timeline_substitution_action,
                    parent,
                    false
                )
            )
            103 -> LiveStatsTimeLineFreeActionViewHolder(
                inflater.inflate(
                    R.layout.item_live_stats_timeline_free_action,
                    parent,
                    false
                )
            )
            104 -> LiveStatsTimeLineGameStartViewHolder(
                inflater.inflate(
                    R.layout.item_live_stats_timeline_game_start,
                    parent,
                    false
                )
            )
            105 -> LiveStatsTimeLinePeriodStartViewHolder(
                inflater.inflate(
                    R.layout.item_live_stats_timeline_period_start,
                    parent,
                    false
                )
            )
            else -> LiveStatsTimeLineSimpleViewHolder(
                inflater.inflate(
                    R.layout.item_live_stats_timeline_simple_action,
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount(): Int = wrappers.size

    override fun onBindViewHolder(holder: LiveStatsTimeLineViewHolder, position: Int) {
        // The period holder's flag here is true only at position 1, which buildWrappers always
        // fills with the opening period-1 start row.
        when (holder) {
            is LiveStatsTimeLineSimpleViewHolder -> holder.bind(
                wrappers[position].data,
                timeLineResponse?.config,
                viewHolderClickCallback
            )
            is LiveStatsTimeLineSubstitutionViewHolder -> holder.bind(
                wrappers[position].data,
                timeLineResponse?.config,
                viewHolderClickCallback
            )
            is LiveStatsTimeLineGameStartViewHolder -> holder.bind(wrappers[position].header, wrappers[position].subtitle)
            is LiveStatsTimeLinePeriodStartViewHolder -> holder.bind(
                position == 1,
                wrappers[position].header
            )
            is LiveStatsTimeLineFreeActionViewHolder -> holder.bind(
                wrappers[position].header,
                viewHolderClickCallback
            )
        }
    }

    /**
     * Payloads are ignored, so each bind redraws the whole row. Here the period flag comes from
     * isPositive: true for starts added after a period end, false for end rows and the opening
     * period-1 row.
     */
    override fun onBindViewHolder(holder: LiveStatsTimeLineViewHolder, position: Int, payloads: MutableList<Any>) {
        when (holder) {
            is LiveStatsTimeLineSimpleViewHolder -> holder.bind(
                wrappers[position].data,
                timeLineResponse?.config,
                viewHolderClickCallback
            )
            is LiveStatsTimeLineSubstitutionViewHolder -> holder.bind(
                wrappers[position].data,
                timeLineResponse?.config,
                viewHolderClickCallback
            )
            is LiveStatsTimeLineGameStartViewHolder -> holder.bind(wrappers[position].header, wrappers[position].subtitle)
            is LiveStatsTimeLinePeriodStartViewHolder -> holder.bind(
                wrappers[position].isPositive,
                wrappers[position].header
            )
            is LiveStatsTimeLineFreeActionViewHolder -> holder.bind(
                wrappers[position].header,
                viewHolderClickCallback
            )
        }
    }

    override fun getItemViewType(position: Int): Int = wrappers[position].itemType

    fun populate(timeLine: LiveStatsTimeLineResponse) {
        timeLineResponse = timeLine
        val newWrappers = buildWrappers(timeLine)

        // buildWrappers always returns at least three rows, so only the first populate takes this
        // branch.
        if (wrappers.isEmpty()) {
            wrappers.addAll(newWrappers)
            notifyDataSetChanged()
        } else {
            // The diff must finish before wrappers is cleared, because the callback holds this
            // same list as its old list; calculateDiff runs synchronously.
            val diffResult = DiffUtil.calculateDiff(TimeLineDiffCallback(wrappers, newWrappers))
            wrappers.clear()
            wrappers.addAll(newWrappers)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    private fun buildWrappers(timeLine: LiveStatsTimeLineResponse): MutableList<TimeLineWrapper> {
        val items = mutableListOf<TimeLineWrapper>()

        items += TimeLineWrapper(104).apply {
            header = context.getString(R.string.label_live_stats_start_of_game)
            subtitle = context.getString(R.string.label_live_stats_game_started_at) + " " + LocaleUtils.formatTime(timeLine.startAt)
        }

        // Current period number, matching the fixed period-1 start row added next.
        var period = 1
        items += TimeLineWrapper(105).apply { header = context.getString(R.string.label_live_stats_period_start) + " 1" }

        timeLine.actions.forEachIndexed { index, action ->
            items += TimeLineWrapper(action).apply {
                // Substitution is tested first, so an action that also ends a period becomes a 102
                // row with no header, though the counter and start-row steps below still apply.
                itemType = when {
                    action.isSubstitution -> 102
                    action.isEndOfPeriod -> {
                        header = context.getString(R.string.label_live_stats_period_end) + " " + period
                        isPositive = false
                        105
                    }
                    else -> 101
                }
            }

            // The counter advances only when the ending period equals it. Example: actions [shot,
            // end of period 1, foul] give game start, period start 1, shot, period end 1, period
            // start 2, foul, closing row; an end marked period 3 while the counter is 1 leaves it
            // at 1.
            if (action.isEndOfPeriod && action.period == period) {
                period++
            }

            // No start row follows an end-of-period that is the last action, so the closing game
            // row comes right after it.
            if (action.isEndOfPeriod && index != timeLine.actions.size - 1) {
                items += TimeLineWrapper(105).apply {
                    header = context.getString(R.string.label_live_stats_period_start) + " " + period
                    isPositive = true
                }
            }
        }

        // A finished game gets an uppercased end header with the formatted end time; otherwise
        // only the in-progress header, with an empty subtitle.
        if (isNotNull(timeLine.endAt)) {
            items += TimeLineWrapper(104).apply {
                header = context.getString(R.string.label_live_stats_end_of_game).toUpperCase()
                subtitle = context.getString(R.string.label_live_stats_game_ended_at) + " " + LocaleUtils.formatTime(timeLine.endAt!!)
            }
        } else {
            items += TimeLineWrapper(104).apply {
                header = context.getString(R.string.label_live_stats_game_in_progress)
            }
        }

        return items
    }
}
