/*
 * Passes a chosen challenge and its response between components in the same process.
 * handleChallengeChoice packs both objects into a challenge_choice intent with putExtraObj and
 * posts it; onReceive reads them back with get and hands them to
 * SOChallengeCallback.didChooseChallenge.
 */
package com.calsator.android.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.calsator.android.data.ws.response.SOChallenge
import com.calsator.android.data.ws.response.SOChallengeResponse
import com.calsator.android.utils.get
import com.calsator.android.utils.putExtraObj

class SOChallengeBroadcast(val callback: SOChallengeCallback) : BroadcastReceiver() {
    companion object {
        fun handleChallengeChoice(context: Context,challenge: SOChallenge,response: SOChallengeResponse) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent().apply {
                action = "challenge_choice"
                putExtraObj("challenge_choice", challenge)
                // The extra keys and classes here must match those read in onReceive; the action
                // string doubles as the challenge's extra key.
                putExtraObj("challenge_response", response)
            })
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            when (intent.action) {
                "challenge_choice" -> {
                    val challenge = intent.get("challenge_choice", SOChallenge::class.java)
                    val response = intent.get("challenge_response", SOChallengeResponse::class.java)

                    // Runs on the main thread, where LocalBroadcastManager delivers.
                    callback.didChooseChallenge(challenge, response)
                }
            }
        }
    }
}
