/*
 * Announces within the process that the current team changed: the companion function posts
 * did_update_current_team, and each registered instance notifies its TeamUpdateCallback.
 */
package com.calsator.android.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class TeamUpdateBroadcast(val callback: TeamUpdateCallback) : BroadcastReceiver() {
    companion object {
        fun didUpdateCurrentTeam(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent().setAction("did_update_current_team"))
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or another action leaves the callback uncalled.
        if (intent != null) {
            when (intent.action) {
                "did_update_current_team" -> {
                    callback.didUpdateCurrentTeam()
                }
            }
        }
    }
}
