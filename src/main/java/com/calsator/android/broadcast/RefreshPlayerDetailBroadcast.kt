/*
 * Sends and receives an in-process refresh_player_detail event, calling a lambda instead of a
 * callback interface.
 */
package com.calsator.android.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class RefreshPlayerDetailBroadcast(private val onRefresh: () -> Unit) : BroadcastReceiver() {
    companion object {
        fun requestPlayerDetailRefresh(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("refresh_player_detail"))
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // With a null intent, intent?.action is null and fails the match, so nothing runs.
        if (intent?.action == "refresh_player_detail") {
            onRefresh()
        }
    }
}
