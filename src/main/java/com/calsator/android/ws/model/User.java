/*
 * Profile with an additional gender string read from the same JSON.
 */
package com.calsator.android.ws.model;

public class User extends Profile {

    private String gender;

    public String getGender() {
        return gender;
    }
}
