package com.calsator.android.tracking;

import android.content.Context;

import com.cyrillrx.tracker.TrackFilter;
import com.cyrillrx.tracker.event.TrackEvent;
import com.cyrillrx.tracker.FilteredTracker;
import com.calsator.android.utils.AppRater;

import java.util.Collection;

/**
 * Listener for tracked view events.
 */

public class TrackerListener extends FilteredTracker {

    /** Page names used by the rating popup feature. */
    private static final String PAGE_NAME_EVENT = Page.EVENT_SHEET.getTrackingName();
    /**
     * PAGE_NAME_AGENDA is not read by RatingPopupTracker's checks.
     */
    private static final String PAGE_NAME_AGENDA = Page.CALENDAR.getTrackingName();

    /**
     * Default constructor.
     *
     * @param context The application's context.
     */
    public TrackerListener(Context context) {
        // Forwards only events whose category is "View" to the rating popup tracker.
        super(
                new RatingPopupTracker(context),
                new TrackFilter() {
                    @Override
                    public boolean shouldTrack(TrackEvent event) {
                        return TrackingHelper.CATEGORY_VIEW.equals(event.getCategory());
                    }
                }
        );
    }

    /**
     * A class to track the rating popup.
     * It tracks the number of views that match criteria for the rating popup to occur.
     */
    private static class RatingPopupTracker implements com.cyrillrx.tracker.TrackerChild {

        private final Context context;

        RatingPopupTracker(Context context) {
            this.context = context;
        }

        @Override
        public void track(TrackEvent event) {
            final String pageName = event.getName();
            if (PAGE_NAME_EVENT.equals(pageName)) {
                // Counts only views of past events; the flag is read from the custom variable
                // written by trackPageView with a FlatEvent, and a missing value parses as false.
                if (Boolean.valueOf((String) event.getCustomAttributes().get(TrackingHelper.EVENT_IS_PAST))) AppRater.incrementPastEventViews(context);
            }
        }

        public void track(Collection<TrackEvent> events) {
            for ( final TrackEvent event : events ) {
                track(event);
            }
        }
    }
}
