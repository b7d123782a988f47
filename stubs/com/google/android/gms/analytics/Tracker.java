// Stand-in for Play Services Analytics (com.google.android.gms.analytics.Tracker), which is not served:
// records nothing beyond a plain Log line per hit.
package com.google.android.gms.analytics;

import android.util.Log;
import java.util.Map;

public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Log.d("GAv4", trackingId + " hit: " + params);
    }
}
