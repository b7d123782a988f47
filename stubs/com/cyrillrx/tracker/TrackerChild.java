// Stand-in for the com.cyrillrx utility library's tracker interface (com.cyrillrx.tracker.TrackerChild), which is not served.
package com.cyrillrx.tracker;

import com.cyrillrx.tracker.event.TrackEvent;

public interface TrackerChild {
    void track(TrackEvent event);
}
