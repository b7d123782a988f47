package com.calsator.android.ws.model;

import com.google.gson.a.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Label with a member count, an attendance status and target group slugs.
 */
public class Group extends Label {

    private int count;

    @c_2(a = "attendance_status")
    private String attendanceStatus;

    @c_2(a = "target_groups")
    private List<String> targetGroups;

    public int getCount() {
        return count;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public List<String> getTargetGroups() {
        // Never null: an absent list gives a new empty list, so adding to that result does not
        // change this group.
        return targetGroups == null ? new ArrayList<String>() : targetGroups;
    }

    public String getCountStr() {
        return String.valueOf(count);
    }
}
