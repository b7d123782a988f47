/*
 * Sends at most one presence ping per user-and-team pair per calendar day, and records successful
 * pings in a history stored in preferences. ping() reads the current user and team, builds a key
 * from them, and checks the stored history; only when that key has no timestamp from today does
 * doPing start an asynchronous network call. The in-memory isPinging flag drops overlapping calls,
 * and a timestamp is saved only after a successful result, so a failed ping is retried on the next
 * ping() call.
 */
package com.calsator.ui.core.tracking

import android.text.format.DateUtils
import com.calsator.CalsaTorApp
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.notifiers.Logger
import com.calsator.ui.core.utils.PrefUtils
import com.calsator.ui.core.utils.fetchData

object PresencePing {

    private val TAG = this::class.java.simpleName

    /** Preferences key under which the ping history is stored */
    private const val KEY_PING_HISTORY = "presence_ping_history"
    /**
     * Reset in the result callback before the success check, so a failed call does not block later
     * pings.
     */
    private var isPinging = false

    fun ping() {
        try {
            val user = UserDataManager.user ?: return
            val teamId = UserDataManager.currentTeamId
            val key = buildPingKey(user.id, teamId)
            if (shouldPing(key)) {
                doPing(key, teamId)
            } else {
                Logger.debug(TAG, "Already pinged today with key $key")
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Error while sending presence ping", e)
        }
    }

    private fun buildPingKey(userId: Int, teamId: Int): String {
        // For example, user 7 in team 3 gives the key "7_3".
        return "${userId}_$teamId"
    }

    private fun doPing(key: String, teamId: Int) {
        if (isPinging) return
        isPinging = true
        Logger.debug(TAG, "Pinging with key $key")
        CalsaTorApp.applicationScope.fetchData(false, dataCall = {
            NetworkManager.dataAPI.presencePing(teamIds = intArrayOf(teamId))
        }, { result ->
            isPinging = false
            // Failed results skip saving, so shouldPing stays true and the next ping() retries.
            if (!result.isSuccess) return@fetchData
            savePing(key, System.currentTimeMillis())
        })
    }

    private fun getLastPingMap(): PingHistory {
        return PrefUtils.loadObject<PingHistory>(KEY_PING_HISTORY) ?: PingHistory()
    }

    private fun savePing(key: String, timestamp: Long) {
        try {
            val history = getLastPingMap()
            // First, remove any entries that were not today
            val iterator = history.entries.iterator()
            while (iterator.hasNext()) {
                val (_, value) = iterator.next()
                if (!DateUtils.isToday(value)) {
                    iterator.remove()
                }
            }
            // Because entries from other days were pruned first, the saved map holds only today's
            // pings plus this one.
            history[key] = timestamp
            PrefUtils.saveObject(KEY_PING_HISTORY, history)
        } catch (e: Exception) {
            Logger.error(TAG, "Error occurred while saving ping")
        }
    }

    private fun shouldPing(key: String): Boolean {
        val history = getLastPingMap()
        return if (history.containsKey(key)) {
            // A missing value falls back to 0L, which is not today, so the ping goes ahead.
            !DateUtils.isToday(history[key] ?: 0L)
        } else true
    }
}
