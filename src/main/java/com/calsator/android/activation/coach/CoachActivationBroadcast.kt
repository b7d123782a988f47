/*
 * Passes coach activation requests between screens as local broadcasts. The static request
 * functions send an Intent whose action names the request. An instance built with a
 * CoachActivationListener maps each received action to one listener call. Senders need only a
 * Context, while whoever registers the receiver decides which screen reacts.
 */
package com.calsator.android.activation.coach

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class CoachActivationBroadcast(val callback: CoachActivationListener) : BroadcastReceiver() {

    companion object {
        /**
         * Each action string is shared by its request function and onReceive, so both must change
         * together. The five values must stay distinct, because onReceive takes the first matching
         * branch.
         */
        private const val REQUEST_COACH_ACTIVATION_VIEW = "request_coach_activation_view"
        private const val REQUEST_COACH_ACTIVATION_MEMBERS_INVITATION = "request_coach_activation_members_invitation"
        private const val REQUEST_COACH_ACTIVATION_PROFILE_PICTURE = "request_coach_activation_profile_picture"
        private const val REQUEST_COACH_ACTIVATION_EVENT_CREATION = "request_coach_activation_event_creation"
        private const val REQUEST_COACH_ACTIVATION_FINAL_CLOSE = "request_coach_activation_final_close"

        fun requestLaunchCoachActivation(context: Context) {
            val intent = Intent().apply {
                action = REQUEST_COACH_ACTIVATION_VIEW
            }
            // Sent through LocalBroadcastManager, so only a receiver registered with the same
            // broadcaster gets it.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        fun requestLaunchMembersInvitation(context: Context) {
            val intent = Intent().apply {
                action = REQUEST_COACH_ACTIVATION_MEMBERS_INVITATION
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        fun requestLaunchProfilePictureChoice(context: Context) {
            val intent = Intent().apply {
                action = REQUEST_COACH_ACTIVATION_PROFILE_PICTURE
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        fun requestLaunchEventCreation(context: Context) {
            val intent = Intent().apply {
                action = REQUEST_COACH_ACTIVATION_EVENT_CREATION
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        fun requestActivationFinalClose(context: Context) {
            val intent = Intent().apply {
                action = REQUEST_COACH_ACTIVATION_FINAL_CLOSE
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, or an action outside the five, is ignored without calling the listener.
        if (intent == null) return
        when (intent.action) {
            // LocalBroadcastManager.sendBroadcast queues delivery to the main thread, so the
            // callback runs after the sender's current work finishes.
            REQUEST_COACH_ACTIVATION_VIEW -> callback.launchCoachActivation()
            REQUEST_COACH_ACTIVATION_MEMBERS_INVITATION -> callback.launchMembersInvitation()
            REQUEST_COACH_ACTIVATION_PROFILE_PICTURE -> callback.launchProfilePictureChoice()
            REQUEST_COACH_ACTIVATION_EVENT_CREATION -> callback.launchEventCreation()
            REQUEST_COACH_ACTIVATION_FINAL_CLOSE -> callback.doFinalClose()
        }
    }
}
