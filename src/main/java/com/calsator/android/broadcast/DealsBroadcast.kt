/*
 * Sends and receives one in-process event, did_update_deals_visibility: the companion function
 * posts it through LocalBroadcastManager, and an instance registered for that action forwards it
 * to its DealsCallback.
 */
package com.calsator.android.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class DealsBroadcast(val callback: DealsCallback) : BroadcastReceiver() {
    companion object {
        fun didUpdateDealsVisibility(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("did_update_deals_visibility"))
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents and other actions are ignored.
        if (intent != null) {
            when (intent.action) {
                "did_update_deals_visibility" -> {
                    callback.didUpdateDealsVisibility()
                }
            }
        }
    }
}
