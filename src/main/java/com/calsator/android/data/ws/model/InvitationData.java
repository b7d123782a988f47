package com.calsator.android.data.ws.model;

/**
 * Read-only pair of an invitation code string and a link string, with getters only.
 */
public class InvitationData {

    private String code;
    private String link;

    public String getCode() {
        return code;
    }

    public String getLink() {
        return link;
    }

}
