/*
 * Sends and receives an app-local signal to refresh player details: the companion posts an intent
 * with the refresh_player_detail action, and each registered receiver runs its callback only for
 * that action.
 */
package com.calsator.ui.core.broadcasts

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
        if (intent?.action == "refresh_player_detail") {
            onRefresh.invoke()
        }
    }
}
