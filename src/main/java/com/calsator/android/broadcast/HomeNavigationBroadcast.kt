/*
 * Routes requests to switch between four home screens through LocalBroadcastManager. Each
 * companion function posts an intent that carries only an action, and onReceive maps each action
 * string back to the matching HomeNavigationCallback method, so the sender and receiver strings
 * must stay identical.
 */
package com.calsator.android.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class HomeNavigationBroadcast(val callback: HomeNavigationCallback) : BroadcastReceiver() {
    companion object {
        fun requestShowInbox(context: Context) {
            // sendBroadcast only queues delivery to the main thread, so the callback runs after
            // this call returns, not inside it.
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent().setAction("switch_to_inbox"))
        }

        fun requestShowTeam(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent().setAction("switch_to_team"))
        }

        fun requestShowAgenda(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent().setAction("switch_to_agenda"))
        }

        fun requestShowProfile(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent().setAction("switch_to_profile"))
        }

    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            // Unknown actions and null intents do nothing; adding a screen needs a new sender, a
            // new branch here and a new callback method.
            when (intent.action) {
                "switch_to_inbox" -> {
                    callback.showInbox()
                }
                "switch_to_team" -> {
                    callback.showTeam()
                }
                "switch_to_agenda" -> {
                    callback.showAgenda()
                }
                "switch_to_profile" -> {
                    callback.showProfile()
                }
            }
        }
    }
}
