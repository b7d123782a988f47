package com.calsator.android.data.ws.response;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.data.ws.model.Pager;

/**
 * Parent class for all responses which have the same pre-formatted body
 */
public class ArrayResponse<Data> extends CountResponse {

    /**
     * Gson fills items from the "results" key and pager from "_links"; either stays null when
     * absent.
     */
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
