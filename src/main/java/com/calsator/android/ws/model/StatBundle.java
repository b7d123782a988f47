/*
 * A label carrying an array of stats, as held by Profile under the "stats" key.
 */
package com.calsator.android.ws.model;

public class StatBundle extends Label {

    private Stat[] stats;

    public Stat[] getStats() {
        return stats;
    }
}
