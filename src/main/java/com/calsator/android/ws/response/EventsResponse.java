/*
 * Paged list of events: "results" become items, "_links" the pager, and the total count comes from
 * CountResponse.
 */
package com.calsator.android.ws.response;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.ws.model.Event;
import com.calsator.android.ws.model.Pager;

/**
 * EventsResponse
 *
 */
public class EventsResponse extends CountResponse {

    @SerializedName("results")
    private Event[] items;
    @SerializedName("_links")
    private Pager pager;

    public Event[] getItems() {
        return items;
    }

    public Pager getPager() {
        return pager;
    }
}
