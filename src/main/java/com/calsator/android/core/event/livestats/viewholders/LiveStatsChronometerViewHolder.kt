/*
 * Runs a live-stats game clock card in a RecyclerView. It binds a LiveChronometer to an event and
 * team, then moves the card through starting a period, pausing and resuming, ending a period and
 * ending the game. setUp takes one of two paths: it jumps to the ended state when the timeline has
 * an end time, or it rebuilds the controls from a chronometer that is already running. After that,
 * one start-button listener handles both starting and ending periods, and ending goes through a
 * confirm dialog. The fields periodCount, isPeriodRunning, maxPeriodCount and periodTime are
 * shared by these steps, so the caller should set maxPeriodCount and periodTime before calling
 * setUp.
 */
package com.calsator.android.core.event.livestats.viewholders

import android.annotation.SuppressLint
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.core.event.livestats.tracking.LiveStatsTrackingHelper
import com.calsator.android.model.FlatEvent
import com.calsator.android.utils.isNotNull
import com.calsator.android.widget.LiveStats.LiveChronometer
import com.calsator.android.widget.LiveStats.LiveChronometerVisualisation
import com.calsator.android.widget.LiveStats.OnDrawCallback
import com.calsator.android.ws.model.LiveStatsTimeLineResponse

/**
 * This viewHolder use the LiveChronometer and the LiveChronometerVisualisation
 * views to handle all the logic about the chronometer.
 * @see LiveChronometer
 * @see LiveChronometerVisualisation
 */

class LiveStatsChronometerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
    private val tvPeriod: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_period) }
    private val tvPeriodLength: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_period_length) }
    private val chronometerVisualisation: LiveChronometerVisualisation by lazy { itemView.findViewById<LiveChronometerVisualisation>(R.id.chronometer_visualisation) }
    private val btnStart: TextView by lazy { itemView.findViewById<TextView>(R.id.btn_start) }
    private val btnPause: ImageView by lazy { itemView.findViewById<ImageView>(R.id.btn_pause) }
    private val btnPlay: ImageView by lazy { itemView.findViewById<ImageView>(R.id.btn_play) }
    /**
     * The chronometer is created lazily and registers a draw callback, so the margins are
     * recalculated after every draw of the chronometer view.
     */
    private val chronometer: LiveChronometer by lazy {
        val chronometerView = itemView.findViewById<LiveChronometer>(R.id.chronometer)
        chronometerView.setCallback(object : OnDrawCallback {
            override fun viewDidDraw() {
                calculateChronometerMargins()
            }
        })
        chronometerView
    }

    /**
     * Only the first setUp call fills the views and binds the chronometer. Later calls just
     * replace the callback.
     */
    private var isSetUp = false
    private var isPeriodRunning: Boolean = false
    private lateinit var chronometerCallback: LiveStatsChronometerCallback

    lateinit var event: FlatEvent
    var maxPeriodCount: Int = 0
    /**
     * Period length in minutes. The length label shows it beside the minutes label, and the
     * progress calculation multiplies it by 60 to get seconds.
     */
    var periodTime: Int = 0
    var teamId: Int = -1
    /**
     * One-based period number. When no period is running, setUpStartButton advances it so that it
     * names the next period to start.
     */
    var periodCount: Int = 1


    @SuppressLint("SetTextI18n")
    fun setUp(event: FlatEvent?, teamId: Int, timeline: LiveStatsTimeLineResponse?, callback: LiveStatsChronometerCallback) {
        // The callback is assigned before the isSetUp check, so the most recent caller's callback
        // gets every later notification.
        this.chronometerCallback = callback
        if (!isSetUp) {
            isSetUp = true
            tvTitle.text = itemView.context.getString(R.string.label_live_stats_chronometer)
            // This label is written only on the first setUp, with the periodTime value at that
            // moment.
            tvPeriodLength.text = "$periodTime ${itemView.context.getString(R.string.label_minutes)}"
            tvPeriod.text = itemView.context.getString(R.string.label_live_stats_period) + " " + periodCount
            event?.let {
                this.event = event
                this.teamId = teamId

                this.chronometer.setEventId(this.event.id)
                this.chronometer.teamId = teamId
                // When the timeline has an end time, the card goes straight to the ended state and
                // no tick listener is attached.
                if (timeline?.endAt.isNotNull()) {
                    endGame()
                } else {
                    this.chronometer.onChronometerTickListener = chronometerTickListener
                    // When the chronometer already reports running, the controls are rebuilt from
                    // it. Otherwise the start button only reports onStartOfGame, and start() is
                    // the public way to move on.
                    if (this.chronometer.isRunning) {
                        startChronometer()
                        // periodCount must be copied from the chronometer before setUpStartButton
                        // runs, because that method reads and may increment it.
                        this.periodCount = this.chronometer.currentPeriod
                        setUpStartButton()

                        updateChronometerVisualisation()
                    } else {
                        this.btnStart.setOnClickListener {
                            this.chronometerCallback.onStartOfGame()
                        }
                    }
                }
            }
        }
    }


    /**
     * On each tick, the margins and the period progress arc are redrawn.
     */
    private val chronometerTickListener = object : Chronometer.OnChronometerTickListener {
        override fun onChronometerTick(chronometer: Chronometer?) {
            calculateChronometerMargins()
            updateChronometerVisualisation()
        }
    }

    fun onPause() {
        chronometer.onPause()
    }

    fun onResume() {
        chronometer.onResume()
    }

    fun start() {
        startChronometer()
        setUpStartButton()
    }


    /**
     * The pause and play handlers swap visibility, so only one of the two buttons shows while the
     * clock runs.
     */
    private fun startChronometer() {
        chronometer.firstStart()
        this.chronometerCallback.onChronometerStarted()

        btnPause.visibility = View.VISIBLE
        btnPause.setOnClickListener {
            chronometer.pause()
            btnPlay.visibility = View.VISIBLE
            btnPause.visibility = View.GONE

            LiveStatsTrackingHelper.trackLiveStatsTeamTap("switch_live_stats_pause", "pause")
        }

        btnPlay.setOnClickListener {
            chronometer.restart()
            btnPause.visibility = View.VISIBLE
            btnPlay.visibility = View.GONE

            LiveStatsTrackingHelper.trackLiveStatsTeamTap("switch_live_stats_pause", "unpause")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUpStartButton() {
        // The chronometer decides which state the buttons show. A running period offers pause or
        // play plus an end button; otherwise the button offers the next period's start.
        isPeriodRunning = chronometer.currentPeriodIsRunning()
        tvPeriod.text = itemView.context.getString(R.string.label_live_stats_period) + " " + periodCount

        if (isPeriodRunning) {
            if (chronometer.isPaused) {
                btnPlay.visibility = View.VISIBLE
                btnPause.visibility = View.GONE
            } else {
                btnPlay.visibility = View.GONE
                btnPause.visibility = View.VISIBLE
            }

            // On the last period the end button reads end of game instead of period end.
            if (periodCount >= maxPeriodCount) {
                btnStart.text = itemView.context.getString(R.string.label_live_stats_end_of_game)
            } else {
                btnStart.text = itemView.context.getString(R.string.label_live_stats_period_end) + " " + periodCount
            }

        } else {
            // Example: period 1 has ended, currentPeriod gives 1, periodCount becomes 2, and the
            // button reads period start 2.
            periodCount += 1

            btnPause.visibility = View.GONE
            btnPlay.visibility = View.GONE

            btnStart.text = itemView.context.getString(R.string.label_live_stats_period_start) + " " + periodCount
        }

        // isPeriodRunning is read at click time, so this one listener both ends the current period
        // and starts the next one.
        btnStart.setOnClickListener {
            if (isPeriodRunning) {
                // Ending the period numbered maxPeriodCount is treated as ending the game.
                val endOfPeriod = periodCount == maxPeriodCount
                showEndOfPeriodDialog(endOfPeriod)
                LiveStatsTrackingHelper.trackLiveStatsTeamTap("switch_live_stats_period", "end")
            } else {
                isPeriodRunning = true
                this.chronometer.onStartOfPeriod(periodCount)

                tvPeriod.text = itemView.context.getString(R.string.label_live_stats_period) + " " + periodCount
                btnPause.visibility = View.VISIBLE

                if (periodCount == maxPeriodCount) {
                    btnStart.text = itemView.context.getString(R.string.label_live_stats_end_of_game)
                } else {
                    btnStart.text = itemView.context.getString(R.string.label_live_stats_period_end) + " " + periodCount
                }

                // The period is registered with the chronometer before it is restarted.
                chronometer.restart()

                LiveStatsTrackingHelper.trackLiveStatsTeamTap("switch_live_stats_period", "start")
            }
        }
    }

    fun chronometerIsRunning(): Boolean {
        return chronometer.isRunning
    }

    fun chronometerTime(): Int {
        return chronometer.chronometerCurrentTimeInSeconds
    }

    /**
     * Centers the chronometer vertically from its size. Example: width 300, height 200, leftMargin
     * 10 gives a margin of 60, so topMargin is 60 and bottomMargin is 30. Assigning layoutParams
     * again applies the new margins.
     */
    fun calculateChronometerMargins() {
        val params = chronometer.layoutParams as ViewGroup.MarginLayoutParams
        val margin = (chronometer.width - chronometer.height).toFloat() / 2 + params.leftMargin
        params.topMargin = margin.toInt()
        params.bottomMargin = (margin / 2).toInt()
        chronometer.layoutParams = params
    }

    private fun updateChronometerVisualisation() {
        // Seconds spent in the current period, divided by the period length. Example: periodTime
        // 20, periodCount 2 and 1500 s elapsed give (1500 - 1200) / 1200 = 0.25. Values above 1,
        // as in overtime, are clamped to 1.
        val progress = (chronometer.chronometerCurrentTimeInSeconds - (periodCount - 1) * periodTime * 60).toFloat() / (periodTime * 60)
        chronometerVisualisation.setProgress(if (progress <= 1) progress else 1f)
        chronometerVisualisation.invalidate()
    }

    @SuppressLint("SetTextI18n")
    private fun showEndOfPeriodDialog(isEndOfGame: Boolean) {
        val message = if (isEndOfGame) {
            itemView.context.getString(R.string.label_live_stats_question_end_game)
        } else {
            itemView.context.getString(R.string.label_live_stats_question_end_period)
        }

        // This block runs only when the user confirms; cancel leaves everything unchanged. Ending
        // the game stops the clock for good. Ending a period reports the period number and length,
        // resets the arc and advances periodCount. The start label changes only while periods
        // remain. Both paths clear isPeriodRunning and report the new periodCount.
        val actionBlock: () -> Unit = {
            if (isEndOfGame) {
                periodCount += 1

                this.chronometer.finalStop()
                endGame()
            } else {
                this.chronometer.onEndOfPeriod(periodCount, periodTime)

                chronometerVisualisation.setProgress(0f)
                chronometerVisualisation.invalidate()

                btnPause.visibility = View.GONE
                btnPlay.visibility = View.GONE

                periodCount += 1

                if (periodCount <= maxPeriodCount) {
                    btnStart.text = itemView.context.getString(R.string.label_live_stats_period_start) + " " + periodCount
                }
            }

            isPeriodRunning = false
            this.chronometerCallback.onEndOfPeriod(periodCount)
        }

        // The dialog message depends on isEndOfGame: an end-game question or an end-period
        // question.
        AlertDialog.Builder(itemView.context)
                .setMessage(message)
                .setPositiveButton(R.string.action_confirm, { _, _ -> actionBlock() })
                .setNegativeButton(android.R.string.cancel, { dialog, _ -> dialog.dismiss() })
                .create()
                .show()
    }

    /**
     * Hides every control, fills the arc and shows the game-ended label. It then reports the last
     * period, maxPeriodCount, as ended to the chronometer. Both setUp and the end-of-game
     * confirmation reach this method.
     */
    private fun endGame() {
        btnStart.visibility = View.GONE
        btnPause.visibility = View.GONE
        btnPlay.visibility = View.GONE

        chronometerVisualisation.setProgress(1f)
        chronometerVisualisation.invalidate()
        tvPeriod.text = itemView.context.getString(R.string.label_live_stats_game_ended)
        tvPeriodLength.visibility = View.GONE
        chronometer.onEndOfPeriod(maxPeriodCount, periodTime)
    }
}
