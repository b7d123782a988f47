/*
 * Gson-mapped model of a team member as the web service sends it: profile, role, status, stats,
 * rating, attendance group, presence, jersey data and a map of allowed actions. Getters turn
 * absent nested objects into placeholders such as "-", "", 0 or null instead of throwing, except
 * those that read the profile directly. Every can* permission check goes through containsAction,
 * which only tests whether a slug is a key of the _links map. Equality compares profile id, names,
 * avatar URL and status slug, while hashCode uses the id alone. Jersey color depends on the event:
 * buildJerseyColorForEvent must run with that event before getPlayerJerseyColor reflects the
 * player's side.
 */
package com.calsator.android.ws.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.model.FlatEvent;
import com.calsator.android.utils.ColorUtils;
import com.calsator.android.ws.model.BackendAttribute.BackAttributeContent;
import com.calsator.android.ws.model.BackendAttribute.BackAttributeDefinition;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class Player {

    /**
     * Matched against the opponent field in buildJerseyColorForEvent to choose the event's left or
     * right side.
     */
    private static final String OPPONENT_LEFT = "opponent_left";
    private static final String OPPONENT_RIGHT = "opponent_right";

    private Group group;
    private Profile profile;
    @SerializedName(value = "licence_number")
    private String licenceNumber;
    private Role role;
    private Status status;

    private Stat[] stats;
    private BackAttributeDefinition[] headers;
    private BackAttributeContent[] attributes;

    private Rating rating;
    private String jerseyColor;
    @SerializedName(value = "usual_tactic_position")
    private Label tacticPosition;

    private ArrayList<PlayerPhoneNumber> phoneNumbers;
    private Presence presence;

    @SerializedName(value = "is_mvp")
    private boolean isMVP;
    private String opponent;

    @SerializedName(value = "_links")
    private Map<String, Action> actions;

    public Player() {
    }

    public Player(Profile profile) {
        this.profile = profile;
    }

    public Group getGroup() {
        return group;
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * Returns the raw role, possibly null, unlike getRole, which substitutes a placeholder.
     */
    public Role getRealRole() {
        return role;
    }

    public Status getStatus() {
        return status;
    }

    public BackAttributeDefinition[] getHeaders() {
        return headers;
    }

    public BackAttributeContent[] getAttributes() {
        return attributes;
    }

    public String getOpponent() {
        return opponent;
    }

    public boolean isMVP() {
        return isMVP;
    }

    /**
     * Falls back to "-" both when there is no role and when its localized name is null or empty,
     * so a role sent with an empty name also shows "-".
     */
    public String getRole() {
        if (role == null) {
            return "-";
        }
        String localizedName = role.getLocalizedName();
        if (TextUtils.isEmpty(localizedName)) {
            return "-";
        }
        return localizedName;
    }

    /**
     * Yields 0 when no rating was sent, so getUserRatingStr then returns "0".
     */
    private int getUserRating() {
        return rating != null ? rating.userRating : 0;
    }

    public float getGlobalRating() {
        return rating != null ? rating.globalRating : 0;
    }

    public Stat[] getStats() {
        return stats;
    }

    public String getLicenceNumber() {
        return licenceNumber;
    }

    /**
     * An empty string means no position; hasTacticPosition tells that apart from a position whose
     * name is empty.
     */
    public String getTacticPosition() {
        return tacticPosition != null ? tacticPosition.getName() : "";
    }

    public boolean hasTacticPosition() {
        return tacticPosition != null;
    }

    @Override
    public boolean equals(Object obj) {
        // Delegates to the static equals. Players equal there share a profile id, which keeps
        // hashCode consistent with it.
        return (obj instanceof Player) && equals(this, (Player) obj);
    }

    /**
     * hashCode is based on the profile id, which equal players share.
     */
    @Override
    public int hashCode() {
        return profile != null ? profile.getId() : 0;
    }

    /**
     * Two players are equal only when id, first name, last name, avatar URL and status slug all
     * match. Two null avatar URLs or two null statuses count as the same. Assumes both profiles
     * and both names are non-null.
     */
    public static boolean equals(Player player1, Player player2) {
        if ((player1 == null) || (player2 == null)) {
            return false;
        }

        boolean avatarEqual = Objects.equals(player1.getProfile().getAvatarUrl(), player2.getProfile().getAvatarUrl());
        // True only when both statuses are null. When exactly one is null it stays false, because
        // the block below needs both non-null.
        boolean statusEqual = (player1.getStatus() == null) && (player2.getStatus() == null);
        if ((player1.getStatus() != null) && (player2.getStatus() != null)) {
            statusEqual = player1.getStatus().getSlug().equals(player2.getStatus().getSlug());
        }

        // Name comparisons call equals on player1's names, so a null first or last name on player1
        // throws.
        return (player1.getProfileId() == player2.getProfileId())
                && (player1.getProfile().getFirstName().equals(player2.getProfile().getFirstName()))
                && (player1.getProfile().getLastName().equals(player2.getProfile().getLastName()))
                && avatarEqual
                && statusEqual;
    }

    /**
     * Requires a non-null profile; unlike hashCode there is no null guard here.
     */
    public int getProfileId() {
        return profile.getId();
    }

    public ArrayList<PlayerPhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(ArrayList<PlayerPhoneNumber> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public String getUserRatingStr() {
        return String.valueOf(getUserRating());
    }

    /**
     * First stat in the array, or null when the array is absent or empty.
     */
    public Stat getStat() {
        return stats != null && stats.length > 0 ? stats[0] : null;
    }

    /**
     * Linear scan that returns the value of the first stat whose slug matches. It returns null
     * when there are no stats or no match. statSlug must be non-null because equals is called on
     * it.
     */
    public String getStatValue(String statSlug) {
        if (stats == null) {
            return null;
        }

        for (Stat stat : stats) {
            if (statSlug.equals(stat.getSlug())) {
                return stat.getValue();
            }
        }
        return null;
    }

    /**
     * Updates the Stat object in place, so the change shows through getStats and getStatValue.
     * Only the first matching stat is changed. The result tells whether a match was found.
     */
    public boolean setStatValue(String statSlug, String statValue) {
        if (stats == null) {
            return false;
        }
        for (Stat stat : stats) {
            if (statSlug.equals(stat.getSlug())) {
                stat.setValue(statValue);
                return true;
            }
        }
        return false;
    }

    /**
     * Attendance is stored as the group's slug. It does nothing when no group was deserialized, so
     * the value is then silently dropped.
     */
    public void setAttendance(String attendance) {
        if (group != null) {
            group.setSlugName(attendance);
        }
    }

    public String getAttendance() {
        return group != null ? group.getSlug() : null;
    }

    public String getPresence() {
        return presence != null ? presence.getSlug() : null;
    }

    /**
     * Like setAttendance, this only rewrites an existing presence object and never creates one.
     */
    public void setPresence(String presence) {
        if (this.presence != null) {
            this.presence.setSlugName(presence);
        }
    }

    public String getPresenceLocalized() {
        return presence != null ? presence.getName() : null;
    }

    public String getAttendanceLocalized() {
        return group != null ? group.getName() : null;
    }

    private boolean containsAction(String actionSlug) {
        return (actions != null) && actions.containsKey(actionSlug);
    }

    public boolean canRate() {
        return containsAction("update_profile_rating");
    }

    public boolean canUpdateProfile() {
        return containsAction("update_profile");
    }

    public boolean canUpdateAttendance() {
        return containsAction("update_attendance_group");
    }

    public boolean canUpdatePresence() {
        return containsAction("update_presence");
    }

    public boolean canUploadAvatar() {
        return containsAction("upload_avatar");
    }

    public boolean canDeletePlayer() {
        return containsAction("delete_team_member");
    }

    public boolean canUpdateParent() {
        return containsAction("update_team_member_parent");
    }

    public boolean canDeleteParent() {
        return containsAction("delete_team_member_parent");
    }

    public String getJerseyColor() {
        return jerseyColor;
    }

    public void setJerseyColor(String jerseyColor) {
        this.jerseyColor = jerseyColor;
    }

    /**
     * For example, opponent "opponent_right" takes the color of the event's right opponent. A null
     * or unrecognised opponent, or a null matching opponent, leaves jerseyColor unchanged. A
     * matching opponent with no color sets it to null.
     */
    public void buildJerseyColorForEvent(FlatEvent flatEvent) {
        if (opponent != null) {
            Opponent matchingOpponent = null;
            if (opponent.equals(OPPONENT_LEFT)) {
                matchingOpponent = flatEvent.getOpponentLeft();
            } else if (opponent.equals(OPPONENT_RIGHT)) {
                matchingOpponent = flatEvent.getOpponentRight();
            }

            if (matchingOpponent != null) {
                jerseyColor = matchingOpponent.getJerseyColor();
            }
        }
    }

    /**
     * Returns 0 when no color is set; otherwise ColorUtils converts the stored string.
     */
    public int getPlayerJerseyColor() {
        if (getJerseyColor() == null) {
            return 0;
        }
        return ColorUtils.getJerseyColor(getJerseyColor());
    }

    /**
     * Unlike the top-level Rating class, this reads "grade" as an int.
     */
    private static class Rating {
        @SerializedName(value = "average")
        private float globalRating;
        @SerializedName(value = "grade")
        private int userRating;
    }

    /**
     * A status label carrying localized help text and its own _links actions. The constants name
     * status slugs and action keys; none is read within this file.
     */
    public static class Status extends Label {

        public static final String STATUS_ACTIVATED = "activated";
        public static final String STATUS_PENDING = "pending";
        public static final String STATUS_NOT_INVITED = "not_invited";
        public static final String STATUS_SPAM = "spam";
        public static final String STATUS_INVALID = "invalid";
        public static final String STATUS_UNSPAM_PENDING = "unspam_pending";

        public static final String ACTION_REMIND_INVITATION = "remind_invitation";
        public static final String ACTION_REQUEST_UNSPAM = "request_profile_unspam";
        public static final String ACTION_FIX_EMAIL = "update_profile_fix_email";
        public static final String ACTION_INVITE_EMAIL = "update_profile_invite_by_email";

        @SerializedName(value = "localized_help")
        private String localizedHelp;

        @SerializedName(value = "_links")
        private Map<String, Action> actions;

        public String getLocalizedHelp() {
            return localizedHelp;
        }

        public Map<String, Action> getActions() {
            return actions;
        }
    }

    /**
     * Contains information on player presence
     */
    private static class Presence extends Label {
        @SerializedName(value = "target_groups")
        private String[] targetGroups;
    }
}
