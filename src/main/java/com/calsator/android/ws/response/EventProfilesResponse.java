package com.calsator.android.ws.response;

import com.google.gson.a.c_2;

/**
 * EventProfilesResponse
 *
 */
public class EventProfilesResponse {

    /**
     * Filled from the "attendees" key, one group per entry.
     */
    @c_2(a = "attendees")
    private PlayerGroup[] groups;

    public PlayerGroup[] getGroups() {
        return groups;
    }
}
