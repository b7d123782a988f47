package com.calsator.android.onboarding.tracking

import com.google.android.gms.analytics.e
import com.calsator.android.CalsaTorApp

object GlobalTrackingHelper {

    /** Track event.  */
    fun trackEventKey(action: String) {
        val eventTracker = e.a_2()
                .a(TrackingKey.CATEGORY_EVENT)
                .b(action)
                .a()
        // Events are sent through the tracker held by CalsaTorApp; an event is built with
        // category and action only, without a label.
        CalsaTorApp.getGaTracker().a(eventTracker)
    }

    /**
     * The label distinguishes where or how the score was shared, under the team tap category.
     */
    fun trackScoreSharing(label: String) {
        val eventTracker = e.a_2()
                .a(TrackingKey.CATEGORY_TEAM_TAP)
                .b(TrackingKey.ACTION_SHARE_SCORE)
                .c(label)
                .a()
        CalsaTorApp.getGaTracker().a(eventTracker)
    }

    fun trackShareScoreImageDelete() {
        val eventTracker = e.a_2()
                .a(TrackingKey.CATEGORY_TEAM_TAP)
                .b(TrackingKey.ACTION_REMOVE_SHARE_SCORE_IMAGE)
                .a()
        CalsaTorApp.getGaTracker().a(eventTracker)
    }
}
