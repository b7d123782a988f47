/*
 * Feeds a RecyclerView with a score row, an optional horizontal timeline row and a chronometer
 * row, in that order. setUp stores the timeline response, event and period settings, then redraws
 * the list. The item count and row types are recomputed from that state on every query. The
 * chronometer view holder is kept when it is created, so the host can start, pause, resume and
 * read it through this adapter. Before that holder exists, these calls do nothing or return
 * defaults. Both inner callbacks forward to the parent callbacks.
 */
package com.calsator.android.event.livestats.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.LiveStatsTimeLineAction
import com.calsator.android.data.ws.model.LiveStatsTimeLineResponse
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.livestats.viewholders.LiveStatsChronometerCallback
import com.calsator.android.event.livestats.viewholders.LiveStatsChronometerViewHolder
import com.calsator.android.event.livestats.viewholders.LiveStatsHorizontalTimeLineViewHolder
import com.calsator.android.event.livestats.viewholders.LiveStatsHorizontalTimelineCallback
import com.calsator.android.event.livestats.viewholders.LiveStatsScoreViewHolder
import com.calsator.android.utils.isNotNull

class LiveStatsCreationAdapter(
    val parentChronometerCallback: LiveStatsChronometerCallback,
    val parentHorizontalTimelineCallback: LiveStatsHorizontalTimelineCallback,
    val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row types are offset to 201–203, and positions apply only when the timeline row is shown.
     */
    companion object {
        const val SCORE_TYPE = 201
        const val TIMELINE_TYPE = 202
        const val CHRONOMETER_TYPE = 203
        const val SCORE_POSITION = 0
        const val TIMELINE_POSITION = 1
        const val CHRONOMETER_POSITION = 2
    }

    /**
     * Assigned in onCreateViewHolder, so it holds the most recently created chronometer holder, or
     * null before any exists.
     */
    private var chronometerViewHolder: LiveStatsChronometerViewHolder? = null
    private var timeLineResponse: LiveStatsTimeLineResponse? = null
    private var event: FlatEvent? = null
    /**
     * Copied to the chronometer holder only at creation, not on bind, so a later setUp does not
     * reach an existing holder.
     */
    private var periodCount: Int = 0
    /**
     * Set to true once a timeline holder is inflated and never reset.
     */
    private var hasTimeLine: Boolean = false
    private var periodLength: Int = 0

    private val chronometerCallback: LiveStatsChronometerCallback = object : LiveStatsChronometerCallback {
        override fun onChronometerStarted() {
            parentChronometerCallback.onChronometerStarted()
            // If no timeline holder was created yet, this reports a new row at position 1 before
            // forwarding nothing more.
            if (!hasTimeLine) {
                notifyItemInserted(TIMELINE_POSITION)
            }
        }

        override fun onEndOfPeriod(period: Int) {
            parentChronometerCallback.onEndOfPeriod(period)
        }

        override fun onStartOfGame() {
            parentChronometerCallback.onStartOfGame()
        }
    }

    private val horizontalTimelineCallback:LiveStatsHorizontalTimelineCallback = object : LiveStatsHorizontalTimelineCallback {
        override fun onActionClick(action: LiveStatsTimeLineAction) {
            parentHorizontalTimelineCallback.onActionClick(action)
        }

        override fun onClick() {
            parentHorizontalTimelineCallback.onClick()
        }
    }

    /**
     * A missing response hides the row. Otherwise any one source is enough: no start time on event
     * or response and an empty action list gives false, so only 2 rows.
     */
    private fun shouldShowHorizontalTimeLine(): Boolean {
        val timeLineResponse = this.timeLineResponse ?: return false
        return event?.liveStatsInformation?.startAt.isNotNull() ||
                timeLineResponse.startAt.isNotNull() ||
                timeLineResponse.actions.isNotEmpty()
    }

    fun chronometerIsRunning(): Boolean = chronometerViewHolder?.chronometerIsRunning() ?: false

    fun chronometerTime(): Int = chronometerViewHolder?.chronometerTime() ?: 0

    /**
     * Falls back to period 1 when no chronometer holder exists yet.
     */
    fun currentPeriod(): Int = chronometerViewHolder?.periodCount ?: 1

    override fun getItemCount(): Int {
        return if (shouldShowHorizontalTimeLine()) {
            3
        } else {
            2
        }
    }

    override fun getItemViewType(position: Int): Int {
        val shouldShowHorizontalTimeLine = shouldShowHorizontalTimeLine()
        if (shouldShowHorizontalTimeLine) {
            when (position) {
                SCORE_POSITION -> {
                    return SCORE_TYPE
                }
                TIMELINE_POSITION -> {
                    return TIMELINE_TYPE
                }
                CHRONOMETER_POSITION -> {
                    return CHRONOMETER_TYPE
                }
            }
        } else {
            // Without the timeline, position 1 is the chronometer row.
            return if (position == 0) {
                SCORE_TYPE
            } else {
                CHRONOMETER_TYPE
            }
        }
        // Reached only for positions above 2 when the timeline is shown.
        return  -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LiveStatsScoreViewHolder -> {
                holder.setUp(timeLineResponse )
            }
            is LiveStatsHorizontalTimeLineViewHolder -> {
                holder.setUp(timeLineResponse, horizontalTimelineCallback)
            }
            is LiveStatsChronometerViewHolder -> {
                holder.setUp(event, timeLineResponse, chronometerCallback)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            SCORE_TYPE -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_score, parent, false)
                LiveStatsScoreViewHolder(view)
            }
            TIMELINE_TYPE -> {
                hasTimeLine = true
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_timeline_horizontal, parent, false)
                LiveStatsHorizontalTimeLineViewHolder(view)
            }
            else -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_chronometer, parent, false)
                val vh = LiveStatsChronometerViewHolder(view)
                chronometerViewHolder = vh
                // Period limits are pushed to the holder here, once per created holder, using the
                // values from the last setUp.
                vh.calculateChronometerMargins()
                vh.maxPeriodCount = periodCount
                vh.periodTime = periodLength
                vh
            }
        }
    }

    fun onPause() {
        chronometerViewHolder?.onPause()
    }

    fun onResume() {
        chronometerViewHolder?.onResume()
    }

    fun setUp(timeLine: LiveStatsTimeLineResponse, event: FlatEvent, periodLength: Int, periodCount: Int) {
        this.timeLineResponse = timeLine
        this.event = event
        this.periodCount = periodCount
        this.periodLength = periodLength
        // A full refresh, so getItemCount and getItemViewType re-evaluate whether the timeline row
        // appears.
        notifyDataSetChanged()
    }

    /**
     * Does nothing until a chronometer holder has been created.
     */
    fun startChronometer() {
        chronometerViewHolder?.let {
            it.start()
        }
    }
}
