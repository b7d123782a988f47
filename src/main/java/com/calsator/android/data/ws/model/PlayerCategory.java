/*
 * Gson model of one category of players: its localized and slug names, the players read from the
 * JSON key "results", and the count as sent by the service.
 */
package com.calsator.android.data.ws.model;

import com.google.gson.annotations.SerializedName;

public class PlayerCategory {
    @SerializedName("localized_name")
    private String localizedName;
    @SerializedName("slug_name")
    private String slugname;
    @SerializedName("results")
    private Player[] players;
    private int count;

    public int getCount() {
        return count;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public Player[] getPlayers() {
        return players;
    }

    public String getSlugname() {
        return slugname;
    }
}
