/*
 * Paged list of player categories from "results", with the pager from "_links" and count from
 * CountResponse. It also reads a "headers" array of attribute definitions, bound by field name.
 */
package com.calsator.android.ws.response;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.ws.model.BackendAttribute.BackAttributeDefinition;
import com.calsator.android.ws.model.Pager;
import com.calsator.android.ws.model.PlayerCategory;

/**
 * PlayersSortedResponse
 *
 */
public class PlayersSortedResponse extends CountResponse {

    @SerializedName("results")
    private PlayerCategory[] items;

    @SerializedName("_links")
    private Pager pager;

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
