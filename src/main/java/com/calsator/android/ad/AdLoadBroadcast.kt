/*
 * Lets any part of the app ask for ads to reload through an in-process local broadcast, without
 * holding a reference to the screen that shows them.
 */
package com.calsator.android.ad

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

private const val ACTION_RELOAD_AD = "reload_ads"

class AdLoadBroadcast(private val reloadAd: () -> Unit) : BroadcastReceiver() {
    companion object {
        /**
         * Only receivers registered with LocalBroadcastManager for this action get it, not
         * system-wide receivers.
         */
        fun requestAdReload(context: Context) {
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent().setAction(ACTION_RELOAD_AD))
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Intents with any other action, or a null intent, are ignored.
        when (intent?.action) {
            ACTION_RELOAD_AD -> {
                reloadAd()
            }
        }
    }
}
