/*
 * Sends a Google Analytics event under the go_premium category, using the given string as the
 * action, such as one of the PremiumTrackingKey values; no label or value is set.
 */
package com.calsator.android.onboarding.tracking;

import com.google.android.gms.analytics.HitBuilders;
import com.calsator.android.CalsaTorApp;

/**
 * Helper class used to track premium interactions.
 */

public class PremiumTrackingHelper {

    public static void trackPremiumAction(String action) {
        CalsaTorApp.getGaTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(PremiumTrackingKey.GO_PREMIUM)
                        .setAction(action)
                        .build()
        );
    }
}
