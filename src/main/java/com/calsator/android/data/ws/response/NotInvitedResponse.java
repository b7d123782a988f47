/*
 * Reads the JSON "members" array into player groups and a separate roles array of plain groups,
 * and returns both unchanged through getters.
 */
package com.calsator.android.data.ws.response;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.data.ws.model.Group;

/**
 * Response holding the member groups and the roles
 */
public class NotInvitedResponse extends BaseResponse {

    @SerializedName("members")
    private PlayerGroup[] groups;
    private Group[] roles;

    public PlayerGroup[] getGroups() {
        return groups;
    }

    public Group[] getRoles() {
        return roles;
    }

}
