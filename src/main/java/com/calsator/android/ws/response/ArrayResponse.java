/*
 * Generic paged list response: items come from the JSON "results" array, pager from "_links", and
 * the total count from CountResponse.
 */
package com.calsator.android.ws.response;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.ws.model.Pager;

/**
 * Represents a standard web service response
 *
 */
public class ArrayResponse<Data> extends CountResponse {

    @SerializedName("results")
    private Data[] items;

    @SerializedName("_links")
    private Pager pager;

    public Data[] getItems() {
        return items;
    }

    public Pager getPager() {
        return pager;
    }
}
