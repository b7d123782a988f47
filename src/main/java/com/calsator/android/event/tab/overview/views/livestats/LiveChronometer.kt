/*
 * Keeps a per-event match clock on a Chronometer alive across view recreation and app restarts by
 * saving its elapsed time, pause timestamp, running and paused flags and current period in
 * preferences, with keys suffixed by the event id. setEventId must run before any other member,
 * because it fills the lateinit keys the other methods read. firstStart either starts a new clock
 * at period 1 or restores a saved one, and pause and restart toggle it while the view lives.
 * onPause and onResume save and rebuild the clock around lifecycle gaps, and onEndOfPeriod pins it
 * to a whole number of periods. finalStop clears the run state, and every redraw notifies the
 * optional callback.
 */
package com.calsator.android.event.tab.overview.views.livestats

import android.content.Context
import android.graphics.Canvas
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.Chronometer

import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.utils.PrefUtils.edit
import com.calsator.android.utils.PrefUtils.getSafeBoolean
import com.calsator.android.utils.PrefUtils.getSafeInt
import com.calsator.android.utils.PrefUtils.getSafeLong

class LiveChronometer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : Chronometer(context, attrs, defStyleAttr) {

    companion object {
        private const val KEY_CHRONOMETER_ELAPSED_TIME = "chronometer_elapsed_time"
        private const val KEY_CHRONOMETER_PAUSE_TIME = "chronometer_pause_time"
        private const val KEY_CHRONOMETER_RUNNING = "chronometer_running"
        private const val KEY_CHRONOMETER_PAUSED = "chronometer_paused"
        private const val KEY_CHRONOMETER_CURRENT_PERIOD = "chronometer_current_period"
        private const val KEY_CHRONOMETER_CURRENT_PERIOD_RUNNING = "chronometer_current_period_running"

        /**
         * Clears all six keys for an event without needing a view instance; unlike finalStop it
         * also removes both period keys.
         */
        fun cleanCache(context: Context, eventId: Int) {
            val elapsedTimeKey = "${KEY_CHRONOMETER_ELAPSED_TIME}_$eventId"
            val pauseTimeKey = "${KEY_CHRONOMETER_PAUSE_TIME}_$eventId"
            val runningKey = "${KEY_CHRONOMETER_RUNNING}_$eventId"
            val pausedKey = "${KEY_CHRONOMETER_PAUSED}_$eventId"
            val currentPeriodKey = "${KEY_CHRONOMETER_CURRENT_PERIOD}_$eventId"
            val currentPeriodRunningKey = "${KEY_CHRONOMETER_CURRENT_PERIOD_RUNNING}_$eventId"
            edit(context).remove(elapsedTimeKey).remove(pauseTimeKey).remove(runningKey).remove(pausedKey).remove(currentPeriodKey).remove(currentPeriodRunningKey).apply()
        }
    }

    /**
     * Stays -1 until setEventId is called.
     */
    var eventId: Int = -1
        private set

    private lateinit var elapsedTimeKey: String
    private lateinit var pauseTimeKey: String
    private lateinit var runningKey: String
    private lateinit var pausedKey: String
    private lateinit var currentPeriodKey: String
    private lateinit var currentPeriodRunningKey: String

    /**
     * Starts true, so onResume does nothing until firstStart or restart clears it.
     */
    var isPaused = true
        private set
    /**
     * Set by firstStart and cleared by finalStop; it gates onResume.
     */
    private var isReady: Boolean = false
    /**
     * Realtime value at which the clock reads zero; it is copied into base each time the clock is
     * rebuilt.
     */
    private var startTime: Long = 0
    private var pauseTime: Long = 0
    var callback: OnDrawCallback? = null

    private fun wasPaused() = getSafeBoolean(context, pausedKey, false)

    fun currentPeriodIsRunning() = getSafeBoolean(context, currentPeriodRunningKey, false)

    /**
     * Leaves both period keys, so getCurrentPeriod still answers after the final stop.
     */
    fun finalStop() {
        isReady = false
        stop()
        UpdateEventBroadcast.sendRefreshRequest(context)
        edit(context).remove(pauseTimeKey).remove(elapsedTimeKey).remove(runningKey).remove(pausedKey).apply()
    }

    fun firstStart() {
        isReady = true
        if (isRunning()) {
            if (wasPaused()) {
                // Restoring a paused clock back-dates the start by the saved elapsed time, so
                // 90000 ms shows 1:30, and stops it there; isPaused stays true, and pauseTime is
                // set to now so restart continues from 90 s.
                val duration = getSafeLong(context, elapsedTimeKey)
                startTime = SystemClock.elapsedRealtime() - duration
                pauseTime = SystemClock.elapsedRealtime()
                base = startTime
                stop()
            } else {
                isPaused = false
                // Restoring a running clock lets onResume count the time spent away as running
                // time.
                onResume()
            }
        } else {
            isPaused = false
            startTime = SystemClock.elapsedRealtime()

            edit(context).putBoolean(runningKey, true).apply()
            edit(context).putInt(currentPeriodKey, 1).apply()
            edit(context).putBoolean(currentPeriodRunningKey, true).apply()

            base = startTime
            start()
            UpdateEventBroadcast.sendRefreshRequest(context)
        }

    }

    fun getChronometerCurrentTimeInSeconds(): Int {
        // A paused clock is read from the saved elapsed time, so 125000 ms gives 125; a running
        // clock is read as now minus base.
        return if (isPaused) {
            val duration = getSafeLong(context, elapsedTimeKey)
            (duration / 1000).toInt()
        } else {
            ((SystemClock.elapsedRealtime() - base) / 1000).toInt()
        }
    }

    fun getCurrentPeriod() = getSafeInt(context, currentPeriodKey)

    fun isRunning() = getSafeBoolean(context, runningKey, false)

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        callback?.viewDidDraw()
    }

    fun onEndOfPeriod(currentPeriod: Int, timePerPeriod: Int) {
        edit(context).putBoolean(currentPeriodRunningKey, false).apply()
        // Period 2 at 45 minutes back-dates the start by 2*45*60*1000 = 5,400,000 ms, so the clock
        // shows exactly 90:00.
        startTime = SystemClock.elapsedRealtime() - (currentPeriod.times(timePerPeriod).times(60).times(1000))
        base = startTime
        pause()
    }

    fun onPause() {
        // A running clock saves elapsed = now - startTime. A paused one saves only the timestamp,
        // so the stored elapsed time stays the value from the pause.
        if (!isPaused) {
            val duration = SystemClock.elapsedRealtime() - startTime
            edit(context).putLong(elapsedTimeKey, duration).putLong(pauseTimeKey, SystemClock.elapsedRealtime()).apply()
        } else {
            edit(context).putLong(pauseTimeKey, SystemClock.elapsedRealtime()).apply()
        }
    }

    fun onResume() {
        if (!isReady || isPaused) return
        val duration = getSafeLong(context, elapsedTimeKey)
        // Saved elapsed 60000 with the pause at T, resumed at T+10000, gives a start of T-60000,
        // so the clock shows 70 s.
        startTime = getSafeLong(context, pauseTimeKey) - duration
        isPaused = false
        base = startTime
        start()
    }

    fun onStartOfPeriod(currentPeriod: Int) {
        edit(context).putInt(currentPeriodKey, currentPeriod).putBoolean(currentPeriodRunningKey, true).apply()
    }

    fun pause() {
        pauseTime = SystemClock.elapsedRealtime()
        edit(context).putBoolean(pausedKey, true).apply()
        // Runs while isPaused is still false, so the elapsed time is saved before the flag flips.
        onPause()
        isPaused = true
        stop()
    }

    fun restart() {
        isPaused = false
        // Shifts the start forward by the pause length. A start of 1000, a pause at 61000 and a
        // restart at 91000 give 31000, which shows 60 s. It uses the in-memory pauseTime from
        // pause or a paused firstStart.
        startTime = SystemClock.elapsedRealtime() - (pauseTime - startTime)
        edit(context).remove(pausedKey).apply()
        base = startTime
        start()
    }

    fun setEventId(id: Int) {
        elapsedTimeKey = "${KEY_CHRONOMETER_ELAPSED_TIME}_$id"
        pauseTimeKey = "${KEY_CHRONOMETER_PAUSE_TIME}_$id"
        runningKey = "${KEY_CHRONOMETER_RUNNING}_$id"
        pausedKey = "${KEY_CHRONOMETER_PAUSED}_$id"
        currentPeriodKey = "${KEY_CHRONOMETER_CURRENT_PERIOD}_$id"
        currentPeriodRunningKey = "${KEY_CHRONOMETER_CURRENT_PERIOD_RUNNING}_$id"
        eventId = id
    }
}
