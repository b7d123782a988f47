/*
 * Navigation and action links of a paged response, each stored as an Action and exposed only as
 * its URL string.
 */
package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;

public class Pager {

    private Action self;
    private Action prev;
    private Action next;
    @SerializedName("create_event")
    private Action createEvent;
    private Action invite;
    @SerializedName("create_team_member_parent")
    private Action createParent;

    /**
     * Each getter gives null when its link is absent, so a response without a "next" key makes
     * getNext return null.
     */
    public String getSelf() {
        return self != null ? self.getUrl() : null;
    }

    public String getPrev() {
        return prev != null ? prev.getUrl() : null;
    }

    public String getNext() {
        return next != null ? next.getUrl() : null;
    }

    public String getCreateEvent() {
        return createEvent != null ? createEvent.getUrl() : null;
    }

    public String getInvite() {
        return invite != null ? invite.getUrl() : null;
    }

    public String getCreateParent() {
        return createParent != null ? createParent.getUrl() : null;
    }
}
