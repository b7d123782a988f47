/*
 * Read-only record of a profile, message text, a datetime string and an array of groups, exposed
 * through getters only.
 */
package com.calsator.android.data.ws.model;

public class Instruction {

    private Profile profile;
    private String message;
    private String datetime;
    private Group[] groups;

    public String getDatetime() {
        return datetime;
    }

    public Group[] getGroups() {
        return groups;
    }

    public String getMessage() {
        return message;
    }

    public Profile getProfile() {
        return profile;
    }
}
