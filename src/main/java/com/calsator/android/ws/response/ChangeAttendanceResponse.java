/*
 * Result of an attendance change: role, group and opponent bind to JSON keys of the same names,
 * beside the inherited user message.
 */
package com.calsator.android.ws.response;

import com.calsator.android.ws.model.Group;
import com.calsator.android.ws.model.Role;

/**
 * ChangeAttendanceResponse
 */
public class ChangeAttendanceResponse extends BaseResponse {

    private Role role;
    private Group group;
    private String opponent;

    public Role getRole() {
        return role;
    }

    public Group getGroup() {
        return group;
    }

    public String getOpponent() {
        return opponent;
    }
}
