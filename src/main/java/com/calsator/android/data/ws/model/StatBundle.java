/*
 * Label that groups an array of Stat objects filled by Gson; getStats returns null when the JSON
 * has no stats.
 */
package com.calsator.android.data.ws.model;

public class StatBundle extends Label {
    private Stat[] stats;

    public StatBundle() {
        super("");
    }

    public Stat[] getStats() {
        return stats;
    }
}
