/*
 * Sends typing started/stopped client events on a private Pusher channel, with a five-second
 * countdown that sends the stop event once typing() calls cease. Each typing() call restarts the
 * countdown but sends "started" only when leaving the idle state. stopTyping(), called directly or
 * from onFinish, sends "stopped" only if typing was active and suppression is off.
 */
package com.calsator.data.remote.pusher

import com.pusher.client.channel.PrivateChannel
import com.google.gson.Gson
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.BaseProfile
import java.util.concurrent.TimeUnit

class TypingCountDown(private val channel: PrivateChannel) :
    CountDownTimer(DURATION_MILLIS, INTERVAL_MILLIS) {
    private var isTyping: Boolean = false
    private var data: String
    private var preventStopTypingEvent = false

    init {
        // The payload is built once: JSON of the current profile's id, name and avatar, with a
        // null avatar as an empty string. It is an empty string when there is no profile.
        data = UserDataManager.getCurrentProfile()?.let {
            val p = BaseProfile(it.profile.id, it.profile.fullName, it.profile.avatarUrl ?: "")
            Gson().toJson(p, BaseProfile::class.java)
        } ?: ""
    }

    companion object {
        private val DURATION_MILLIS = TimeUnit.SECONDS.toMillis(5)
        private val INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }

    private fun resetTimer() {
        cancel()
        start()
    }

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        stopTyping()
    }

    fun preventStopTypingEvent(prevent: Boolean) {
        preventStopTypingEvent = prevent
    }

    fun stopTyping() {
        cancel()
        if (!isTyping) {
            return
        }
        // The flag is cleared before the suppression check, so a suppressed stop still resets
        // state and the next typing() sends "started" again.
        isTyping = false
        if (preventStopTypingEvent) {
            return
        }
        try {
            channel.trigger("client-typing_stopped", data)
        } catch (ex: Exception) {
        }
    }

    fun typing() {
        resetTimer()
        if (isTyping) {
            return
        }
        isTyping = true
        try {
            channel.trigger("client-typing_started", data)
        } catch (ex: Exception) {
        }
    }
}
