// Stand-in for the com.cyrillrx utility library's tracking agent (com.cyrillrx.tracker.TrackAgent), which is not served:
// records nothing beyond a plain Log line per event; keeps the tracking context (current user).
package com.cyrillrx.tracker;

import android.util.Log;
import com.cyrillrx.tracker.context.TrackerContext;
import com.cyrillrx.tracker.event.TrackEvent;

public final class TrackAgent {
    private static final TrackerContext CONTEXT = new TrackerContext();

    private TrackAgent() {
    }

    public static void track(TrackEvent event) {
        Log.d("TrackAgent", event.toString());
    }

    public static TrackerContext getContext() {
        return CONTEXT;
    }
}
