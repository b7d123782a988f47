package com.calsator.android.onboarding.tracking

import com.google.android.gms.analytics.HitBuilders
import com.calsator.android.CalsaTorApp

object GlobalTrackingHelper {

    /** Track event.  */
    fun trackEventKey(action: String) {
        val eventTracker = HitBuilders.EventBuilder()
                .setCategory(TrackingKey.CATEGORY_EVENT)
                .setAction(action)
                .build()
        // Events are sent through the tracker held by CalsaTorApp; an event is built with
        // category and action only, without a label.
        CalsaTorApp.getGaTracker().send(eventTracker)
    }

    /**
     * The label distinguishes where or how the score was shared, under the team tap category.
     */
    fun trackScoreSharing(label: String) {
        val eventTracker = HitBuilders.EventBuilder()
                .setCategory(TrackingKey.CATEGORY_TEAM_TAP)
                .setAction(TrackingKey.ACTION_SHARE_SCORE)
                .setLabel(label)
                .build()
        CalsaTorApp.getGaTracker().send(eventTracker)
    }

    fun trackShareScoreImageDelete() {
        val eventTracker = HitBuilders.EventBuilder()
                .setCategory(TrackingKey.CATEGORY_TEAM_TAP)
                .setAction(TrackingKey.ACTION_REMOVE_SHARE_SCORE_IMAGE)
                .build()
        CalsaTorApp.getGaTracker().send(eventTracker)
    }
}
