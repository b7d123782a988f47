/*
 * Gson model of one team member as the web service returns it, holding the profile, role,
 * invitation status, rating, attendance group, presence, stats, chores and per-player attributes.
 * Each can* method answers a permission question only by whether its action key is present in the
 * "_links" map, so a player without that map is allowed nothing. Jersey color can be filled from
 * an event with buildJerseyColorForEvent, which getPlayerJerseyColor then turns into a color int.
 * Equality is field by field in the static equals, which the instance equals delegates to, while
 * hashCode uses only the profile id.
 */
package com.calsator.android.data.ws.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.data.ws.model.attribute.BackAttributeContent;
import com.calsator.android.data.ws.model.attribute.BackAttributeDefinition;
import com.calsator.android.event.FlatEvent;
import com.calsator.android.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Player {
    private Profile profile;
    private Status status;
    @SerializedName("is_admin")
    private boolean isAdmin;
    private Role role;
    @SerializedName("licence_number")
    private String licenceNumber;
    @SerializedName("jersey_number")
    private String jerseyNumber;
    private String jerseyColor;
    private String opponent;
    private Rating rating;
    /**
     * Boxed so that a missing "is_unavailable" stays null, which isAvailable reads as available.
     */
    @SerializedName("is_unavailable")
    private Boolean isUnavailable;
    @SerializedName("usual_tactic_position")
    private Label tacticPosition;
    private Group group;
    private Presence presence;
    private Stat[] stats;
    private Chore[] chores;
    private ArrayList<PlayerPhoneNumber> phoneNumbers;
    @SerializedName("unavailability")
    private PlayerUnavailability unavailability;
    /**
     * The two values of opponent that buildJerseyColorForEvent recognises; any other value leaves
     * the jersey color unchanged.
     */
    private static final String OPPONENT_LEFT = "opponent_left";
    private static final String OPPONENT_RIGHT = "opponent_right";
    @SerializedName("is_mvp")
    private boolean isMVP;
    /**
     * Keyed by action name; only key presence is checked here, the Action values themselves are
     * never read in this class.
     */
    @SerializedName("_links")
    private Map<String, Action> actions;
    private BackAttributeContent[] attributes;
    private BackAttributeDefinition[] headers;

    public Player() {}

    public Player(Profile profile) {
        this.profile = profile;
    }

    /**
     * Returns false when either side is null, so two null players are not equal. Both players need
     * a profile with non-null first and last names, and a non-null slug whenever a status is set.
     */
    public static boolean equals(Player player1, Player player2) {
        if (player1 == null || player2 == null) {
            return false;
        }

        // Avatar, email and health check count as equal when both are null or both are equal.
        boolean sameAvatar = Objects.equals(player1.getProfile().getAvatarUrl(), player2.getProfile().getAvatarUrl());
        boolean sameEmail = Objects.equals(player1.getProfile().getEmail(), player2.getProfile().getEmail());
        boolean sameHealthCheck = Objects.equals(player1.getProfile().getHealthCheck(), player2.getProfile().getHealthCheck());
        // Two players without a status count as the same; null against non-null does not.
        boolean sameStatus = (player1.getStatus() == null && player2.getStatus() == null) || (player1.getStatus() != null && player2.getStatus() != null && player1.getStatus().getSlug().equals(player2.getStatus().getSlug()));

        // Parent lists match when both are null, or when both have the same size and hold the same
        // object at each index; one null list against a non-null one is a mismatch.
        boolean sameParentsList = true;

        List parents1 = player1.profile.getParents();
        List parents2 = player2.profile.getParents();
        if (parents1 == null && parents2 != null) {
            sameParentsList = false;
        } else if (parents1 != null && parents2 == null) {
            sameParentsList = false;
        } else if (parents1 != null && parents2 != null) {
            if (parents1.size() != parents2.size()) {
                sameParentsList = false;
            } else {
                for (int i = 0; i < parents1.size(); i++) {
                    if (parents1.get(i) != parents2.get(i)) {
                        sameParentsList = false;
                    }
                }
            }
        }

        // getTacticPosition returns "" for a missing position and isAvailable maps a null flag to
        // true, so both comparisons also work for players without those fields.
        return player1.getProfileId() == player2.getProfileId()
                && player1.getProfile().getFirstName().equals(player2.getProfile().getFirstName())
                && player1.getProfile().getLastName().equals(player2.getProfile().getLastName())
                && sameEmail
                && sameHealthCheck
                && player1.isAvailable() == player2.isAvailable()
                && player1.getTacticPosition().equals(player2.getTacticPosition())
                && sameAvatar
                && sameStatus
                && sameParentsList;
    }

    /**
     * A null actions map means no permissions, so every can* method returns false.
     */
    private boolean containsAction(String action) {
        return actions != null && actions.containsKey(action);
    }

    /**
     * Yields 0 when the rating is missing, so getUserRatingStr then returns "0".
     */
    private int getUserRating() {
        return rating != null ? rating.userRating : 0;
    }

    /**
     * For example, opponent "opponent_left" copies event.getOpponentLeft()'s jersey color. A null
     * opponent returns before the event is touched; an unknown value, or a null opponent object
     * from the event, keeps the current jerseyColor.
     */
    public void buildJerseyColorForEvent(FlatEvent event) {
        if (opponent == null) {
            return;
        }

        Opponent opponentInformation = null;
        if (opponent.equals(OPPONENT_LEFT)) {
            opponentInformation = event.getOpponentLeft();
        } else if (opponent.equals(OPPONENT_RIGHT)) {
            opponentInformation = event.getOpponentRight();
        }

        if (opponentInformation != null) {
            this.jerseyColor = opponentInformation.getJerseyColor();
        }
    }

    /**
     * Each can* method checks one action key in the "_links" map.
     */
    public boolean canDeleteParent() {
        return containsAction(Action.DELETE_PARENT);
    }

    public boolean canDeletePlayer() {
        return containsAction(Action.DELETE_TEAM_MEMBER);
    }

    public boolean canListUnavailabilities() {
        return containsAction(Action.READ_UNAVAILABILITY);
    }

    public boolean canRate() {
        return containsAction(Action.UPDATE_PROFILE_RATING);
    }

    public boolean canUpdateAttendance() {
        return containsAction(Action.UPDATE_ATTENDANCE_GROUP);
    }

    public boolean canUpdateParent() {
        return containsAction(Action.UPDATE_PARENT);
    }

    public boolean canUpdatePresence() {
        return containsAction(Action.UPDATE_PRESENCE);
    }

    public boolean canUpdateProfile() {
        return containsAction(Action.UPDATE_PROFILE);
    }

    public boolean canUploadAvatar() {
        return containsAction(Action.UPLOAD_AVATAR);
    }

    /**
     * hashCode is based on the profile id, which equal players share.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Player && equals(this, (Player) o);
    }

    /**
     * Falls back to 0 without a profile; players equal under equals share a profile id, so they
     * also share this hash.
     */
    @Override
    public int hashCode() {
        return profile != null ? profile.getId() : 0;
    }

    /**
     * Attendance slug and name come from the group and are null when there is no group.
     */
    public String getAttendance() {
        return group != null ? group.getSlug() : null;
    }

    public String getAttendanceLocalized() {
        return group != null ? group.getName() : null;
    }

    String getAttendanceStatus() {
        return group != null ? group.getAttendanceStatus() : null;
    }

    public BackAttributeContent[] getAttributes() {
        return attributes;
    }

    public Chore[] getChores() {
        return chores;
    }

    /**
     * Average rating, or 0 when the player has no rating.
     */
    public float getGlobalRating() {
        return rating != null ? rating.globalRating : 0;
    }

    public Group getGroup() {
        return group;
    }

    public BackAttributeDefinition[] getHeaders() {
        return headers;
    }

    public String getJerseyColor() {
        return jerseyColor;
    }

    public String getJerseyNumber() {
        return jerseyNumber;
    }

    public String getLicenceNumber() {
        return licenceNumber;
    }

    public String getOpponent() {
        return opponent;
    }

    public ArrayList<PlayerPhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    /**
     * 0 when no jersey color is set, otherwise the color string is resolved by ColorUtils.
     */
    public int getPlayerJerseyColor() {
        return getJerseyColor() == null ? 0 : ColorUtils.getJerseyColor(getJerseyColor());
    }

    public String getPresence() {
        return presence != null ? presence.getSlug() : null;
    }

    public String getPresenceLocalized() {
        return presence != null ? presence.getName() : null;
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * Expects a non-null profile, unlike hashCode which guards against it.
     */
    public int getProfileId() {
        return profile.getId();
    }

    /**
     * Raw role object, which may be null; getRole below gives the display text.
     */
    public Role getRealRole() {
        return role;
    }

    /**
     * Display text for the role: "-" when there is no role or when its localized name is null or
     * empty.
     */
    public String getRole() {
        if (role == null) {
            return "-";
        }

        String localizedRole = role.getLocalizedName();
        if (TextUtils.isEmpty(localizedRole)) {
            localizedRole = "-";
        }

        return localizedRole;
    }

    /**
     * Only the first stat, or null when the array is missing or empty.
     */
    public Stat getStat() {
        return stats != null && stats.length > 0 ? stats[0] : null;
    }

    /**
     * Linear search by slug; with duplicate slugs the first match wins. The identifier must be
     * non-null, since equals is called on it.
     */
    public String getStatValue(String identifier) {
        if (stats == null) {
            return null;
        }

        for (Stat stat : stats) {
            if (identifier.equals(stat.getSlug())) {
                return stat.getValue();
            }
        }
        return null;
    }

    public Stat[] getStats() {
        return stats;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Returns "" rather than null, which lets equals call equals on the result.
     */
    public String getTacticPosition() {
        return tacticPosition != null ? tacticPosition.getName() : "";
    }

    public PlayerUnavailability getUnavailability() {
        return unavailability;
    }

    public String getUserRatingStr() {
        return String.valueOf(getUserRating());
    }

    public boolean hasTacticPosition() {
        return tacticPosition != null;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    /**
     * The admin flag wins; otherwise the role slug decides, and a player with no role is neither.
     */
    public boolean isAdminOrCoach() {
        if (isAdmin) {
            return true;
        }

        return role != null && role.isAdminOrCoach();
    }

    public boolean isAvailable() {
        return isUnavailable == null || !isUnavailable;
    }

    public boolean isMVP() {
        return isMVP;
    }

    /**
     * Does nothing when the player has no group; otherwise updates the group in place.
     */
    public void setAttendance(String attendance) {
        if (group != null) {
            group.setSlugName(attendance);
        }
    }

    public void setChores(Chore[] chores) {
        this.chores = chores;
    }

    public void setJerseyColor(String jerseyColor) {
        this.jerseyColor = jerseyColor;
    }

    public void setJerseyNumber(String jerseyNumber) {
        this.jerseyNumber = jerseyNumber;
    }

    public void setPhoneNumbers(ArrayList<PlayerPhoneNumber> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    /**
     * Does nothing when there is no presence object; otherwise updates it in place.
     */
    public void setPresence(String presence) {
        if (this.presence != null) {
            this.presence.setSlugName(presence);
        }
    }

    /**
     * Updates the first stat whose slug matches and returns true; returns false when stats are
     * missing or no slug matches.
     */
    public boolean setStatValue(String identifier, String value) {
        if (stats == null) {
            return false;
        }

        for (Stat stat : stats) {
            if (identifier.equals(stat.getSlug())) {
                stat.setValue(value);
                return true;
            }
        }

        return false;
    }

    /**
     * Invitation status of the profile, with string constants for status slugs and action names
     * plus its own "_links" map; Player.equals compares statuses only by slug.
     */
    public static class Status extends Label {
        public static final String ACTION_FIX_EMAIL = "update_profile_fix_email";
        public static final String ACTION_INVITE_EMAIL = "update_profile_invite_by_email";
        public static final String ACTION_REMIND_INVITATION = "remind_invitation";
        public static final String ACTION_REQUEST_UNSPAM = "request_profile_unspam";
        public static final String ACTION_SEND_INVITES = "profile_send_invitation";
        public static final String STATUS_ACTIVATED = "activated";
        public static final String STATUS_INVALID = "invalid";
        public static final String STATUS_NOT_INVITED = "not_invited";
        public static final String STATUS_NO_EMAIL = "no_email";
        public static final String STATUS_PENDING = "pending";
        public static final String STATUS_SPAM = "spam";
        public static final String STATUS_UNSPAM_PENDING = "unspam_pending";

        @SerializedName("localized_help")
        private String localizedHelp;
        @SerializedName("_links")
        private Map<String, Action> actions;

        /**
         * Gson creates instances through this no-argument constructor and then sets the fields
         * from JSON.
         */
        public Status() {
            super("");
        }

        public Map<String, Action> getActions() {
            return this.actions;
        }

        public String getLocalizedHelp() {
            return this.localizedHelp;
        }
    }

    /**
     * Read only through Player's getPresence and getPresenceLocalized, which take the slug and
     * name from it.
     */
    private static class Presence extends Label {
        @SerializedName("target_groups")
        private String[] targetGroups;

        private Presence() {
            super("");
        }
    }

    /**
     * Inside Player this nested class hides the top-level Rating of the same package, so the
     * rating field parses "grade" as an int here.
     */
    private static class Rating {
        @SerializedName("average")
        private float globalRating;
        @SerializedName("grade")
        private int userRating;
    }
}
