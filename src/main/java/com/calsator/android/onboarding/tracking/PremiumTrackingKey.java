/*
 * GO_PREMIUM is the category that PremiumTrackingHelper uses; the other two are actions for
 * showing and touching the member-limit premium call to action.
 */
package com.calsator.android.onboarding.tracking;

/**
 * Keys for GA tracking purpose.
 */

public class PremiumTrackingKey {

    public static final String GO_PREMIUM = "go_premium";
    public static final String DISPLAYED_MAX_NUMBER_OF_MEMBERS_REACHED_PREMIUM_CTA = "displayed_max_number_of_members_reached_premium_cta";
    public static final String TOUCHED_MAX_NUMBER_OF_MEMBERS_REACHED_PREMIUM_CTA = "touched_max_number_of_members_reached_premium_cta";

}
