/*
 * Sends "client-typing_started" and "client-typing_stopped" on a thread channel, using a 5-second
 * countdown that restarts on every typing() call. The stop event therefore fires 5 seconds after
 * the last call, or when stopTyping() is called directly. The payload is the current profile's id,
 * name and avatar as JSON, built once at construction.
 */
package com.calsator.android.pusher

import com.google.gson.Gson
import com.calsator.android.data.ws.model.BaseProfile
import com.calsator.android.manager.UserDataManager
import java.util.concurrent.TimeUnit
import com.pusher.client.channel.PrivateChannel

class TypingCountDown(private val channel: PrivateChannel) :
    CountDownTimer(DURATION_MILLIS,
        INTERVAL_MILLIS
    ) {

    companion object {
        private val DURATION_MILLIS = TimeUnit.SECONDS.toMillis(5)
        private val INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }

    private var isTyping = false
    private var data: String
    private var preventStopTypingEvent = false

    init {
        // Falls back to an empty payload when there is no current profile.
        data = UserDataManager.currentProfile?.profile?.let {
            Gson().toJson(
                BaseProfile(
                    it.id,
                    it.fullName,
                    it.avatarUrl ?: ""
                ),
                BaseProfile::class.java
            )
        } ?: ""
    }

    /**
     * Cancelling first removes the pending handler message, so restarting never leaves two message
     * chains running.
     */
    private fun resetTimer() {
        cancel()
        start()
    }

    override fun onFinish() {
        stopTyping()
    }

    /**
     * While set, stopTyping still clears the local typing state but sends no stop event.
     */
    fun preventStopTypingEvent(preventStopTypingEvent: Boolean) {
        this.preventStopTypingEvent = preventStopTypingEvent
    }

    override fun onTick(millisUntilFinished: Long) {

    }

    /**
     * The isTyping guard sends at most one stop event per burst of typing.
     */
    fun stopTyping() {
        cancel()
        if (!isTyping) return
        isTyping = false
        if (preventStopTypingEvent) {
            return
        }
        try {
            channel.trigger("client-typing_stopped", data)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Example: a call at 0 s sends started, and a call at 3 s only restarts the timer. With no
     * further calls, onFinish runs at 8 s and sends stopped.
     */
    fun typing() {
        resetTimer()
        if (isTyping) {
            return
        }
        isTyping = true
        try {
            channel.trigger("client-typing_started", data)
        } catch (ignore: Exception) {
        }
    }
}
