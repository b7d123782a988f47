package com.calsator.android.pusher

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

/**
 * Schedule a countdown until a time in the future, with
 * regular notifications on intervals along the way.
 *
 *
 * Example of showing a 30 second countdown in a text field:
 *
 *
 * ```
 * new CountDownTimer(30000, 1000) {
 *
 * public void onTick(long millisUntilFinished) {
 *     mTextField.setText("seconds remaining: " + millisUntilFinished / 1000);
 * }
 *
 * public void onFinish() {
 *     mTextField.setText("done!");
 * }
 * }.start();
 * ```
 *
 *
 * The calls to [.onTick] are synchronized to this object so that
 * one call to [.onTick] won't ever occur before the previous
 * callback is complete.  This is only relevant when the implementation of
 * [.onTick] takes an amount of time to execute that is significant
 * compared to the countdown interval.
 */
abstract class CountDownTimer(private var millisInFuture: Long, protected val countdownInterval: Long) {
    /**
     * Boolean representing if the timer was cancelled
     */
    private var cancelled = false

    /**
     * Elapsed-realtime millis when the countdown should stop.
     */
    private var stopTimeInFuture: Long = 0

    /**
     *
     * Cancel the countdown.
     */
    fun cancel() {
        // Removing queued messages stops further ticks, but a tick already running under the lock
        // may still finish before the flag is set.
        handler.removeMessages(MSG)
        cancelled = true
    }

    /**
     * Called when finished the countdown
     */
    abstract fun onFinish()

    /**
     * Returns the millis left
     *
     * @return the millis left
     */
    val millisLeft: Long
        get() = this.stopTimeInFuture - SystemClock.elapsedRealtime()

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    abstract fun onTick(millisUntilFinished: Long)

    /**
     * Start the countdown.
     */
    @Synchronized
    fun start(): CountDownTimer {
        // A zero or negative duration finishes at once, synchronously and on the calling thread,
        // and no message is ever queued.
        if (millisInFuture <= 0) {
            onFinish()
            return this
        }
        // Elapsed realtime keeps counting through deep sleep and ignores wall-clock changes, so
        // the deadline is not shifted by the user adjusting the clock.
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture
        // The first message runs immediately on the main looper, so the first onTick reports
        // roughly the full duration.
        handler.sendMessage(handler.obtainMessage(MSG))
        // Cleared after queuing; the message is handled on the main thread, which cannot run it
        // until this synchronized method returns.
        cancelled = false
        return this
    }

    /**
     * Bound to the main looper, so onTick and onFinish always run on the main thread whatever
     * thread called start.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            synchronized(this@CountDownTimer) {
                // Example: a 5000 ms duration with 1000 ms interval ticks at about 5000, 4000,
                // 3000, 2000 and 1000 ms left, then finishes.
                val millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime()
                if (millisLeft <= 0) {
                    onFinish()
                } else if (millisLeft < this@CountDownTimer.countdownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG), millisLeft)
                } else {
                    // Timed before onTick so the callback's own run time is subtracted from the
                    // next delay.
                    var lastTickStart = SystemClock.elapsedRealtime()
                    onTick(millisLeft)

                    // take into account user's onTick taking time to execute
                    var delay = lastTickStart + this@CountDownTimer.countdownInterval - SystemClock.elapsedRealtime()

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += this@CountDownTimer.countdownInterval

                    // Checked after onTick, so a cancel made from inside onTick stops the chain.
                    if (!cancelled) {
                        sendMessageDelayed(obtainMessage(MSG), delay)
                    }
                }
            }
        }
    }

    companion object {
        private const val MSG = 1
    }
}
