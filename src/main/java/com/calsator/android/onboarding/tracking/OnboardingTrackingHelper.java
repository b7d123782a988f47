package com.calsator.android.onboarding.tracking;

import com.google.android.gms.analytics.e;
import com.calsator.android.CalsaTorApp;

/**
 * Builds analytics events whose category, action, label and value come from OnboardingTrackingKey
 * constants and the caller's arguments.
 */
public class OnboardingTrackingHelper {

    /**
     * Category is always ONBOARDING and action API_REQUEST; source becomes the label, so pass an
     * API_REQUEST_* key.
     */
    public static void trackApiRequest(String source, int value) {
        CalsaTorApp.getGaTracker().a(new e.a_2()
                        .a(OnboardingTrackingKey.ONBOARDING)
                        .b(OnboardingTrackingKey.API_REQUEST)
                        .c(source)
                        .a(value)
                        .a()
        );
    }

    /**
     * Same shape as trackApiRequest but filed under the WALKTHROUGH category, so walkthrough
     * requests are counted apart from onboarding ones.
     */
    public static void trackWalkthroughApiRequest(String source, int value) {
        CalsaTorApp.getGaTracker().a(new e.a_2()
                .a(OnboardingTrackingKey.WALKTHROUGH)
                .b(OnboardingTrackingKey.API_REQUEST)
                .c(source)
                .a(value)
                .a()
        );
    }

    /**
     * source is expected to be a START_SOURCE_* key, for example "register" or "team_end".
     */
    public static void trackStart(String source, int value) {
        CalsaTorApp.getGaTracker().a(new e.a_2()
                        .a(OnboardingTrackingKey.ONBOARDING)
                        .b(OnboardingTrackingKey.START)
                        .c(source)
                        .a(value)
                        .a()
        );
    }
    /**
     * End and abort carry no label or value; only the action tells them apart.
     */
    public static void trackEnd() {
        CalsaTorApp.getGaTracker().a(new e.a_2()
                        .a(OnboardingTrackingKey.ONBOARDING)
                        .b(OnboardingTrackingKey.END)
                        .a()
        );
    }

    public static void trackAbort() {
        CalsaTorApp.getGaTracker().a(new e.a_2()
                        .a(OnboardingTrackingKey.ONBOARDING)
                        .b(OnboardingTrackingKey.ABORT)
                        .a()
        );
    }

    /**
     * step is expected to be one of the STEP_* keys so skip counts can be grouped per step.
     */
    public static void trackSkip(String step) {
        CalsaTorApp.getGaTracker().a(new e.a_2()
                        .a(OnboardingTrackingKey.ONBOARDING)
                        .b(OnboardingTrackingKey.SKIP_STEP)
                        .c(step)
                        .a()
        );
    }

    /**
     * Same label rules as trackSkip, under the BACK_STEP action.
     */
    public static void trackBack(String step) {
        CalsaTorApp.getGaTracker().a(new e.a_2()
                        .a(OnboardingTrackingKey.ONBOARDING)
                        .b(OnboardingTrackingKey.BACK_STEP)
                        .c(step)
                        .a()
        );
    }

    /**
     * source is expected to be a BUTTON_* key; value is the event value attached to the tap.
     */
    public static void trackButton(String source, int value) {
        CalsaTorApp.getGaTracker().a(new e.a_2()
                        .a(OnboardingTrackingKey.ONBOARDING)
                        .b(OnboardingTrackingKey.ACTION_TAP)
                        .c(source)
                        .a(value)
                        .a()
        );
    }

    public static void trackWalkthroughButton(String source, int value) {
        CalsaTorApp.getGaTracker().a(new e.a_2()
                .a(OnboardingTrackingKey.WALKTHROUGH)
                .b(OnboardingTrackingKey.ACTION_TAP)
                .c(source)
                .a(value)
                .a()
        );
    }

    /**
     * Label is fixed to API_REQUEST_CREATE_EVENT under its own EVENT_CREATION category, so only
     * the value varies between calls.
     */
    public static void trackEventCreation(int value) {
        CalsaTorApp.getGaTracker().a(new e.a_2()
                        .a(OnboardingTrackingKey.EVENT_CREATION)
                        .b(OnboardingTrackingKey.API_REQUEST)
                        .c(OnboardingTrackingKey.API_REQUEST_CREATE_EVENT)
                        .a(value)
                        .a()
        );
    }
}
