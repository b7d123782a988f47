/*
 * Attendance group label with a member count, an attendance status and the slugs of target groups,
 * all read from JSON.
 */
package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Group extends Label {

    private int count;

    @SerializedName("attendance_status")
    private String attendanceStatus;

    @SerializedName("target_groups")
    private List<String> targetGroups;

    public int getCount() {
        return count;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    /**
     * Never returns null. A missing list gives a new empty list, so additions to it are lost,
     * while a present list is returned itself.
     */
    public List<String> getTargetGroups() {
        return targetGroups == null ? new ArrayList<String>() : targetGroups;
    }

    /**
     * The count as a decimal string; for example, 12 gives "12".
     */
    public String getCountStr() {
        return String.valueOf(count);
    }
}
