/*
 * Carries a calendar refresh request within the process: the companion function posts
 * request_calendar_refresh, and each registered instance forwards it to its
 * RefreshCalendarCallback.
 */
package com.calsator.android.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class RefreshCalendarBroadcast(val callback: RefreshCalendarCallback) : BroadcastReceiver() {
    companion object {
        fun requestCalendarRefresh(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent().setAction("request_calendar_refresh"))
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents and other actions are dropped without calling the callback.
        if (intent != null) {
            when (intent.action) {
                "request_calendar_refresh" -> {
                    callback.requestCalendarRefresh()
                }
            }
        }
    }
}
