/*
 * Holds optional Action entries for the current, previous and next pages, an invite and four
 * create actions. The can methods only test whether an action is present. The get methods return
 * that action's URL, or null when the action is absent.
 */
package com.calsator.android.data.ws.model;

import com.google.gson.annotations.SerializedName;

public class Pager {
    private Action self;
    private Action prev;
    private Action next;
    private Action invite;
    @SerializedName("create_event")
    private Action createEvent;
    @SerializedName("create_opponent")
    private Action createOpponent;
    @SerializedName("create_stadium")
    private Action createStadium;
    @SerializedName("create_unavailability")
    private Action createUnavailability;

    /**
     * Presence alone counts; the Action's contents are not examined.
     */
    public boolean canCreateOpponent() {
        return createOpponent != null;
    }

    public boolean canCreateStadium() {
        return createStadium != null;
    }

	public boolean canCreateUnavailability() {
		return createUnavailability != null;
	}

    public String getCreateEvent() {
        return createEvent == null ? null : createEvent.getUrl();
    }

    public String getInvite() {
        return invite == null ? null : invite.getUrl();
    }

    /**
     * Returns null both when next is absent and when its getUrl returns null, so a caller cannot
     * tell the two cases apart.
     */
    public String getNext() {
        return next == null ? null : next.getUrl();
    }

    public String getPrev() {
        return prev == null ? null : prev.getUrl();
    }

    public String getSelf() {
        return self == null ? null : self.getUrl();
    }

}
