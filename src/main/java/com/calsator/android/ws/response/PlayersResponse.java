package com.calsator.android.ws.response;

import com.google.gson.a.c_2;
import com.calsator.android.ws.model.Pager;
import com.calsator.android.ws.model.Player;

/**
 * PlayersResponse
 *
 */
public class PlayersResponse extends CountResponse {

    /**
     * Same shape as ArrayResponse, but with a concrete element type.
     */
    @c_2(a = "results")
    private Player[] items;

    @c_2(a = "_links")
    private Pager pager;

    public Player[] getItems() {
        return items;
    }

    public Pager getPager() {
        return pager;
    }
}
