/*
 * Signals within the process that a premium payment finished: the companion function posts
 * premium_payment_completed, and a registered instance calls its PremiumPaymentCallback once per
 * delivery.
 */
package com.calsator.android.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class PremiumPaymentBroadcast(val callback: PremiumPaymentCallback) : BroadcastReceiver() {
    companion object {
        fun didFinishPremiumPayment(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent().setAction("premium_payment_completed"))
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents and any other action are ignored.
        if (intent != null) {
            when (intent.action) {
                "premium_payment_completed" -> {
                    callback.didFinishPremiumPayment()
                }
            }
        }
    }
}
