/*
 * Drives a live-match chronometer card in a RecyclerView row, showing the period label and length,
 * a start/end button, pause/play icons and a progress ring that fills as the current period
 * elapses. setUp binds once per holder. It then ends the game if the response has an end time,
 * resumes a chronometer that is already running, or leaves the start button to notify the
 * callback. start() begins timing and sets up the buttons. periodCount, maxPeriodCount, periodTime
 * and isPeriodRunning are shared state that the button handlers and the end-of-period dialog
 * update, and the callback is told about starts and period ends.
 */
package com.calsator.android.event.livestats.viewholders

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.data.ws.model.LiveStatsTimeLineResponse
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.tab.overview.views.livestats.LiveChronometer
import com.calsator.android.event.tab.overview.views.livestats.LiveChronometerVisualisation
import com.calsator.android.event.tab.overview.views.livestats.OnDrawCallback
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.isNotNull

class LiveStatsChronometerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // region Views

    private val tvTitle: TextView by lazy { itemView.findViewById(R.id.tv_title) }
    private val tvPeriod: TextView by lazy { itemView.findViewById(R.id.tv_period) }
    private val tvPeriodLength: TextView by lazy { itemView.findViewById(R.id.tv_period_length) }
    val chronometerVisualisation: LiveChronometerVisualisation by lazy { itemView.findViewById(R.id.chronometer_visualisation) }
    val btnStart: Button by lazy { itemView.findViewById(R.id.btn_start) }
    val btnPause: ImageView by lazy { itemView.findViewById(R.id.btn_pause) }
    val btnPlay: ImageView by lazy { itemView.findViewById(R.id.btn_play) }
    /**
     * The draw callback is attached the first time the chronometer is accessed, so margins are
     * recalculated after every draw from then on.
     */
    val chronometer: LiveChronometer by lazy { itemView.findViewById<LiveChronometer>(R.id.chronometer).also {
        it.callback = object : OnDrawCallback {
            override fun viewDidDraw() {
                calculateChronometerMargins()
            }
        }
    } }

    //endregion

    var maxPeriodCount: Int = 0
    /**
     * Period numbers are 1-based. setUpStartButton advances this value when no period is running.
     */
    var periodCount: Int = 1
    /**
     * Minutes per period. The label appends a minutes string, and the progress calculation
     * multiplies by 60 to get seconds.
     */
    var periodTime: Int = 0
    var isPeriodRunning = false
    lateinit var chronometerCallback: LiveStatsChronometerCallback
    /**
     * Makes setUp a one-time binding, so later calls only replace the callback.
     */
    private var isSetUp: Boolean = false
    lateinit var event: FlatEvent

    /**
     * On each tick, both the margins and the progress ring are refreshed.
     */
    private val chronometerTickListener = Chronometer.OnChronometerTickListener {
        calculateChronometerMargins()
        updateChronometerVisualisation()
    }

    @SuppressLint("SetTextI18n")
    fun setUp(event: FlatEvent?,
              response: LiveStatsTimeLineResponse?,
              callback: LiveStatsChronometerCallback) {
        // Assigned before the early return so that a rebound holder always reports to the latest
        // callback.
        chronometerCallback = callback
        if (isSetUp) return
        isSetUp = true
        tvTitle.text = itemView.context.getString(R.string.label_live_stats_chronometer)
        // The labels use periodTime and periodCount as they are at the first setUp, so set those
        // fields before calling it.
        tvPeriodLength.text = periodTime.toString() + " " + itemView.context.getString(R.string.label_minutes)
        tvPeriod.text = itemView.context.getString(R.string.label_live_stats_period) + " " + periodCount
        // With a null event, only the labels are shown, and the lateinit event stays unassigned,
        // so reading it would throw.
        if (event == null) return
        this.event = event

        chronometer.setEventId(event.id)
        // A non-null end time means the game is already over, so the controls are hidden instead
        // of wired.
        if (isNotNull(response?.endAt)) {
            endGame()
        } else {
            chronometer.setOnChronometerTickListener(chronometerTickListener)
            if (chronometer.isRunning()) {
                startChronometer()
                // The period is read from the chronometer after restarting it, so a resumed card
                // shows the period that was in progress.
                periodCount = chronometer.getCurrentPeriod()
                setUpStartButton()
                updateChronometerVisualisation()
            } else {
                // Start game
                btnStart.setOnClickListener {
                    chronometerCallback.onStartOfGame()
                }
            }
        }
    }

    fun start() {
        startChronometer()
        setUpStartButton()
    }

    fun endGame() {
        btnStart.visibility = View.GONE
        btnPause.visibility = View.GONE
        btnPlay.visibility = View.GONE
        chronometerVisualisation.progress = 1f
        chronometerVisualisation.invalidate()
        tvPeriod.text = itemView.context.getString(R.string.label_live_stats_game_ended)
        tvPeriodLength.visibility = View.GONE
        // The last period index is maxPeriodCount - 1. For example, with maxPeriodCount 3 this
        // reports period 2 as ended.
        chronometer.onEndOfPeriod(maxPeriodCount - 1, periodTime)
    }

    @SuppressLint("SetTextI18n")
    private fun setUpStartButton() {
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
            // With maxPeriodCount 3, only periods 1 and 2 are played, so period 2 offers "end of
            // game" instead of "end of period".
            if (periodCount >= maxPeriodCount - 1) {
                btnStart.text = itemView.context.getString(R.string.label_live_stats_end_of_game)
            } else {
                btnStart.text = itemView.context.getString(R.string.label_live_stats_period_end) + " " + periodCount
            }
        } else {
            // With no period running, the previous one has finished, so the button offers to start
            // the next number.
            periodCount++
            btnPause.visibility = View.GONE
            btnPlay.visibility = View.GONE
            btnStart.text = itemView.context.getString(R.string.label_live_stats_period_start) + " " + periodCount
        }

        // Replaces any earlier click listener, including the start-of-game one set in setUp.
        btnStart.setOnClickListener {
            if (isPeriodRunning) {
                // Uses an exact match on the last period, while the label above uses >=.
                showEndOfPeriodDialog(periodCount == maxPeriodCount - 1)
                TrackingManager.trackTeamTapEvent(Action.LIVE_STATS_SWITCH_PERIOD, Label.LIVE_STATS_PERIOD_END)
            } else {
                isPeriodRunning = true
                // Starting a period marks it running before the chronometer restarts, so the next
                // tap opens the end dialog.
                chronometer.onStartOfPeriod(periodCount)
                tvPeriod.text = itemView.context.getString(R.string.label_live_stats_period) + " " + periodCount
                btnPause.visibility = View.VISIBLE
                if (periodCount == maxPeriodCount - 1) {
                    btnStart.text = itemView.context.getString(R.string.label_live_stats_end_of_game)
                } else {
                    btnStart.text = itemView.context.getString(R.string.label_live_stats_period_end) + " " + periodCount
                }
                chronometer.restart()
                TrackingManager.trackTeamTapEvent(Action.LIVE_STATS_SWITCH_PERIOD, Label.LIVE_STATS_PERIOD_START)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showEndOfPeriodDialog(isEndOfGame: Boolean) {
        val title = if (isEndOfGame)
                itemView.context.getString(R.string.label_live_stats_question_end_game)
            else
                itemView.context.getString(R.string.label_live_stats_question_end_period)

        // Runs only from the dialog's confirm button. Cancelling leaves every field and view
        // unchanged.
        val positiveAction = {
            if (isEndOfGame) {
                // Bumped before endGame, so the callback below receives maxPeriodCount when the
                // game ends on the last period.
                periodCount++
                chronometer.finalStop()
                endGame()
            } else {
                chronometer.onEndOfPeriod(periodCount, periodTime)
                chronometerVisualisation.progress = 0f
                chronometerVisualisation.invalidate()
                btnPause.visibility = View.GONE
                btnPlay.visibility = View.GONE
                periodCount++
                if (periodCount < maxPeriodCount) {
                    btnStart.text =
                        itemView.context.getString(R.string.label_live_stats_period_start) + " " + periodCount
                }
            }

            isPeriodRunning = false
            chronometerCallback.onEndOfPeriod(periodCount)
        }

        MaterialAlertDialogBuilder(itemView.context, R.style.AlertDialogTheme_Material)
            .setMessage(title)
            .setPositiveButton(R.string.action_confirm) { _, _ -> positiveAction() }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()

        TrackingManager.trackPageView(itemView, Page.LIVE_STATS_END_OF_PERIOD)
    }

    private fun startChronometer() {
        // firstStart runs before the callback is notified. The two listeners below swap the pause
        // and play icons on each tap.
        chronometer.firstStart()
        chronometerCallback.onChronometerStarted()
        btnPause.visibility = View.VISIBLE
        btnPause.setOnClickListener {
            chronometer.pause()
            btnPlay.visibility = View.VISIBLE
            btnPause.visibility = View.GONE
            TrackingManager.trackTeamTapEvent(Action.LIVE_STATS_PERIOD_PAUSE, Label.LIVE_STATS_PERIOD_PAUSE)
        }
        btnPlay.setOnClickListener {
            chronometer.restart()
            btnPause.visibility = View.VISIBLE
            btnPlay.visibility = View.GONE
            TrackingManager.trackTeamTapEvent(Action.LIVE_STATS_PERIOD_PAUSE, Label.LIVE_STATS_PERIOD_UNPAUSE)
        }
    }

    private fun updateChronometerVisualisation() {
        // Assumes every earlier period ran its full length. Example: periodTime 20, periodCount 2
        // and 1800 s elapsed gives (1800 - 1200) / 1200 = 0.5. With periodTime 0 the result is
        // Infinity or NaN, and the check below turns both into 1f.
        val workingPercent = ((chronometer.getChronometerCurrentTimeInSeconds() - (periodCount - 1) * periodTime * 60) / (periodTime * 60).toFloat())
        // Only the upper bound is clamped, so a negative fraction passes through unchanged.
        chronometerVisualisation.progress = if (workingPercent <= 1) workingPercent else 1f
        chronometerVisualisation.invalidate()
    }

    fun onPause() {
        chronometer.onPause()
    }

    fun onResume() {
        chronometer.onResume()
    }

    /**
     * Exposes the chronometer's running state and elapsed seconds without handing out the view
     * itself.
     */
    fun chronometerIsRunning() = chronometer.isRunning()

    fun chronometerTime() = chronometer.getChronometerCurrentTimeInSeconds()

    fun calculateChronometerMargins() {
        val params = chronometer.layoutParams as ViewGroup.MarginLayoutParams
        // Top margin is half of width minus height, plus the left margin, and bottom margin is
        // half the top. Example: width 300, height 200, left 10 gives top 60 and bottom 30.
        val health = (chronometer.width - chronometer.height).toFloat()
        params.topMargin = health.div(2).plus(params.leftMargin).toInt()
        params.bottomMargin = params.topMargin.div(2)
        // Reassigning the layout params is what makes the new margins take effect.
        chronometer.layoutParams = params
    }
}
