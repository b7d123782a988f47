/*
 * Models one event as the web service returns it, with nested types for the venue, category,
 * jerseys, cup rounds, attendance groups, stats and the requesting user's own participation. Gson
 * fills the fields from JSON, using @SerializedName where the key is snake_case or otherwise
 * differs from the field name. Many getters return stored values unchanged. Others derive a
 * result: they null-guard nested objects, merge the event's and the user's action maps, parse
 * stored date strings through TimeUtils, or return an empty string when the user's group is
 * missing. setNext is the only setter for the event's own fields, so the rest of its state comes
 * from deserialization.
 */
package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.utils.TimeUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Event extends Entity {

    /**
     * Log tag used only by the error handler in canRatePlayer.
     */
    private static final String TAG = "Event";

    private String name;

    /**
     * Action links read from "recommended_actions" and handed out unchanged by getStatActions, so
     * this can be null.
     */
    @SerializedName("recommended_actions")
    private Map<String, Action> statActions;
    /**
     * Event-level action links; getAllowedActions copies them and then lays the user's own links
     * from Me over them.
     */
    @SerializedName("_links")
    private Map<String, Action> allowedActions;

    @SerializedName("thread_id")
    private int threadId;
    private Season season;

    private Category category;
    private Sport.Format format;

    @SerializedName("coach_description")
    private String description;

    private Address location;

    /**
     * Date-times stay raw strings. getStartDate and getMeetingTime parse startAt and meetingAt on
     * every call, and endAt is never parsed here.
     */
    @SerializedName("meeting_at")
    private String meetingAt;
    @SerializedName("meeting_location")
    private String meetingLocation;
    @SerializedName("start_at")
    private String startAt;
    @SerializedName("end_at")
    private String endAt;

    /**
     * The two sides of a match; each Opponent carries its own isCurrentTeam and isHome flags.
     */
    @SerializedName("opponent_left")
    private Opponent opponentLeft;
    @SerializedName("opponent_right")
    private Opponent opponentRight;

    /**
     * Read only through getStatsPlayers and getStatsPeriods, which give null when the payload had
     * no highlight object.
     */
    @SerializedName("stats_highlight")
    private StatsHighlight statsHighlight;

    @SerializedName("attendance_groups")
    private AttendanceGroup[] attendanceGroups;

    /**
     * The requesting user's group and action links. When it is null, getUserStatus and
     * getUserAttendance return "", and getAllowedActions returns only the event's links.
     */
    private Me me;

    /**
     * Each entry is one bucket of players, and canRatePlayer scans every player in every bucket.
     */
    private PlayerArray[] attendees;

    private Instruction[] instructions;

    @SerializedName("is_past")
    private boolean isPast;

    @SerializedName("is_next_event")
    private boolean isNext;

    @SerializedName("is_cancelled")
    private boolean isCanceled;

    /**
     * When true, getStartDate returns null without looking at startAt.
     */
    @SerializedName("is_date_unknown")
    private boolean isDateUnknown;

    @SerializedName("is_sportive")
    private boolean isSportive;

    /**
     * Only its presence is used: isRegistrationOpened tests it for null and never parses it.
     */
    @SerializedName("registration_open_at")
    private String registrationOpenAt;

    @SerializedName("available_threshold_reached")
    private boolean availableThresholdReached;

    @SerializedName("rsvp_parent_phone_numbers")
    private ParentPhoneNumber[] rsvpParentPhoneNumbers;

    /**
     * Private holder reached only through getRating and getMvpStat, both of which return null when
     * no stats object was sent.
     */
    private Stats stats;

    @SerializedName("live_stats")
    private LiveStatsInformation liveStatsInformation;

    public int getThreadId() {
        return threadId;
    }

    public String getName() {
        return name;
    }

    public String getMeetingAt() {
        return meetingAt;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getMeetingLocation() {
        return meetingLocation;
    }

    public Address getLocation() {
        return location;
    }

    /**
     * Reads the address's package-private field directly and returns null when the event has no
     * location.
     */
    public String getLocationAddress() {
        return location != null ? location.formattedAddress : null;
    }

    public String getLocationName() {
        return location != null ? location.name : null;
    }

    public Category getCategory() {
        return category;
    }

    public Sport.Format getFormat() {
        return format;
    }

    public Season getSeason() {
        return season;
    }

    public LiveStatsInformation getLiveStatsInformation() {
        return liveStatsInformation;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSportive() {
        return isSportive;
    }

    public boolean isPast() {
        return isPast;
    }

    public boolean isNext() {
        return isNext;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    /**
     * Overwrites the value deserialized from "is_next_event".
     */
    public void setNext(boolean next) {
        isNext = next;
    }

    public boolean isDateUnknown() {
        return isDateUnknown;
    }

    public Me getMe() {
        return me;
    }

    public Opponent getOpponentLeft() {
        return opponentLeft;
    }

    public Opponent getOpponentRight() {
        return opponentRight;
    }

    public ParentPhoneNumber[] getRsvpParentPhoneNumbers() {
        return rsvpParentPhoneNumbers;
    }

    public boolean isAvailableThresholdReached() {
        return availableThresholdReached;
    }

    /**
     * Returns a new map, so callers can modify it without touching the event. A key present in
     * both maps takes the user's action. A null allowedActions gives an empty copy.
     */
    public Map<String, Action> getAllowedActions() {
        Map<String, Action> actions = allowedActions != null ? new HashMap<>(allowedActions) : new HashMap<>();
        if (me != null) {
            actions.putAll(me.actions);
        }
        return actions;
    }

    public Map<String, Action> getStatActions() {
        return statActions;
    }

    public AttendanceGroup[] getAttendanceGroups() {
        return attendanceGroups;
    }

    public PlayerArray[] getAttendees() {
        return attendees;
    }

    public Instruction[] getInstructions() {
        return instructions;
    }

    /**
     * Both highlight getters return null when statsHighlight is absent, and otherwise return its
     * arrays as stored.
     */
    public Player[] getStatsPlayers() {
        return statsHighlight != null ? statsHighlight.players : null;
    }

    public OpponentStat[] getStatsPeriods() {
        return statsHighlight != null ? statsHighlight.periods : null;
    }

    /**
     * Checks if at least one member can be rated.
     *
     * @return true if at least one member can be rated, false otherwise.
     */
    public boolean canRatePlayer() {
        // Checks attendees for null here, and skips a group with no player list. A null group or
        // player inside it is caught by the handler below and also yields false.
        if (attendees == null) return false;
        try {
            for (PlayerArray playerArray : attendees) {
                if (playerArray.getPlayers() == null) continue;
                for (Player player : playerArray.getPlayers()) {
                    if (player.canRate()) return true;
                }
            }
        } catch (Exception e) {
            com.cyrillrx.logger.Logger.info(TAG, "Error while getting canRatePlayer value", e);
        }
        return false;
    }

    /**
     * Date-unknown events give null. Otherwise startAt goes to TimeUtils.stringToDate unchanged,
     * so how a null or unparsable string is handled depends on that utility.
     */
    public Date getStartDate() {
        if (isDateUnknown) return null;
        return TimeUtils.INSTANCE.stringToDate(startAt);
    }

    /**
     * Parses meetingAt whatever isDateUnknown is set to.
     */
    public Date getMeetingTime() {
        return TimeUtils.INSTANCE.stringToDate(meetingAt);
    }

    /**
     * Returns the same value as getName.
     */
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
     * Catching NullPointerException turns a missing me or me.group into "". A group whose
     * attendance status is null still returns null.
     */
    public String getUserStatus() {
        try {
            return me.group.getAttendanceStatus();
        } catch (NullPointerException e) {
            return "";
        }
    }

    /**
     * Same pattern for the group's slug: "" when me or its group is missing, and the stored slug
     * otherwise.
     */
    public String getUserAttendance() {
        try {
            return me.group.getSlug();
        } catch (NullPointerException e) {
            return "";
        }
    }

    /**
     * @return true if a registration opening date is set
     */
    public Boolean isRegistrationOpened() {
        return this.registrationOpenAt != null;
    }

    private static class Stats {

        @SerializedName("event_rating")
        private Rating rating;
        private MvpStat mvp;

    }

    /**
     * The arrays are returned as stored, so a missing key gives null and not an empty array.
     */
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
     * Maps the JSON "results" array of one attendance bucket.
     */
    public static class PlayerArray {
        private Player[] results;

        public Player[] getPlayers() {
            return results;
        }

        /**
         * Takes the group's name from the first player's attendance. A null or empty array gives
         * "-" here, while getGroupLocalizedName gives "" in the same case.
         */
        public String getGroupSlugName() {
            if (results != null && results.length > 0) return results[0].getAttendance();
            else return "-";
        }

        public String getGroupLocalizedName() {
            if (results != null && results.length > 0) return results[0].getAttendanceLocalized();
            return "";
        }
    }


    /**
     * Its actions map is overlaid on the event's links in getAllowedActions and wins on matching
     * keys.
     */
    public static class Me {
        private AttendanceGroup group;
        @SerializedName("_links")
        private Map<String, Action> actions;
        private String opponent;

        /**
         * @return true if the logged-in user is RSVP, false otherwise.
         */
        public Boolean isRsvp() {
            // Compares the group's slug field directly, so group and slugName must be non-null
            // before this is called; the result is boxed.
            return this.group.slugName.equals("rsvp");
        }

        /**
         * @return true if the group slug name equals not selected.
         */
        public Boolean isNotSelected() {
            return this.group.slugName.equals("not_selected");
        }

        public String getOpponent() {
            return opponent;
        }
    }

    /**
     * Venue data; formattedAddress is package-private and read directly by Event.
     */
    public static class Address extends Entity {
        @SerializedName("is_stadium")
        public boolean isStadium;
        public String name;
        @SerializedName("formatted_address")
        String formattedAddress;

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The type string decides the predicates below. For example, type "cup_match" makes isAMatch
     * true and both isTournament and isChallengeMatch false.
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
         * String conversion yields the localized label from Label.
         */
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

        /**
         * type must be non-null before calling any of these predicates, because each one calls
         * equals on it.
         */
        public boolean isChallengeMatch() {
            return type.equals(CHALLENGE_MATCH);
        }

        public boolean isTournament() {
            return type.equals(TOURNAMENT);
        }

        public boolean isAMatch() {
            return type.equals(FRIENDLY_MATCH) || type.equals(CHAMPIONSHIP_MATCH) || type.equals(CUP_MATCH) || type.equals(CHAMPIONSHIP_MATCH);
        }
    }

    /**
     * The JSON "id" key carries the color key. DEFAULT_BLUE and DEFAULT_RED are two such keys.
     */
    public static class Jersey extends Label {
        public static final String DEFAULT_BLUE = "color_blue_king";
        public static final String DEFAULT_RED = "color_red";

        @SerializedName("id")
        private String color;

        @Override
        public String toString() {
            return getName();
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * A label with a numeric id; its string form is the localized name.
     */
    public static class CupRound extends Label {
        private int id;

        @Override
        public String toString() {
            return getName();
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Only importance_level 1 counts as important, so 0 (also the value when the key is absent) or
     * 2 gives false.
     */
    public static class AttendanceGroup extends Group {
        @SerializedName("importance_level")
        private int importanceLevel;

        public boolean isImportant() {
            return importanceLevel == 1;
        }
    }
}
