/*
 * Holds members as player groups read from the JSON "members" key, plus roles given as Group
 * entries and the inherited user message.
 */
package com.calsator.android.ws.response;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.ws.model.Group;

/**
 * NotInvitedResponse
 *
 */
public class NotInvitedResponse extends BaseResponse {

    @SerializedName("members")
    private PlayerGroup[] groups;

    /** The list of potential roles **/
    private Group[] roles;

    public Group[] getRoles() {
        return roles;
    }

    public PlayerGroup[] getGroups() {
        return groups;
    }
}
