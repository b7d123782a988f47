package com.calsator.android.ws.response;

import com.google.gson.a.c_2;
import com.calsator.android.ws.model.Event;
import com.calsator.android.ws.model.Pager;

/**
 * EventsResponse
 *
 */
public class EventsResponse extends CountResponse {

    /**
     * Same shape as ArrayResponse, but declared with a concrete element type.
     */
    @c_2(a = "results")
    private Event[] items;
    @c_2(a = "_links")
    private Pager pager;

    public Event[] getItems() {
        return items;
    }

    public Pager getPager() {
        return pager;
    }
}
