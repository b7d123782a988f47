/*
 * Keeps a per-event match clock whose state lives in shared preferences, so the Chronometer can be
 * rebuilt and carry on from where it was. firstStart either begins a new run or restores a stored
 * one. pause/restart and onPause/onResume save the elapsed time and rebuild the start time from
 * it. The period methods record which period is live. Every key ends with the eventId suffix, so
 * eventId must be assigned before any other call, and onDraw tells an optional OnDrawCallback
 * after each draw.
 */
package com.calsator.android.widget.LiveStats

import android.content.Context
import android.graphics.Canvas
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.Chronometer
import com.cyrillrx.core.preferences.PreferencesHelper
import com.calsator.android.broadcast.UpdateEventBroadcast

/**
 * If you have the callback, and you draw on the sheet you can call [firstStart] to start/resume the timer.
 */

class LiveChronometer : Chronometer {

    /**
     * Starts true and is readable from outside. getChronometerCurrentTimeInSeconds switches
     * between stored and live time on it, and onPause and onResume branch on it.
     */
    var isPaused: Boolean = true
        private set
    /**
     * A SystemClock.elapsedRealtime value used as the Chronometer base, so the shown time is now
     * minus startTime.
     */
    private var startTime: Long = 0
    private var pauseTime: Long = 0
    private lateinit var elapsedTimeKey: String
    private lateinit var pauseTimeKey: String
    private lateinit var runningKey: String
    private lateinit var pausedKey: String
    private lateinit var currentPeriodKey: String
    private lateinit var currentPeriodRunningKey: String
    /**
     * Set by firstStart and cleared by finalStop. Until firstStart has run, onResume returns at
     * once.
     */
    private var isReady: Boolean = false

    var teamId = -1
    /**
     * Builds all six preference keys from the new id. They are lateinit, so reading any of them
     * before this setter has run throws UninitializedPropertyAccessException.
     */
    var eventId: Int = -1
        set(eventId) {
            elapsedTimeKey = KEY_CHRONOMETER_ELAPSED_TIME + "_" + eventId
            pauseTimeKey = KEY_CHRONOMETER_PAUSE_TIME + "_" + eventId
            runningKey = KEY_CHRONOMETER_RUNNING + "_" + eventId
            pausedKey = KEY_CHRONOMETER_PAUSED + "_" + eventId
            currentPeriodKey = KEY_CHRONOMETER_CURRENT_PERIOD + "_" + eventId
            currentPeriodRunningKey = KEY_CHRONOMETER_CURRENT_PERIOD_RUNNING + "_" + eventId
            field = eventId
        }

    var callback: OnDrawCallback? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

   /**
    * Has three cases, chosen from stored flags: a stored paused run is shown frozen at its saved
    * time, a stored live run is rebuilt through onResume, and with no stored run a new one starts
    * at period 1.
    */
   fun firstStart() {
        isReady = true
        if (isRunning()) {
            if (wasPaused()) {
                val lastElapsedTime = PreferencesHelper.getLong(context, elapsedTimeKey)
                // With 90000 ms stored, the base is set 90 s in the past, so the stopped display
                // reads 01:30.
                startTime = SystemClock.elapsedRealtime() - lastElapsedTime
                pauseTime = SystemClock.elapsedRealtime()
                base = startTime
                stop()
            } else {
                isPaused = false
                onResume()
            }
        } else {
            isPaused = false
            startTime = SystemClock.elapsedRealtime()
            PreferencesHelper.getEditor(context).putBoolean(runningKey, true).apply()
            PreferencesHelper.getEditor(context).putInt(currentPeriodKey, 1).apply()
            PreferencesHelper.getEditor(context).putBoolean(currentPeriodRunningKey, true).apply()
            base = startTime
            start()
            UpdateEventBroadcast.sendRefreshRequest(context, teamId, eventId)
        }
    }

   /**
    * onPause must run while isPaused is still false, so it stores the elapsed time that
    * getChronometerCurrentTimeInSeconds later reads.
    */
   fun pause() {
        pauseTime = SystemClock.elapsedRealtime()
        PreferencesHelper.getEditor(context).putBoolean(pausedKey, true).apply()
        onPause()
        isPaused = true
        stop()
    }

   fun restart() {
        isPaused = false

        // Shift the start time by the duration of the pause
        startTime = SystemClock.elapsedRealtime() - (pauseTime - startTime)
        PreferencesHelper.getEditor(context).remove(pausedKey).apply()
        base = startTime
        start()
    }

   fun finalStop() {
        isReady = false
        stop()
        UpdateEventBroadcast.sendRefreshRequest(context, teamId, eventId)
        // Leaves the two period keys in place, while cleanCache removes all six.
        PreferencesHelper.getEditor(context).remove(pauseTimeKey).remove(elapsedTimeKey).remove(runningKey).remove(pausedKey).apply()
    }

    /**
     * When not paused it stores both the elapsed time and the current clock. When paused it stores
     * only the clock, so the elapsed time saved at pause time is kept.
     */
    fun onPause() {
        if (!isPaused) {
            val elapsedTime = SystemClock.elapsedRealtime() - startTime
            PreferencesHelper.getEditor(context)
                    .putLong(elapsedTimeKey, elapsedTime)
                    .putLong(pauseTimeKey, SystemClock.elapsedRealtime()).apply()
        } else {
            PreferencesHelper.getEditor(context)
                    .putLong(pauseTimeKey, SystemClock.elapsedRealtime()).apply()
        }
    }

    fun onResume() {
        if (!isReady) return
        if (!isPaused) {
            val elapsedTime = PreferencesHelper.getLong(context, elapsedTimeKey)
            val pauseTime = PreferencesHelper.getLong(context, pauseTimeKey)
            // Rebuilds the start from the two saved values rather than the current clock. The time
            // that passed after the pause time was written is therefore counted as if the clock
            // had kept running.
            startTime = pauseTime - elapsedTime
            isPaused = false
            base = startTime
            start()
        }
    }

    fun onStartOfPeriod(period: Int) {
        PreferencesHelper.getEditor(context)
               .putInt(currentPeriodKey, period)
               .putBoolean(currentPeriodRunningKey, true)
               .apply()
    }

   fun onEndOfPeriod(periodDuration: Int, periodCount: Int) {
        PreferencesHelper.getEditor(context)
                .putBoolean(currentPeriodRunningKey, false)
                .apply()
        // periodDuration is in minutes, so a duration of 20 with a count of 2 sets the base
        // 2,400,000 ms back and the display reads 40:00 before pause() freezes and stores it.
        startTime = SystemClock.elapsedRealtime() - periodDuration * periodCount * 60 * 1000
        base = startTime
        pause()
    }

    fun isRunning(): Boolean {
        return PreferencesHelper.getBoolean(context, runningKey, false)
    }

    private fun wasPaused(): Boolean {
        return PreferencesHelper.getBoolean(context, pausedKey, false)
    }

    fun getCurrentPeriod(): Int {
        return PreferencesHelper.getInt(context, currentPeriodKey)
    }

    fun currentPeriodIsRunning(): Boolean {
        return PreferencesHelper.getBoolean(context, currentPeriodRunningKey, false)
    }

    fun getChronometerCurrentTimeInSeconds(): Int {
        val time: Int
        // When paused, it reads the value onPause stored and divides it by 1000, so 90500 ms gives
        // 90. Otherwise it computes the live time from base.
        if (isPaused) {
             time = (PreferencesHelper.getLong(context, elapsedTimeKey) / 1000).toInt()
        } else {
             time = ((SystemClock.elapsedRealtime() - base) / 1000).toInt()
        }
        return time
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Runs after every redraw of the ticking text, so the callback fires about once per tick
        // while running.
        callback?.viewDidDraw()
    }

    companion object {
        private val KEY_CHRONOMETER_ELAPSED_TIME = "chronometer_elapsed_time"
        private val KEY_CHRONOMETER_PAUSE_TIME = "chronometer_pause_time"
        private val KEY_CHRONOMETER_RUNNING = "chronometer_running"
        private val KEY_CHRONOMETER_PAUSED = "chronometer_paused"
        private val KEY_CHRONOMETER_CURRENT_PERIOD = "chronometer_current_period"
        private val KEY_CHRONOMETER_CURRENT_PERIOD_RUNNING = "chronometer_current_period_running"

        /**
         * Builds the same six keys as the eventId setter and removes them all, without needing a
         * view instance.
         */
        fun cleanCache(context: Context, eventId: Int) {
            val elapsedTimeKey = KEY_CHRONOMETER_ELAPSED_TIME + "_" + eventId
            val pauseTimeKey = KEY_CHRONOMETER_PAUSE_TIME + "_" + eventId
            val runningKey = KEY_CHRONOMETER_RUNNING + "_" + eventId
            val pausedKey = KEY_CHRONOMETER_PAUSED + "_" + eventId
            val currentPeriodKey = KEY_CHRONOMETER_CURRENT_PERIOD + "_" + eventId
            val currentPeriodRunningKey = KEY_CHRONOMETER_CURRENT_PERIOD_RUNNING + "_" + eventId
            PreferencesHelper.getEditor(context)
                    .remove(elapsedTimeKey)
                    .remove(pauseTimeKey)
                    .remove(runningKey)
                    .remove(pausedKey)
                    .remove(currentPeriodKey)
                    .remove(currentPeriodRunningKey).apply()
        }
    }
}
