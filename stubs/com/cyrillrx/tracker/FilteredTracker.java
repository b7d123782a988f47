// Stand-in for the com.cyrillrx utility library's filtering tracker (com.cyrillrx.tracker.FilteredTracker), which is not served:
// passes to its tracker the events that its filter lets through.
package com.cyrillrx.tracker;

import com.cyrillrx.tracker.event.TrackEvent;

public class FilteredTracker implements TrackerChild {
    private final TrackerChild tracker;
    private final TrackFilter filter;

    public FilteredTracker(TrackerChild tracker, TrackFilter filter) {
        this.tracker = tracker;
        this.filter = filter;
    }

    @Override
    public void track(TrackEvent event) {
        if (filter.shouldTrack(event)) tracker.track(event);
    }
}
