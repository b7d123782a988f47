/*
 * Sends a presence ping for the current user and team unless a ping for that pair already
 * succeeded today. ping builds a key, checks it against the PingHistory stored in preferences, and
 * doPing enqueues the network call. Only a successful response records the key and its time
 * through savePing. The isPinging flag keeps calls from overlapping.
 */
package com.calsator.android.tracking

import android.content.Context
import android.text.format.DateUtils
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.PrefUtils
import com.calsator.android.utils.notifier.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PresencePing {

    private val TAG = PresencePing::class.java.simpleName

    private const val KEY_PING_HISTORY = "presence_ping_history"

    /**
     * Returns a new empty PingHistory when nothing is stored, so callers never receive null.
     */
    private fun getLastPingMap(context: Context): PingHistory {
        return PrefUtils.loadObject(context, KEY_PING_HISTORY, PingHistory::class.java) ?: PingHistory()
    }

    /**
     * Set before the request is enqueued and cleared in both callbacks; while it is true, doPing
     * returns without sending.
     */
    private var isPinging = false

    /**
     * A key that is missing, or whose stored time is not today according to DateUtils.isToday,
     * triggers a ping.
     */
    private fun shouldPing(context: Context, key: String): Boolean {
        val map = getLastPingMap(context)

        if (map.containsKey(key)) {
            val savedTime = map[key] ?: 0L
            return !DateUtils.isToday(savedTime)
        }
        return true
    }

    /**
     * Drops every entry not from today before saving, so the stored map holds only today's keys.
     * Any error is logged, and in that case the ping is not recorded.
     */
    internal fun savePing(context: Context, key: String, time: Long) {
        try {
            val map = getLastPingMap(context)
            val iterator = map.iterator()

            // Keep only the pings made today
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (!DateUtils.isToday(entry.value)) {
                    iterator.remove()
                }
            }

            map[key] = time
            PrefUtils.saveObject(context, KEY_PING_HISTORY, map)
        } catch (e: Exception) {
            Logger.error(TAG, "Error occurred while saving ping")
        }
    }

    fun ping(context: Context) {
        try {
            val user = UserDataManager.user ?: return
            val currentTeamId = UserDataManager.currentTeamId
            val key = buildPingKey(user.id, currentTeamId)
            if (shouldPing(context, key)) {
                doPing(context, key, currentTeamId)
            } else {
                Logger.debug(TAG, "Already pinged today with key $key")
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Error while sending presence ping", e)
        }
    }

    /**
     * For example, user 7 in team 12 gives the key 7_12.
     */
    private fun buildPingKey(userId: Int, teamId: Int): String {
        return "${userId}_$teamId"
    }

    private fun doPing(context: Context, key: String, teamId: Int) {
        if (isPinging) return
        isPinging = true
        Logger.debug(TAG, "Pinging with key $key")
        NetworkManager.dataAPI.presencePing(teamIds = intArrayOf(teamId)).enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                isPinging = false
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                isPinging = false
                if (response.isSuccessful) {
                    savePing(context, key, System.currentTimeMillis())
                }
            }
        })
    }
}
