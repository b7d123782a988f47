/*
 * Drives a live-stats screen of two or three rows: a score row, an optional horizontal timeline
 * row and a chronometer row. setUp stores the timeline, event and period settings and rebinds
 * every row, and whether the timeline row exists follows from a start date or recorded actions.
 * The adapter keeps the newest chronometer holder so the host can start, pause, resume and query
 * the clock through it. It also wraps the host callbacks so that the clock starting can announce
 * the timeline row.
 */
package com.calsator.ui.features.event.livestats.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.domain.models.Event
import com.calsator.domain.models.LiveStatsTimeLineAction
import com.calsator.domain.models.LiveStatsTimeLineResponse
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.features.event.livestats.viewholders.LiveStatsChronometerCallback
import com.calsator.ui.features.event.livestats.viewholders.LiveStatsChronometerViewHolder
import com.calsator.ui.features.event.livestats.viewholders.LiveStatsHorizontalTimeLineViewHolder
import com.calsator.ui.features.event.livestats.viewholders.LiveStatsHorizontalTimelineCallback
import com.calsator.ui.features.event.livestats.viewholders.LiveStatsScoreViewHolder

class LiveStatsCreationAdapter(
    val parentChronometerCallback: LiveStatsChronometerCallback,
    val parentHorizontalTimelineCallback: LiveStatsHorizontalTimelineCallback,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until onCreateViewHolder makes a chronometer row, so until then the control methods
     * below do nothing and the queries return their defaults.
     */
    private var chronometerViewHolder: LiveStatsChronometerViewHolder? = null

    private var event: Event? = null
    private var timeLineResponse: LiveStatsTimeLineResponse? = null
    private var periodCount: Int = 0
    private var periodLength: Int = 0

    /**
     * Set once a timeline holder has been created and never cleared; chronometerCallback reads it
     * to decide whether to announce a new row.
     */
    private var hasTimeLine: Boolean = false

    // The timeline is shown once the game has a start date or recorded actions
    private fun shouldShowHorizontalTimeLine() = timeLineResponse?.let {
        // Reached only when timeLineResponse is set; a null response yields false even if the
        // event has a start date.
        event?.liveStatsInformation?.startAt.isNotNull() ||
                it.startAt.isNotNull() ||
                it.actions.isNotEmpty()
    } ?: false

    /**
     * A chronometer that already exists gets the new period settings at once, and
     * notifyDataSetChanged rebinds every row and lets the row count move between two and three.
     */
    fun setUp(timeLine: LiveStatsTimeLineResponse, event: Event, periodLength: Int, periodCount: Int) {
        this.timeLineResponse = timeLine
        this.event = event
        this.periodCount = periodCount
        this.periodLength = periodLength
        this.chronometerViewHolder?.setMaxPeriodCount(periodCount)
        this.chronometerViewHolder?.setPeriodTime(periodLength)
        this.notifyDataSetChanged()
    }

    fun startChronometer() {
        this.chronometerViewHolder?.start()
    }

    /**
     * While no chronometer holder exists, these fall back to time 0, not running and period 1.
     */
    fun chronometerTime(): Int = this.chronometerViewHolder?.chronometerTime() ?: 0

    fun chronometerIsRunning(): Boolean = this.chronometerViewHolder?.chronometerIsRunning() ?: false

    fun currentPeriod(): Int = this.chronometerViewHolder?.periodCount ?: 1

    fun onPause() {
        this.chronometerViewHolder?.onPause()
    }

    fun onResume() {
        this.chronometerViewHolder?.onResume()
    }

    /**
     * Three rows with a timeline, else two; e.g. a timeline with one action gives score, timeline
     * and chronometer at positions 0, 1 and 2.
     */
    override fun getItemCount() = if (shouldShowHorizontalTimeLine()) 3 else 2

    override fun getItemViewType(position: Int): Int {
        return if (shouldShowHorizontalTimeLine()) {
            when (position) {
                SCORE_POSITION -> SCORE_TYPE
                TIMELINE_POSITION -> TIMELINE_TYPE
                CHRONOMETER_POSITION -> CHRONOMETER_TYPE
                else -> -1
            }
        } else {
            // Without a timeline the chronometer moves up to position 1, so CHRONOMETER_POSITION
            // is not used here.
            when (position) {
                SCORE_POSITION -> SCORE_TYPE
                else -> CHRONOMETER_TYPE
            }
        }
    }

    /**
     * Picks the setup by holder class; timeLineResponse and event may still be null if setUp has
     * not run.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LiveStatsScoreViewHolder -> holder.setUp(timeLineResponse)
            is LiveStatsHorizontalTimeLineViewHolder -> holder.setUp(timeLineResponse, horizontalTimelineCallback)
            is LiveStatsChronometerViewHolder -> holder.setUp(event, timeLineResponse, chronometerCallback)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SCORE_TYPE -> {
                LiveStatsScoreViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_live_stats_score,
                        parent,
                        false
                    )
                )
            }
            TIMELINE_TYPE -> {
                hasTimeLine = true
                LiveStatsHorizontalTimeLineViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.layout_live_stats_horizontal_timeline,
                            parent,
                            false
                        )
                )
            }
            else -> {
                LiveStatsChronometerViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_live_stats_chronometer,
                        parent,
                        false
                    )
                ).also {
                    // Keeps only the newest chronometer holder; the period settings in force at
                    // creation are applied here, and later ones are applied by setUp.
                    this.chronometerViewHolder = it
                    it.calculateChronometerMargins()
                    it.setMaxPeriodCount(periodCount)
                    it.setPeriodTime(periodLength)
                }
            }
        }
    }
    /**
     * Forwards each event to the host; when the clock starts and no timeline holder exists yet, it
     * also reports an insertion at position 1, the timeline slot.
     */
    private val chronometerCallback = object: LiveStatsChronometerCallback {
        override fun onChronometerStarted() {
            parentChronometerCallback.onChronometerStarted()
            if (!hasTimeLine)
                notifyItemInserted(1)
        }

        override fun onStartOfGame() {
            parentChronometerCallback.onStartOfGame()
        }

        override fun onEndOfPeriod(currentPeriod: Int) {
            parentChronometerCallback.onEndOfPeriod(currentPeriod)
        }
    }
    /**
     * Passes timeline clicks to the host unchanged.
     */
    private val horizontalTimelineCallback = object: LiveStatsHorizontalTimelineCallback {
        override fun onClick() {
            parentHorizontalTimelineCallback.onClick()
        }

        override fun onActionClick(action: LiveStatsTimeLineAction) {
            parentHorizontalTimelineCallback.onActionClick(action)
        }
    }

    companion object {
        /**
         * The three view types differ from every position value, and onCreateViewHolder treats any
         * type other than SCORE_TYPE or TIMELINE_TYPE as a chronometer.
         */
        const val SCORE_TYPE = 201
        const val TIMELINE_TYPE = 202
        const val CHRONOMETER_TYPE = 203

        /**
         * These positions fit the three-row layout; in the two-row layout only SCORE_POSITION
         * keeps its meaning.
         */
        const val SCORE_POSITION = 0
        const val TIMELINE_POSITION = 1
        const val CHRONOMETER_POSITION = 2
    }
}
