/*
 * A labeled group of opponent stat rows with an importance level, both read from JSON.
 */
package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;

public class OpponentStatBundle extends Label {

    private OpponentStat[] stats;
    @SerializedName("importance_level")
    private int importanceLevel;

    public OpponentStat[] getStats() {
        return stats;
    }

    public int getImportanceLevel() {
        return importanceLevel;
    }
}
