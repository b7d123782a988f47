/*
 * Holds stat categories and players; getStats flattens every category's stats into one new list on
 * each call.
 */
package com.calsator.android.ws.response;

import com.calsator.android.ws.model.Player;
import com.calsator.android.ws.model.Stat;
import com.calsator.android.ws.model.StatBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * PlayerStatsResponse
 */
public class PlayerStatsResponse {

    private StatBundle[] categories;
    private Player[] players;

    public StatBundle[] getCategories() {
        return categories;
    }

    public Player[] getPlayers() {
        return players;
    }

    /**
     * Keeps category order, so categories holding 3 and 2 stats give a list of 5 with the first
     * category's stats first; categories and each stats array must be non-null.
     */
    public List<Stat> getStats() {

        List<Stat> stats = new ArrayList<>();

        for (StatBundle category : categories) {
            Collections.addAll(stats, category.getStats());
        }

        return stats;
    }
}
