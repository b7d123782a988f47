/*
 * Feeds a RecyclerView with a score row, an optional horizontal timeline row and a chronometer
 * row, all built from state that setUp pushes in. The item count and view types both come from
 * shouldShowHorizontalTimeLine, so the chronometer sits at index 2 when the timeline shows and at
 * index 1 otherwise. The adapter wraps the parent callbacks in its own listeners so it can insert
 * the timeline row when the chronometer starts. It keeps the chronometer holder so the host can
 * pause, resume, start and query it.
 */
package com.calsator.android.core.event.livestats.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calsator.android.R
import com.calsator.android.core.event.livestats.viewholders.LiveStatsChronometerCallback
import com.calsator.android.core.event.livestats.viewholders.LiveStatsChronometerViewHolder
import com.calsator.android.core.event.livestats.viewholders.LiveStatsHorizontalTimeLineViewHolder
import com.calsator.android.core.event.livestats.viewholders.LiveStatsHorizontalTimelineCallback
import com.calsator.android.core.event.livestats.viewholders.LiveStatsScoreViewHolder
import com.calsator.android.model.FlatEvent
import com.calsator.android.utils.isNotNull
import com.calsator.android.ws.model.LiveStatsTimeLineAction
import com.calsator.android.ws.model.LiveStatsTimeLineResponse

class LiveStatsCreationAdapter(val parentChronometerCallback: LiveStatsChronometerCallback,
                               val parentHorizontalTimelineCallback: LiveStatsHorizontalTimelineCallback,
                               val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The positions are row indexes only while the timeline is shown. The type constants are the
     * values getItemViewType returns and onCreateViewHolder switches on.
     */
    companion object {
        const val SCORE_POSITION = 0
        const val TIMELINE_POSITION = 1
        const val CHRONOMETER_POSITION = 2

        const val SCORE_TYPE = 201
        const val TIMELINE_TYPE = 202
        const val CHRONOMETER_TYPE = 203
    }

    private var timeLineResponse: LiveStatsTimeLineResponse? = null
    private var event: FlatEvent? = null
    /**
     * Stays -1, and the event and response stay null, until setUp is called; the chronometer
     * holder is bound with these values.
     */
    private var teamId = -1
    private var periodCount = 0
    private var periodLength = 0
    /**
     * Set to true only when a timeline holder is created, and never cleared here, so a later
     * chronometer start does not announce the row again.
     */
    private var hasTimeLine = false

    /**
     * Null until the RecyclerView creates a chronometer row, so the control methods below do
     * nothing or return defaults before then.
     */
    private var chronometerViewHolder: LiveStatsChronometerViewHolder? = null

    private val chronometerCallback = object : LiveStatsChronometerCallback {
        override fun onChronometerStarted() {
            parentChronometerCallback.onChronometerStarted()
            // The timeline row shows up once the chronometer has started
            if (!hasTimeLine) {
                // Announces a row at index 1, which pushes the chronometer from index 1 to 2. The
                // count the RecyclerView reads next still comes from shouldShowHorizontalTimeLine.
                notifyItemInserted(TIMELINE_POSITION)
            }
        }

        override fun onStartOfGame() {
            parentChronometerCallback.onStartOfGame()
        }

        override fun onEndOfPeriod(period: Int) {
            parentChronometerCallback.onEndOfPeriod(period)
        }
    }

    private val horizontalTimelineCallback = object : LiveStatsHorizontalTimelineCallback {
        override fun onActionClick(action: LiveStatsTimeLineAction) {
            parentHorizontalTimelineCallback.onActionClick(action)
        }

        override fun onClick() {
            parentHorizontalTimelineCallback.onClick()
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class rather than the position, so the same binding works
        // whether the chronometer is at index 1 or 2.
        when (holder) {
            is LiveStatsScoreViewHolder -> holder.setUp(timeLineResponse)
            is LiveStatsHorizontalTimeLineViewHolder -> holder.setUp(timeLineResponse, horizontalTimelineCallback)
            is LiveStatsChronometerViewHolder -> holder.setUp(event, teamId, timeLineResponse, chronometerCallback)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LiveStatsCreationAdapter.SCORE_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_score,
                        parent, false)

                LiveStatsScoreViewHolder(view)
            }
            LiveStatsCreationAdapter.TIMELINE_TYPE -> {
                hasTimeLine = true
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_timeline_horizontal,
                        parent, false)

                LiveStatsHorizontalTimeLineViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_chronometer,
                        parent, false)

                chronometerViewHolder = LiveStatsChronometerViewHolder(view)
                // Margins, period count and period length are applied only here, at creation. A
                // later setUp that changes periodCount or periodLength does not reach an existing
                // holder.
                chronometerViewHolder?.calculateChronometerMargins()
                chronometerViewHolder?.setMaxPeriodCount(periodCount)
                chronometerViewHolder?.setPeriodTime(periodLength)

                chronometerViewHolder!!
            }
        }
    }

    override fun getItemCount(): Int {
        return if (shouldShowHorizontalTimeLine()) {
            3
        } else 2
    }

    override fun getItemViewType(position: Int): Int {
        val hasTimeLine = shouldShowHorizontalTimeLine()

        return if (hasTimeLine) {
            when (position) {
                SCORE_POSITION -> LiveStatsCreationAdapter.SCORE_TYPE
                TIMELINE_POSITION -> LiveStatsCreationAdapter.TIMELINE_TYPE
                CHRONOMETER_POSITION -> LiveStatsCreationAdapter.CHRONOMETER_TYPE
                else -> -1
            }
        } else {
            // Without a timeline, every position other than 0 maps to the chronometer, so index 1
            // shows the chronometer.
            when (position) {
                SCORE_POSITION -> LiveStatsCreationAdapter.SCORE_TYPE
                else -> LiveStatsCreationAdapter.CHRONOMETER_TYPE
            }
        }
    }

    /**
     * Stores all state first, then redraws everything, because the new response can change the
     * item count between 2 and 3.
     */
    fun setUp(timeLine: LiveStatsTimeLineResponse, event: FlatEvent, teamId: Int,
              periodLength: Int, periodCount: Int) {
        this.timeLineResponse = timeLine
        this.event = event
        this.teamId = teamId
        this.periodCount = periodCount
        this.periodLength = periodLength
        notifyDataSetChanged()
    }

    fun onPause() {
        chronometerViewHolder?.onPause()
    }

    fun onResume() {
        chronometerViewHolder?.onResume()
    }

    fun startChronometer() {
        chronometerViewHolder?.start()
    }

    fun chronometerIsRunning(): Boolean {
        // Before a chronometer holder exists, these queries return false, 0 and period 1.
        return chronometerViewHolder?.chronometerIsRunning() ?: false
    }

    fun chronometerTime(): Int {
        return chronometerViewHolder?.chronometerTime() ?: 0
    }

    fun currentPeriod(): Int {
        return chronometerViewHolder?.periodCount ?: 1
    }

    private fun shouldShowHorizontalTimeLine(): Boolean {
        // With no response there is no timeline row, even when the event has a start time.
        timeLineResponse ?: return false

        val startAt = event?.liveStatsInformation?.startAt
        // Any one condition is enough: the event's live-stats start time, the response's start
        // time, or a non-empty action list. For example, no start times and one action returns
        // true, which gives 3 rows.
        return startAt.isNotNull() || timeLineResponse?.startAt.isNotNull() || timeLineResponse!!.actions.isNotEmpty()
    }
}
