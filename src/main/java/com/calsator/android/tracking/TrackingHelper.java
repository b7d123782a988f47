package com.calsator.android.tracking;

import android.content.Context;

import com.cyrillrx.tracker.event.ActionEvent;
import com.cyrillrx.tracker.event.ScreenViewEvent;
import com.cyrillrx.tracker.TrackAgent;
import com.calsator.android.model.FlatEvent;
import com.calsator.android.ws.model.Profile;
import com.calsator.android.ws.model.User;

import java.util.HashMap;
import java.util.Map;

/**
 * A class to track page views, events and the current user.
 */
public class TrackingHelper {

    private static final String TAG = "TrackingHelper";

    /**
     * Category for user actions; CATEGORY_VIEW is public because TrackerListener filters on it.
     */
    private static final String CATEGORY_ACTION = "Action";
    public static final String CATEGORY_VIEW = "View";

    private static final String CATEGORY_ADVERTISING = "ads";
    private static final String ACTION_AD_LOADER_DISPLAYED = "display_launch_interstitial_loading_screen";
    private static final String ACTION_AD_LOADER_SKIPPED = "skip_launch_interstitial_loading_screen";
    private static final String ACTION_AD_DISPLAYED = "display_launch_interstitial_ad";
    private static final String ACTION_AD_FAILED = "skip_launch_interstitial_ad";

    private static final String ACTION_RATE_GAME = "rate_game";
    private static final String ACTION_MVP_VOTE = "vote_mvp";
    private static final String ACTION_RATE_PLAYERS = "rate_players";

    private static final String EVENT_ID = "event_id";
    private static final String EVENT_NAME = "event_name";
    public static final String EVENT_IS_PAST = "event_is_past";

    //region Ad tracking Reasons
    public static final String REASON_AD_CAPPING = "interval_capping";
    public static final String REASON_AD_FAILED_TO_LOAD = "failed_to_load_from_servers";
    public static final String REASON_AD_FAILED_USER_SKIPPED = "skipped_after_timeout";
    public static final String REASON_AD_FAILED_USER_LEFT = "user_left_application";
    public static final String REASON_AD_NO_TEAM = "no_team_or_no_team_selected";
    public static final String REASON_AD_HASNT_ADVERTISING = "hasnt_advertising";
    public static final String REASON_AD_HASNT_ADVERTISING_ALL_PREMIUM = "hasnt_advertising_all_premium";
    public static final String REASON_AD_HASNT_ADVERTISING_CURRENT_PREMIUM = "hasnt_advertising_current_premium";
    public static final String REASON_AD_HASNT_ADVERTISING_CURRENT_NOT_PREMIUM = "hasnt_advertising_current_not_premium";
    public static final String REASON_AD_HASNT_ADVERTISING_UNKNOWN = "hasnt_advertising_current_unknown";
    public static final String REASON_AD_LOADER_ALREADY_ON_SCREEN = "already_on_screen";
    //endregion

    //========================================
    // Page view
    //========================================

    /**
     * Pings presence and sends the page view with custom variables to the tracker.
     *
     * @param context The application's context.
     * @param page The page to track the view of.
     * @param customVariables Maps for the custom variables.
     */
    private static void trackPageView(Context context, Page page, Map<String, String> customVariables) {
        // Every page view also pings presence before it is sent.
        PresencePing.ping(context);

        TrackAgent.track(new ScreenViewEvent.Builder()
                        .setCategory(CATEGORY_VIEW)
                        .setName(page.getTrackingName())
                        .putCustomAttributes(customVariables)
                        .build()
        );
    }

    /**
     * Pings presence and sends the page view to the tracker.
     * This function is to be used for {@link Page}s where no additional info or {@link Map} is required.
     *
     * @param context The application's context.
     * @param page The page to track the view of.
     */
    public static void trackPageView(Context context, Page page) {
        PresencePing.ping(context);

        TrackAgent.track(new ScreenViewEvent.Builder()
                        .setCategory(CATEGORY_VIEW)
                        .setName(page.getTrackingName())
                        .build()
        );
    }

    /**
     * Sends the page view with profile details to the tracker.
     * This function is to be used for {@link Page}s where additional info is needed.
     *
     * @param context The application's context.
     * @param page The page to track the view of.
     * @param profile the profile id and name to track the view of.
     */
    public static void trackPageView(Context context, Page page, Profile profile) {
        final Map<String, String> customVariables = new HashMap<>();
        // getId is turned into text with String.valueOf, so every custom variable value is a
        // string.
        customVariables.put("profile_id", String.valueOf(profile.getId()));
        customVariables.put("profile_name", profile.getFullName());
        trackPageView(context, page, customVariables);
    }

    /**
     * Sends the page view with event details to the tracker.
     * This function is to be used for {@link Page}s where additional info is needed.
     *
     * @param context The application's context.
     * @param page The page to track the view of.
     * @param event the id, name and past state of the event to track.
     */
    public static void trackPageView(Context context, Page page, FlatEvent event) {
        final Map<String, String> customVariables = new HashMap<>();
        customVariables.put(EVENT_ID, String.valueOf(event.getId()));
        customVariables.put(EVENT_NAME, event.getTitle());
        // Stored as "true" or "false"; TrackerListener reads this key back to count past-event
        // views for the rating popup.
        customVariables.put(EVENT_IS_PAST, String.valueOf(event.isPast()));
        trackPageView(context, page, customVariables);
    }

    //========================================
    // Events
    //========================================

    public static void trackMvpVote(final int eventId) {
        final Map<String, String> customVariables = new HashMap<>();
        customVariables.put(EVENT_ID, String.valueOf(eventId));
        TrackAgent.track(new ActionEvent.Builder()
                .setCategory(CATEGORY_ACTION)
                .setAction(ACTION_MVP_VOTE)
                .putCustomAttributes(customVariables)
                .build()
        );
    }

    public static void trackPlayerRating(int eventId) {
        final Map<String, String> customVariables = new HashMap<>();
        customVariables.put(EVENT_ID, String.valueOf(eventId));
        TrackAgent.track(new ActionEvent.Builder()
                .setCategory(CATEGORY_ACTION)
                .setAction(ACTION_RATE_PLAYERS)
                .putCustomAttributes(customVariables)
                .build()
        );
    }

    /**
     * Tracks the rating of a game with the event details.
     *
     * @param event Game event.
     * @param rating Game rating as a string in order to handle parse exceptions.
     */
    public static void trackGameRating(FlatEvent event, String rating) {
        try {
            // rating arrives as text; a non-numeric value throws here and is only logged, so no
            // event is sent.
            int ratingValue = Integer.parseInt(rating);

            final Map<String, String> customVariables = new HashMap<>();
            customVariables.put(EVENT_ID, String.valueOf(event.getId()));
            customVariables.put(EVENT_NAME, event.getTitle());
            // This is the only event built with a numeric value, unlike the other action events.
            TrackAgent.track(new com.cyrillrx.tracker.event.RatingEvent.Builder()
                            .setCategory(CATEGORY_ACTION)
                            .setName(ACTION_RATE_GAME)
                            .putCustomAttributes(customVariables)
                            .setRating(ratingValue)
                            .build()
            );

        } catch (Exception exception) {
            com.cyrillrx.logger.Logger.info(TAG, "Error while tracking game rating.", exception);
        }
    }

    //================================================
    // Advertising
    //================================================

    /**
     * Tracks when the Ad loading screen has been displayed.
     */
    public static void trackAdLoaderDisplayed() {
        TrackAgent.track(new ActionEvent.Builder()
                .setCategory(CATEGORY_ADVERTISING)
                .setAction(ACTION_AD_LOADER_DISPLAYED)
                .build()
        );
    }

    /**
     * Tracks when the Ad loading screen has been skipped, and why.
     *
     * @param reason The reason.
     */
    public static void trackAdLoaderSkipped(String reason) {
        TrackAgent.track(new ActionEvent.Builder()
                .setCategory(CATEGORY_ADVERTISING)
                .setAction(ACTION_AD_LOADER_SKIPPED)
                .putCustomAttribute("label", reason)
                .build()
        );
    }

    /**
     * Tracks when an Ad has been displayed.
     */
    public static void trackAdDisplayed() {
        TrackAgent.track(new ActionEvent.Builder()
                .setCategory(CATEGORY_ADVERTISING)
                .setAction(ACTION_AD_DISPLAYED)
                .build()
        );
    }

    /**
     * Tracks when an Ad has not been displayed, and why.
     *
     * @param reason The reason.
     */
    public static void trackAdFailed(String reason) {
        TrackAgent.track(new ActionEvent.Builder()
                .setCategory(CATEGORY_ADVERTISING)
                .setAction(ACTION_AD_FAILED)
                .putCustomAttribute("label", reason)
                .build()
        );
    }

    //region User
    public static void setUser(User user) {
        // A null user is ignored, leaving whatever user was set before.
        if (user == null) return;

        // User id, full name and email go to the tracker as its current user.
        TrackAgent.getContext().setUser(new com.cyrillrx.tracker.context.TrackerContext.UserInfo()
                .setId(String.valueOf(user.getId()))
                .setName(user.getFullName())
                .setEmail(user.getEmail()));
    }
    //endregion
}
