/*
 * Maps the JSON "attendees" array to player groups; it does not extend BaseResponse, so no user
 * message is read.
 */
package com.calsator.android.ws.response;

import com.google.gson.annotations.SerializedName;

/**
 * EventProfilesResponse
 *
 */
public class EventProfilesResponse {

    @SerializedName("attendees")
    private PlayerGroup[] groups;

    public PlayerGroup[] getGroups() {
        return groups;
    }
}
