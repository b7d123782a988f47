/*
 * Gson model of one player category: its slug, localized name, a count and the players sent under
 * "results". The count is read as sent, not derived from the array length.
 */
package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;

/**
 * The category root model
 */
public class PlayerCategory {

    @SerializedName(value = "slug_name")
    private String slugname;
    @SerializedName(value = "localized_name")
    private String localizedName;
    private int count;
    @SerializedName(value = "results")
    private Player[] players;

    public String getSlugname() {
        return slugname;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public int getCount() {
        return count;
    }

    public Player[] getPlayers() {
        return players;
    }
}
