/*
 * Holds the fixed category and action strings for analytics events; GlobalTrackingHelper pairs one
 * category here with one action, such as team_tap with share_score, when it builds each event.
 */
package com.calsator.android.onboarding.tracking

object TrackingKey {

    const val CATEGORY_TEAM_TAP = "team_tap"
    const val CATEGORY_EVENT = "event"

    const val ACTION_SHARE_SCORE = "share_score"
    const val ACTION_REMOVE_SHARE_SCORE_IMAGE = "share_score_remove_image"

    const val ACTION_SENS_SMS_INVITE = "send_sms_invite"
    const val ACTION_SHARE_LINEUP = "share_lineup"

    const val ACTION_EDIT_EVENT = "edit_event"
    const val ACTION_POSTPONE_EVENT = "postpone_event"
    const val ACTION_CANCEL_EVENT = "cancel_event"
    const val ACTION_DELETE_EVENT = "delete_event"
}
