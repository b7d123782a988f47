/*
 * Routes coach activation navigation requests through in-process local broadcasts. The companion's
 * request methods build an Intent whose action names the step and send it through
 * LocalBroadcastManager. Each registered receiver instance then maps that action to exactly one
 * call on its CoachActivationListener. The action strings and the story extra are private, so code
 * outside this class cannot name them directly.
 */
package com.calsator.ui.features.activation.coach

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class CoachActivationBroadcast(val callback: CoachActivationListener) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or an action not listed here falls through the when and does nothing.
        when (intent?.action) {
            LAUNCH_VIEW_KEY -> callback.launchCoachActivation()
            LAUNCH_EVENT_CREATION_KEY -> callback.launchEventCreation()
            LAUNCH_FEATURES_KEY -> callback.launchFeatures()
            LAUNCH_MEMBERS_INVITATION_KEY -> {
                // A missing extra reads as false, so a broadcast without it behaves like a
                // non-story request.
                val isFromStory = intent.getBooleanExtra(KEY_IS_FROM_STORY, false)
                callback.launchMembersInvitation(isFromStory)
            }
            LAUNCH_PROFILE_PICTURE_KEY -> callback.launchProfilePictureChoice()
            FINAL_CLOSE_KEY -> callback.doFinalClose()
        }
    }

    companion object {

        private const val LAUNCH_VIEW_KEY = "request_coach_activation_view"
        private const val LAUNCH_EVENT_CREATION_KEY = "request_coach_activation_event_creation"
        private const val LAUNCH_MEMBERS_INVITATION_KEY = "request_coach_activation_members_invitation"
        private const val LAUNCH_FEATURES_KEY = "request_coach_activation_features"
        private const val LAUNCH_PROFILE_PICTURE_KEY = "request_coach_activation_profile_picture"
        private const val FINAL_CLOSE_KEY = "request_coach_activation_final_close"
        private const val KEY_IS_FROM_STORY = "is_from_story"

        fun requestLaunchCoachActivation(context: Context) {
            // Only receivers registered with this same local manager for this action get it, and
            // delivery happens after this call returns.
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(LAUNCH_VIEW_KEY))
        }

        fun requestLaunchEventCreation(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(LAUNCH_EVENT_CREATION_KEY))
        }

        /**
         * The default of false matches the receiver's fallback, so both sides agree when the flag
         * is omitted.
         */
        fun requestLaunchMembersInvitation(context: Context, isFromStory: Boolean = false) {
            val intent = Intent(LAUNCH_MEMBERS_INVITATION_KEY)
            intent.putExtra(KEY_IS_FROM_STORY, isFromStory)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        fun requestActivationFinalClose(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(FINAL_CLOSE_KEY))
        }

    }

}
