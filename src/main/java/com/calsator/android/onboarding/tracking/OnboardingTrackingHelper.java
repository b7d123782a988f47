/*
 * Sends Google Analytics events for the onboarding and walkthrough flows through the app-wide
 * tracker held by CalsaTorApp. Each static method builds one event whose category names the flow
 * (onboarding, walkthrough or event creation) and whose action names what happened, and fills the
 * label and value from the arguments where the method takes them. No state is kept between calls,
 * so the methods can be called in any order.
 */
package com.calsator.android.onboarding.tracking;

import com.google.android.gms.analytics.HitBuilders;
import com.calsator.android.CalsaTorApp;

public class OnboardingTrackingHelper {

    /**
     * The label is the request key from the caller and the value is the caller's number, sent
     * under the onboarding category.
     */
    public static void trackApiRequest(String source, int value) {
        CalsaTorApp.getGaTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(OnboardingTrackingKey.ONBOARDING)
                        .setAction(OnboardingTrackingKey.API_REQUEST)
                        .setLabel(source)
                        .setValue(value)
                        .build()
        );
    }

    /**
     * Same event as trackApiRequest but filed under the walkthrough category, so the two flows
     * report separately.
     */
    public static void trackWalkthroughApiRequest(String source, int value) {
        CalsaTorApp.getGaTracker().send(new HitBuilders.EventBuilder()
                .setCategory(OnboardingTrackingKey.WALKTHROUGH)
                .setAction(OnboardingTrackingKey.API_REQUEST)
                .setLabel(source)
                .setValue(value)
                .build()
        );
    }

    /**
     * The source names the entry point that began onboarding, such as the register or team-end
     * start keys.
     */
    public static void trackStart(String source, int value) {
        CalsaTorApp.getGaTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(OnboardingTrackingKey.ONBOARDING)
                        .setAction(OnboardingTrackingKey.START)
                        .setLabel(source)
                        .setValue(value)
                        .build()
        );
    }
    /**
     * End and abort events carry only a category and an action, with no label or value.
     */
    public static void trackEnd() {
        CalsaTorApp.getGaTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(OnboardingTrackingKey.ONBOARDING)
                        .setAction(OnboardingTrackingKey.END)
                        .build()
        );
    }

    public static void trackAbort() {
        CalsaTorApp.getGaTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(OnboardingTrackingKey.ONBOARDING)
                        .setAction(OnboardingTrackingKey.ABORT)
                        .build()
        );
    }

    /**
     * The step passed in becomes the label; trackBack builds the same event with the back-step
     * action.
     */
    public static void trackSkip(String step) {
        CalsaTorApp.getGaTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(OnboardingTrackingKey.ONBOARDING)
                        .setAction(OnboardingTrackingKey.SKIP_STEP)
                        .setLabel(step)
                        .build()
        );
    }

    public static void trackBack(String step) {
        CalsaTorApp.getGaTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(OnboardingTrackingKey.ONBOARDING)
                        .setAction(OnboardingTrackingKey.BACK_STEP)
                        .setLabel(step)
                        .build()
        );
    }

    /**
     * The label is a button key and the value a count; the role-choice buttons send 1 per tap.
     */
    public static void trackButton(String source, int value) {
        CalsaTorApp.getGaTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(OnboardingTrackingKey.ONBOARDING)
                        .setAction(OnboardingTrackingKey.ACTION_TAP)
                        .setLabel(source)
                        .setValue(value)
                        .build()
        );
    }

    public static void trackWalkthroughButton(String source, int value) {
        CalsaTorApp.getGaTracker().send(new HitBuilders.EventBuilder()
                .setCategory(OnboardingTrackingKey.WALKTHROUGH)
                .setAction(OnboardingTrackingKey.ACTION_TAP)
                .setLabel(source)
                .setValue(value)
                .build()
        );
    }

    /**
     * Uses the event-creation category with a fixed create-event label, so only the value changes
     * between calls.
     */
    public static void trackEventCreation(int value) {
        CalsaTorApp.getGaTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(OnboardingTrackingKey.EVENT_CREATION)
                        .setAction(OnboardingTrackingKey.API_REQUEST)
                        .setLabel(OnboardingTrackingKey.API_REQUEST_CREATE_EVENT)
                        .setValue(value)
                        .build()
        );
    }
}
