package com.calsator.android.ws.model;

/**
 * Holds the code and link of an invitation.
 */
public class InvitationData {

    private String code;
    private String link;

    /**
     * @return The code of the invitation.
     */
    public String getCode() {
        return code;
    }

    /**
     * @return The link of the invitation.
     */
    public String getLink() {
        return link;
    }
}
