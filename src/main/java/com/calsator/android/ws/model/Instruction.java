/*
 * A message from one profile addressed to a set of groups, with its datetime kept as an unparsed
 * string; fields come only from JSON and have getters only.
 */
package com.calsator.android.ws.model;

@SuppressWarnings("UnusedDeclaration")
public class Instruction {

    private Profile profile;
    private Group[] groups;
    private String message;
    private String datetime;

    public Profile getProfile() {
        return profile;
    }

    public Group[] getGroups() {
        return groups;
    }

    public String getMessage() {
        return message;
    }

    public String getDatetime() {
        return datetime;
    }
}
