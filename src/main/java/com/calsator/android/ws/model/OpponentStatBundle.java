package com.calsator.android.ws.model;

import com.google.gson.a.c_2;

public class OpponentStatBundle extends Label {

    /**
     * Stats grouped under one label, with an importance level.
     */
    private OpponentStat[] stats;
    @c_2(a = "importance_level")
    private int importanceLevel;

    public OpponentStat[] getStats() {
        return stats;
    }

    public int getImportanceLevel() {
        return importanceLevel;
    }
}
