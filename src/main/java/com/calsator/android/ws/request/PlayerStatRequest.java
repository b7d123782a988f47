/*
 * Builds a two-level map from user id to that user's stats keyed by slug, creating the inner map
 * on a user's first stat; a repeated slug replaces the earlier value.
 */
package com.calsator.android.ws.request;

import java.util.HashMap;
import java.util.Map;

public class PlayerStatRequest extends HashMap<String, Map<String, String>> {

    public void add(String userId, String slug, String value) {

        Map<String, String> getUserStats = get(userId);

        if (getUserStats == null) {
            getUserStats = new HashMap<>();
            put(userId, getUserStats);
        }

        getUserStats.put(slug, value);
    }
}
