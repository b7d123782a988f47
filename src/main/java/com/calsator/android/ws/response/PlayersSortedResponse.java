package com.calsator.android.ws.response;

import com.google.gson.a.c_2;
import com.calsator.android.ws.model.BackendAttribute.BackAttributeDefinition;
import com.calsator.android.ws.model.Pager;
import com.calsator.android.ws.model.PlayerCategory;

/**
 * PlayersSortedResponse
 *
 */
public class PlayersSortedResponse extends CountResponse {

    @c_2(a = "results")
    private PlayerCategory[] items;

    @c_2(a = "_links")
    private Pager pager;

    /**
     * Column definitions, matched by field name from "headers".
     */
    private BackAttributeDefinition[] headers;

    public PlayerCategory[] getItems() {
        return items;
    }

    public Pager getPager() {
        return pager;
    }

    public BackAttributeDefinition[] getHeaders() {
        return headers;
    }
}
