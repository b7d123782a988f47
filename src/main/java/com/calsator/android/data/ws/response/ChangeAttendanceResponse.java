/*
 * Holds the group, opponent string and role returned when attendance is changed, each handed back
 * unchanged by its own getter.
 */
package com.calsator.android.data.ws.response;

import com.calsator.android.data.ws.model.Group;
import com.calsator.android.data.ws.model.Role;

/**
 * Response while changing attendance.
 */
public class ChangeAttendanceResponse extends BaseResponse {

    private Group group;
    private String opponent;
    private Role role;

    public Group getGroup() {
        return group;
    }

    public String getOpponent() {
        return opponent;
    }

    public Role getRole() {
        return role;
    }

}
