/*
 * Carries two in-process requests about live stats, refresh and closing, through
 * LocalBroadcastManager. Each companion function posts its own action, and onReceive dispatches
 * each one to the matching RefreshLiveStatsCallback method.
 */
package com.calsator.android.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class RefreshLiveStatsBroadcast(val callback: RefreshLiveStatsCallback) : BroadcastReceiver() {
    companion object {
        fun requestLiveStatsRefresh(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent().setAction("request_live_stats_refresh"))
        }

        fun requestLiveStatsClosing(context: Context) {
            // Uses its own action string, so the receiving instance hears it only if the filter it
            // was registered with lists this action as well as the refresh one.
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent().setAction("request_live_stats_closing"))
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            when (intent.action) {
                "request_live_stats_refresh" -> {
                    callback.requestLiveStatsRefresh()
                }
                "request_live_stats_closing" -> {
                    callback.requestLiveStatsClosing()
                }
            }
        }
    }
}
