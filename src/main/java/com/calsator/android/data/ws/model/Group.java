/*
 * Label extended with an attendance status, a count and a list of target groups, mapped by Gson
 * from the JSON keys attendance_status, count and target_groups.
 */
package com.calsator.android.data.ws.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Group extends Label {
	@SerializedName("attendance_status")
	private String attendanceStatus;
	private int count;
	@SerializedName("target_groups")
	private List<String> targetGroups;

	/**
	 * Passes an empty slug because Label has no no-argument constructor.
	 */
	public Group() {
		super("");
	}

	public String getAttendanceStatus() {
		return attendanceStatus;
	}

	public int getCount() {
		return count;
	}

	public String getCountStr() {
		return String.valueOf(count);
	}

	/**
	 * Never returns null: an absent list yields a new empty ArrayList that is not stored, so
	 * adding to it leaves this group unchanged.
	 */
	public List<String> getTargetGroups() {
		if (targetGroups == null) {
			return new ArrayList<>();
		}
		return targetGroups;
	}
}
