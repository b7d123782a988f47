/*
 * Holds the stat categories and players from a player-stats call, plus string constants for three
 * stat slugs. getStats flattens the stats of every category into one list, keeping category order.
 */
package com.calsator.android.data.ws.response;

import com.calsator.android.data.ws.model.Player;
import com.calsator.android.data.ws.model.Stat;
import com.calsator.android.data.ws.model.StatBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Api response while getting player stats
 */
public class PlayerStatsResponse {

    public static final String STAT_GLOBAL_RATING = "player_grade";
    public static final String STAT_MAN_OF_EVENT = "man_of_event";
    public static final String STAT_USER_RATING = "own_player_grade";

    private StatBundle[] categories;
    private Player[] players;

    public StatBundle[] getCategories() {
        return categories;
    }

    public Player[] getPlayers() {
        return players;
    }

    /**
     * Each call builds a new list by appending each bundle's stats in order. For example, bundles
     * with 2 and 3 stats give 5 entries. categories must be non-null before this is called.
     */
    public List<Stat> getStats() {
        List<Stat> stats = new ArrayList<>();
        for (StatBundle bundle : categories) {
            Collections.addAll(stats, bundle.getStats());
        }
        return stats;
    }

}
