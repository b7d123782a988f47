package com.calsator.android.data.ws.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds player stat values, grouped by stat slug.
 */
public class PlayerStatRequest extends HashMap<String, Map<String, String>> {

    /**
     * Adds a value for a player under the given stat slug
     *
     * @param slug           The Stat slug
     * @param playerSlug     The Player slug
     * @param value          The value stored for that player
     */
    public void add(final String slug, final String playerSlug, final String value) {
        // The inner map is created on first use of a stat slug; a repeated player slug under the
        // same stat replaces its value.
        Map<String, String> stats = get(slug);
        if (stats == null) {
            stats = new HashMap<>();
            put(slug, stats);
        }
        stats.put(playerSlug, value);
    }

}
