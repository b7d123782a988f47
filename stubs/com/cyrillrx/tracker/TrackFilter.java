// Stand-in for the com.cyrillrx utility library's event filter (com.cyrillrx.tracker.TrackFilter), which is not served.
package com.cyrillrx.tracker;

import com.cyrillrx.tracker.event.TrackEvent;

public interface TrackFilter {
    boolean shouldTrack(TrackEvent event);
}
