/*
 * Same shape as the generic paged array response but typed to Player: "results" maps to the player
 * array and "_links" to the pager, beside the fields inherited from CountResponse.
 */
package com.calsator.android.data.ws.response;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.data.ws.model.Pager;
import com.calsator.android.data.ws.model.Player;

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
