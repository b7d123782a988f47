/*
 * Maps one event's JSON onto fields, mostly with getter and setter pairs. The derived getters
 * reach into nested objects (location, stats, statsHighlight and me) and return null or an empty
 * string when a part is missing. getAllowedActions merges the event's links with those of the
 * user's own attendance, and canRatePlayer walks the attendee groups. The nested static classes
 * model the JSON sub-objects, and some of them read group labels from their first player or map a
 * category type to display text and an icon.
 */
package com.calsator.android.data.ws.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.R;
import com.calsator.android.data.ws.response.RegistrationParameter;
import com.calsator.android.utils.LocaleUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * An event as the web service sends it (Gson) and as the events table stores it (Room, through
 * EventsDAO_Impl and the type converters).
 */
public class Event {

    private int id;
    private String name;
    /**
     * The JSON key "recommended_actions" lands in a field whose name differs from it, so code that
     * searches for the key must look for statActions.
     */
    @SerializedName("recommended_actions")
    private Map<String, Action> statActions;
    /**
     * The stored map holds only the event-level links. The getter always returns a merged copy and
     * never this map.
     */
    @SerializedName("_links")
    private Map<String, Action> allowedActions;
    /**
     * A missing thread_id leaves the primitive at 0, because Gson sets no value for absent keys.
     */
    @SerializedName("thread_id")
    private int threadId;
    private Season season;
    private Category category;
    private SportFormat format;
    @SerializedName("coach_description")
    private String description;
    private Address location;
    /**
     * Kept as the raw string; getMeetingTime parses it only when it is read.
     */
    @SerializedName("meeting_at")
    private String meetingAt;
    @SerializedName("meeting_location")
    private String meetingLocation;
    /**
     * getStartDate ignores this string whenever isDateUnknown is true.
     */
    @SerializedName("start_at")
    private String startAt;
    @SerializedName("end_at")
    private String endAt;
    @SerializedName("opponent_left")
    private Opponent opponentLeft;
    @SerializedName("opponent_right")
    private Opponent opponentRight;
    @SerializedName("stats_highlight")
    private StatsHighlight statsHighlight;
    @SerializedName("attendance_groups")
    private AttendanceGroup[] attendanceGroups;
    @SerializedName("presence_groups")
    private Label[] presenceGroups;
    private Me me;
    /**
     * Each entry is one attendance group of players, wrapped under the JSON key "results" in
     * PlayerArray.
     */
    private PlayerArray[] attendees;
    private Instruction[] instructions;
    private AssignedChore[] chores;
    /**
     * These flags stay false when their keys are absent, so an event missing "is_cancelled" reads
     * as not cancelled.
     */
    @SerializedName("is_past")
    private boolean isPast;
    @SerializedName("is_next_event")
    private boolean isNext;
    @SerializedName("is_cancelled")
    private boolean isCanceled;
    @SerializedName("is_date_unknown")
    private boolean isDateUnknown;
    @SerializedName("is_sportive")
    private boolean isSportive;
    @SerializedName("is_lineup_public")
    private boolean isLineupPublic;
    /**
     * isRegistrationOpened tests only whether this Date is non-null and never compares it with the
     * current time.
     */
    @SerializedName("registration_open_at")
    private Date registrationOpenAt;
    @SerializedName("registration_parameters")
    private RegistrationParameter registrationParameters;
    @SerializedName("available_threshold_reached")
    private boolean availableThresholdReached;
    @SerializedName("rsvp_parent_phone_numbers")
    private ParentPhoneNumber[] rsvpParentPhoneNumbers;
    private Stats stats;
    @SerializedName("live_stats")
    private LiveStatsInformation liveStatsInformation;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public int getThreadId() { return threadId; }
    public void setThreadId(int threadId) { this.threadId = threadId; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getMeetingAt() { return meetingAt; }
    public void setMeetingAt(String meetingAt) { this.meetingAt = meetingAt; }

    public String getStartAt() { return startAt; }
    public void setStartAt(String startAt) { this.startAt = startAt; }

    public String getEndAt() { return endAt; }
    public void setEndAt(String endAt) { this.endAt = endAt; }

    public String getMeetingLocation() { return meetingLocation; }
    public void setMeetingLocation(String meetingLocation) { this.meetingLocation = meetingLocation; }

    public Address getLocation() { return location; }
    public void setLocation(Address location) { this.location = location; }

    /**
     * Reads the package-private field of Address directly and returns null when the event has no
     * location.
     */
    public String getLocationAddress() {
        return location != null ? location.formattedAddress : null;
    }

    public String getLocationName() {
        return location != null ? location.name : null;
    }

    public Category getCategory() { return category; }
    public void setCategory(Category category) { this.category = category; }

    public SportFormat getFormat() { return format; }
    public void setFormat(SportFormat format) { this.format = format; }

    public Season getSeason() { return season; }
    public void setSeason(Season season) { this.season = season; }

    public LiveStatsInformation getLiveStatsInformation() { return liveStatsInformation; }
    public void setLiveStatsInformation(LiveStatsInformation liveStatsInformation) { this.liveStatsInformation = liveStatsInformation; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public boolean isSportive() { return isSportive; }
    public void setSportive(boolean sportive) { isSportive = sportive; }

    public boolean isPast() { return isPast; }
    public void setPast(boolean past) { isPast = past; }

    public boolean isNext() { return isNext; }
    public void setNext(boolean next) { isNext = next; }

    public boolean isCanceled() { return isCanceled; }
    public void setCanceled(boolean canceled) { isCanceled = canceled; }

    public boolean isDateUnknown() { return isDateUnknown; }
    public void setDateUnknown(boolean dateUnknown) { isDateUnknown = dateUnknown; }

    public boolean isLineupPublic() { return isLineupPublic; }
    public void setLineupPublic(boolean lineupPublic) { isLineupPublic = lineupPublic; }

    public Me getMe() { return me; }
    public void setMe(Me me) { this.me = me; }

    public Opponent getOpponentLeft() { return opponentLeft; }
    public void setOpponentLeft(Opponent opponentLeft) { this.opponentLeft = opponentLeft; }

    public Opponent getOpponentRight() { return opponentRight; }
    public void setOpponentRight(Opponent opponentRight) { this.opponentRight = opponentRight; }

    public ParentPhoneNumber[] getRsvpParentPhoneNumbers() { return rsvpParentPhoneNumbers; }
    public void setRsvpParentPhoneNumbers(ParentPhoneNumber[] rsvpParentPhoneNumbers) { this.rsvpParentPhoneNumbers = rsvpParentPhoneNumbers; }

    public boolean isAvailableThresholdReached() { return availableThresholdReached; }
    public void setAvailableThresholdReached(boolean availableThresholdReached) { this.availableThresholdReached = availableThresholdReached; }

    /**
     * The event's links, plus the links of the user's own attendance ("me").
     */
    public Map<String, Action> getAllowedActions() {
        // Copies the links into a new HashMap, so a caller who changes the result leaves the
        // stored links untouched.
        Map<String, Action> actions = allowedActions != null ? new HashMap<>(allowedActions) : new HashMap<>();
        // The user's own links are put in last, so they win on a clash: when both maps hold the
        // same key, the value from "me" is returned.
        if (me != null && me.actions != null) {
            actions.putAll(me.actions);
        }
        return actions;
    }
    /**
     * Replaces only the event-level links; the links from "me" are still merged in on every read.
     */
    public void setAllowedActions(Map<String, Action> allowedActions) { this.allowedActions = allowedActions; }

    public Map<String, Action> getStatActions() { return statActions; }
    public void setStatActions(Map<String, Action> statActions) { this.statActions = statActions; }

    public AttendanceGroup[] getAttendanceGroups() { return attendanceGroups; }
    public void setAttendanceGroups(AttendanceGroup[] attendanceGroups) { this.attendanceGroups = attendanceGroups; }

    public Label[] getPresenceGroups() { return presenceGroups; }
    public void setPresenceGroups(Label[] presenceGroups) { this.presenceGroups = presenceGroups; }

    public PlayerArray[] getAttendees() { return attendees; }
    public void setAttendees(PlayerArray[] attendees) { this.attendees = attendees; }

    public Instruction[] getInstructions() { return instructions; }
    public void setInstructions(Instruction[] instructions) { this.instructions = instructions; }

    public AssignedChore[] getChores() { return chores; }
    public void setChores(AssignedChore[] chores) { this.chores = chores; }

    public Date getRegistrationOpenAt() { return registrationOpenAt; }
    public void setRegistrationOpenAt(Date registrationOpenAt) { this.registrationOpenAt = registrationOpenAt; }

    public RegistrationParameter getRegistrationParameters() { return registrationParameters; }
    public void setRegistrationParameters(RegistrationParameter registrationParameters) { this.registrationParameters = registrationParameters; }

    public Stats getStats() { return stats; }
    public void setStats(Stats stats) { this.stats = stats; }

    public StatsHighlight getStatsHighlight() { return statsHighlight; }
    public void setStatsHighlight(StatsHighlight statsHighlight) { this.statsHighlight = statsHighlight; }

    /**
     * Both highlight getters return null when no stats_highlight was sent.
     */
    public Player[] getStatsPlayers() {
        return statsHighlight != null ? statsHighlight.players : null;
    }

    public OpponentStat[] getStatsPeriods() {
        return statsHighlight != null ? statsHighlight.periods : null;
    }

    /**
     * Returns true at the first attendee whose canRate holds, and false when there are no
     * attendees or no player can rate.
     */
    public boolean canRatePlayer() {
        if (attendees == null) return false;
        try {
            for (PlayerArray playerArray : attendees) {
                // A group whose players array is null is skipped rather than ending the search.
                if (playerArray.getPlayers() == null) continue;
                for (Player player : playerArray.getPlayers()) {
                    if (player.canRate()) return true;
                }
            }
        } catch (Exception e) {
            // A malformed attendee list counts as nobody to rate.
        }
        return false;
    }

    /**
     * A date marked unknown gives null even when startAt holds a string.
     */
    public Date getStartDate() {
        if (isDateUnknown) return null;
        return LocaleUtils.getApiDateFromString(startAt);
    }

    public Date getMeetingTime() {
        return meetingAt != null ? LocaleUtils.getApiDateFromString(meetingAt) : null;
    }

    public String getTitle() {
        return name;
    }

    public Rating getRating() {
        return stats != null ? stats.rating : null;
    }

    public MvpStat getMvpStat() {
        return stats != null ? stats.mvp : null;
    }

    /**
     * Falls back to an empty string when either me or its group is missing. This getter returns
     * the group's attendance status, and getUserAttendance below returns its slug.
     */
    public String getUserStatus() {
        return me != null && me.group != null ? me.group.getAttendanceStatus() : "";
    }

    public String getUserAttendance() {
        return me != null && me.group != null ? me.group.getSlug() : "";
    }

    public boolean isRegistrationOpened() {
        return this.registrationOpenAt != null;
    }

    /**
     * Has no getters of its own: the enclosing Event reads rating and mvp directly, because Java
     * lets an outer class reach a nested class's private fields.
     */
    public static class Stats {
        /**
         * The JSON key is "event_rating", not "rating".
         */
        @SerializedName("event_rating")
        private Rating rating;
        private MvpStat mvp;
    }

    public static class StatsHighlight {
        private Player[] players;
        private OpponentStat[] periods;

        public Player[] getPlayers() {
            return players;
        }

        public OpponentStat[] getPeriods() {
            return periods;
        }
    }

    /**
     * A group's label comes from its first player, and each getter has its own empty fallback: "-"
     * for the slug, "" for the localized name and null for the status.
     */
    public static class PlayerArray {
        private Player[] results;

        public Player[] getPlayers() {
            return results;
        }

        public String getGroupSlugName() {
            if (results != null && results.length > 0) return results[0].getAttendance();
            else return "-";
        }

        public String getGroupLocalizedName() {
            if (results != null && results.length > 0) return results[0].getAttendanceLocalized();
            return "";
        }

        public String getGroupAttendanceStatus() {
            if (results != null && results.length > 0) return results[0].getAttendanceStatus();
            return null;
        }
    }

    /**
     * The user's own attendance in the event. Its links feed getAllowedActions, and its group
     * gives the status and slug that Event reports.
     */
    public static class Me {
        private AttendanceGroup group;
        @SerializedName("_links")
        private Map<String, Action> actions;
        private String opponent;

        /**
         * Each check compares the group's slug with a fixed value and holds only on an exact,
         * case-sensitive match.
         */
        public boolean isRsvp() {
            return this.group.getSlug().equals("rsvp");
        }

        public boolean isNotSelected() {
            return this.group.getSlug().equals("not_selected");
        }

        public boolean isOnWaitingList() {
            return this.group.getSlug().equals("waiting_list");
        }

        public AttendanceGroup getGroup() {
            return group;
        }

        public String getOpponent() {
            return opponent;
        }
    }

    /**
     * formattedAddress is package-private, so Event reads it directly in getLocationAddress.
     */
    public static class Address {
        private int id;
        @SerializedName("is_stadium")
        public boolean isStadium;
        public String name;
        @SerializedName("formatted_address")
        String formattedAddress;

        public int getId() {
            return id;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * type holds one of the constants below, and the display name comes from Label.
     */
    public static class Category extends Label {
        public static final String SIMPLE = "simple";
        public static final String BASIC = "basic";
        public static final String TOURNAMENT = "tournament";
        public static final String CHALLENGE_MATCH = "challenge_match";
        public static final String TRAINING = "training";
        public static final String FRIENDLY = "friendly";
        public static final String CUP_MATCH = "cup_match";
        public static final String CHAMPIONSHIP_MATCH = "championship_match";
        public static final String FRIENDLY_MATCH = "friendly_match";

        private int id;
        private String type;
        @SerializedName("championship_day")
        private int championshipDay;
        @SerializedName("cup_round")
        private CupRound cupRound;

        /**
         * Passes an empty string to Label; Gson uses a no-argument constructor when one exists.
         */
        public Category() {
            super("");
        }

        @Override
        public String toString() {
            return getName();
        }

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public CupRound getCupRound() {
            return cupRound;
        }

        public int getChampionshipDay() {
            return championshipDay;
        }

        public boolean isChallengeMatch() {
            return CHALLENGE_MATCH.equals(type);
        }

        public boolean isTournament() {
            return TOURNAMENT.equals(type);
        }

        /**
         * Only friendly, championship and cup matches count. Challenge matches and tournaments are
         * left out, even though getDisplayableName gives them a name.
         */
        public boolean isAMatch() {
            return FRIENDLY_MATCH.equals(type) || CHAMPIONSHIP_MATCH.equals(type) || CUP_MATCH.equals(type);
        }

        /**
         * The name and icon shown for a match or tournament category (with its championship day or
         * cup round); null for the other categories, which show no category row.
         */
        public Pair<String, Integer> getDisplayableName(Context context) {
            // A championship match on day 3 gets its name, then " - ", then
            // label_championship_day_number filled with 3. At day 0, or when the key is missing,
            // no suffix is added.
            if (CHAMPIONSHIP_MATCH.equals(type)) {
                String day = championshipDay > 0 ? " - " + context.getString(R.string.label_championship_day_number, championshipDay) : "";
                return new Pair<>(getName() + day, R.drawable.ic_event_type_championship);
            } else if (CUP_MATCH.equals(type)) {
                // A cup match with no cup round shows only the category name.
                String round = cupRound != null ? " - " + cupRound.getName() : "";
                return new Pair<>(getName() + round, R.drawable.ic_event_type_cup);
            } else if (FRIENDLY_MATCH.equals(type)) {
                return new Pair<>(getName(), R.drawable.ic_event_type_friendly_game);
            } else if (CHALLENGE_MATCH.equals(type)) {
                return new Pair<>(getName(), R.drawable.ic_event_type_challenge);
            } else if (TOURNAMENT.equals(type)) {
                return new Pair<>(getName(), R.drawable.ic_event_type_tournament);
            }
            return null;
        }
    }

    public static class Jersey extends Label {
        public static final String DEFAULT_BLUE = "color_blue_king";
        public static final String DEFAULT_RED = "color_red";

        /**
         * The JSON "id" is stored as the color, and it is compared with values such as
         * DEFAULT_BLUE.
         */
        @SerializedName("id")
        private String color;

        public Jersey() {
            super("");
        }

        @Override
        public String toString() {
            return getName();
        }

        public String getColor() {
            return color;
        }
    }

    public static class CupRound extends Label {
        private int id;

        public CupRound() {
            super("");
        }

        @Override
        public String toString() {
            return getName();
        }

        public int getId() {
            return id;
        }
    }

    public static class AttendanceGroup extends Group {
        @SerializedName("importance_level")
        private int importanceLevel;

        /**
         * Only importance_level 1 marks a group as important.
         */
        public boolean isImportant() {
            // Only level 1 counts as important; every other value, including the default 0, does
            // not.
            return importanceLevel == 1;
        }
    }
}
