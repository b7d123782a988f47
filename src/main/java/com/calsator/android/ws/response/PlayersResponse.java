/*
 * Paged list of players: "results" become items, "_links" the pager, and the total count comes
 * from CountResponse.
 */
package com.calsator.android.ws.response;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.ws.model.Pager;
import com.calsator.android.ws.model.Player;

/**
 * PlayersResponse
 *
 */
public class PlayersResponse extends CountResponse {

    @SerializedName("results")
    private Player[] items;

    @SerializedName("_links")
    private Pager pager;

    public Player[] getItems() {
        return items;
    }

    public Pager getPager() {
        return pager;
    }
}
