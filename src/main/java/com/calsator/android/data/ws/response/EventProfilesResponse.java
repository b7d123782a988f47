/*
 * Maps the JSON "attendees" array onto player groups, each of which carries its own array of
 * players.
 */
package com.calsator.android.data.ws.response;

import com.google.gson.annotations.SerializedName;

public class EventProfilesResponse {

    @SerializedName("attendees")
    private PlayerGroup[] groups;

    public PlayerGroup[] getGroups() {
        return groups;
    }

}
