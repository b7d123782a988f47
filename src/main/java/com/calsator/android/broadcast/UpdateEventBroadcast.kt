/*
 * Carries eight in-process commands through LocalBroadcastManager: finishing, turning loading on
 * and off, data and stats refreshes, and switching among the info, players and lineups tabs. Each
 * companion function posts an intent that carries only an action, and onReceive maps each action
 * string to one UpdateEventCallback method, so the strings on both sides must stay identical.
 */
package com.calsator.android.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.calsator.android.event.UpdateEventCallback

class UpdateEventBroadcast(private val callback: UpdateEventCallback) : BroadcastReceiver() {

    companion object {
        fun requestFinish(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("request_finish"))
        }

        fun startLoading(context: Context) {
            // Posting only queues delivery on the main thread, so a startLoading followed at once
            // by stopLoading arrives later, in that same order.
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("start_loading"))
        }

        fun sendRefreshRequest(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("request_refresh"))
        }

        fun sendRefreshStatRequest(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("request_stats_refresh"))
        }

        fun switchToInfoTab(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("switch_to_info_tab"))
        }

        fun switchToPlayersTab(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("switch_to_players_tab"))
        }

        fun switchToLineupsTab(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("switch_to_lineups_tab"))
        }

        fun stopLoading(context: Context) {
            // The action is end_loading, not stop_loading; the receiver's branch must keep using
            // this exact string.
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("end_loading"))
        }
    }

    /**
     * Declared with non-null parameters, so there is no null-intent check here; unmatched actions
     * fall through the when and do nothing.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "switch_to_info_tab" -> {
                callback.requestSwitchToInfoTab()
            }
            "switch_to_players_tab" -> {
                callback.requestSwitchToPlayersTab()
            }
            "switch_to_lineups_tab" -> {
                callback.requestSwitchToLineupsTab()
            }
            "start_loading" -> {
                callback.startLoading()
            }
            "end_loading" -> {
                callback.stopLoading()
            }
            "request_refresh" -> {
                callback.requestRefresh()
            }
            "request_stats_refresh" -> {
                callback.requestStatRefresh()
            }
            "request_finish" -> {
                callback.requestFinish()
            }
        }
    }
}
