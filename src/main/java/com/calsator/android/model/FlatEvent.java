/*
 * Flattens an Event from the web service into one object with the fields an event screen reads:
 * titles and date strings, opponents and score, rating, attendance groups, stats and permission
 * checks. The Event constructor copies values and derives a few of them: the score stat, the date
 * title and subtitle, the important groups and home or away. The int constructor makes an object
 * that holds just an id and a score stat. update copies most fields of another FlatEvent into this
 * one. The can… methods answer permission questions by looking up action names in the
 * allowedActions map.
 */
package com.calsator.android.model;

import android.content.Context;

import com.calsator.android.R;
import com.calsator.android.utils.LocaleUtils;
import com.calsator.android.ws.model.Action;
import com.calsator.android.ws.model.Entity;
import com.calsator.android.ws.model.Event;
import com.calsator.android.ws.model.EventAPIObject;
import com.calsator.android.ws.model.Instruction;
import com.calsator.android.ws.model.LiveStatsInformation;
import com.calsator.android.ws.model.MvpStat;
import com.calsator.android.ws.model.Opponent;
import com.calsator.android.ws.model.OpponentStat;
import com.calsator.android.ws.model.ParentPhoneNumber;
import com.calsator.android.ws.model.Player;
import com.calsator.android.ws.model.Rating;
import com.calsator.android.ws.model.Season;
import com.calsator.android.ws.model.Sport;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * id is inherited from Entity and set by both constructors.
 */
public class FlatEvent extends Entity {

    private String title;
    /**
     * Keys are action names such as "update_event"; the map may be null and is read only through
     * isAllowed, except in mustDefineOpponent.
     */
    private Map<String, Action> allowedActions;
    private Map<String, Action> statActions;

    private String startAt;
    private String userStatus;
    private String userAttendance;

    private int threadId;
    boolean isPast;
    private boolean isSportive;
    private boolean hasMe;

    private Sport.Format format;

    private String locationName;
    private String locationAddress;
    private String meetingLocation;
    private Event.Address location;

    private Opponent opponentLeft;
    private Opponent opponentRight;
    private OpponentStat score;
    private String leftScoreHalftime;
    private String rightScoreHalftime;

    private List<Event.AttendanceGroup> importantGroups;

    private float globalRating;
    private int voteCount;
    private String userRating;
    private boolean canRatePlayer;

    private String dateTitle;
    private String dateSubtitle;

    // Stats section
    private Player[] statsPlayers;
    private OpponentStat[] statsPeriods;
    private boolean isDateUnknown;

    // Attendees section
    private Event.AttendanceGroup[] attendanceGroups;
    private Event.PlayerArray[] attendees;

    private MvpStat mvpStats;
    private Event.Me me;
    private Instruction[] instructions;
    private Date dateStartAt;
    private Date dateEndAt;
    private Date dateMeetingAt;
    private Event.Category category;
    private boolean isCanceled;
    private EventAPIObject.HomeAway homeAway;

    private Season season;
    private String description;
    private ParentPhoneNumber[] rsvpParentPhoneNumbers;

    private boolean availableThresholdReached;

    private boolean isNext;
    private String name;
    private LiveStatsInformation liveStatsInformation;

    /**
     * Only id and score are set. allowedActions and importantGroups stay null, so every isAllowed
     * check returns false and getPresentCount returns "0".
     */
    public FlatEvent(int id) {
        this.id = id;
        score = new OpponentStat("", "");
    }

    public FlatEvent(Event event) {

        id = event.getId();

        threadId = event.getThreadId();
        me = event.getMe();
        isPast = event.isPast();
        isSportive = event.isSportive();
        // hasMe is true whenever the event carries a Me object.
        hasMe = event.getMe() != null;
        isCanceled = event.isCanceled();
        isDateUnknown = event.isDateUnknown();
        isNext = event.isNext();

        title = event.getTitle();
        startAt = event.getStartAt();
        userStatus = event.getUserStatus();
        userAttendance = event.getUserAttendance();

        // Must run before the home or away check further down, which reads the opponent fields
        // that this call sets.
        updateOpponents(event);

        // Rating
        updateRating(event.getRating());

        // dateTitle stays null when the date is unknown.
        if (!isDateUnknown) {
            dateTitle = LocaleUtils.formatDateTime(event.getStartDate());
        }

        // Starts from the formatted meeting time or an empty string, and the meeting location is
        // then appended after a space. With no meeting time but with a location, the subtitle
        // begins with that space.
        dateSubtitle = event.getMeetingTime() != null ? LocaleUtils.formatMeetingAt(event.getMeetingTime()) : "";

        final String meetingLocation = event.getMeetingLocation();
        if (meetingLocation != null) {
            dateSubtitle += " " + meetingLocation;
        }

        locationName = event.getLocationName();
        locationAddress = event.getLocationAddress();

        // Counts section
        updateCounts(event);

        // Action section
        updateActions(event);

        // Stats section
        statsPlayers = event.getStatsPlayers();
        statsPeriods = event.getStatsPeriods();

        // Attendees section
        attendanceGroups = event.getAttendanceGroups();
        attendees = event.getAttendees();

        mvpStats = event.getMvpStat();

        instructions = event.getInstructions();
        category = event.getCategory();

        // The start string is always parsed, while the end and meeting dates stay null when the
        // event has none.
        dateStartAt = LocaleUtils.getApiDateFromString(event.getStartAt());
        if (event.getEndAt() != null) dateEndAt = LocaleUtils.getApiDateFromString(event.getEndAt());
        if (event.getMeetingAt() != null) dateMeetingAt = LocaleUtils.getApiDateFromString(event.getMeetingAt());
        format = event.getFormat();
        this.meetingLocation = event.getMeetingLocation();
        location = event.getLocation();
        name = event.getName();

        // HOME needs the left opponent to be the current team and to be marked home; AWAY only
        // needs the right opponent to be the current team. A left current team that is not marked
        // home, next to a right opponent that is not the current team, ends as NEUTRAL.
        Opponent opponentLeft = getOpponentLeft();
        Opponent opponentRight = getOpponentRight();
        if (opponentLeft != null && opponentLeft.isCurrentTeam() && opponentLeft.isHome()) {
            homeAway = EventAPIObject.HomeAway.HOME;
        } else if (opponentRight != null && opponentRight.isCurrentTeam()) {
            homeAway = EventAPIObject.HomeAway.AWAY;
        } else {
            homeAway = EventAPIObject.HomeAway.NEUTRAL;
        }

        season = event.getSeason();
        description = event.getDescription();
        rsvpParentPhoneNumbers = event.getRsvpParentPhoneNumbers();

        availableThresholdReached = event.isAvailableThresholdReached();

        liveStatsInformation = event.getLiveStatsInformation();
    }

    // -- Setters ----------------------------------------------------------
    private void updateOpponents(Event event) {
        final Opponent opponentLeft = event.getOpponentLeft();
        final Opponent opponentRight = event.getOpponentRight();
        // A new score stat is built on every call, with the slug "score". A side whose opponent is
        // null gets no value, and that side's opponent field is left as it was.
        score = new OpponentStat("Score", "", "");
        score.setSlugName("score");

        if (opponentLeft != null) {
            score.setLeftValue(opponentLeft.getScore());
            this.opponentLeft = opponentLeft;
        }
        if (opponentRight != null) {
            score.setRightValue(opponentRight.getScore());
            this.opponentRight = opponentRight;
        }
        // Halftime scores are set to "0" here; nothing in this class reads them from the event.
        leftScoreHalftime = "0";
        rightScoreHalftime = "0";
    }

    /**
     * Public, so a new rating can be applied later. A null rating resets the global rating and
     * vote count to zero and the user rating to an empty string.
     */
    public void updateRating(Rating rating) {
        if (rating != null) {
            globalRating = rating.getGlobalRating();
            voteCount = rating.getVoteCount();
            userRating = rating.getUserRating();
        } else {
            globalRating = 0;
            voteCount = 0;
            userRating = "";
        }
    }

    private void updateCounts(Event event) {
        // Created before the early return, so after this call importantGroups is never null, only
        // empty when the event has no groups. Its order follows the event's groups array.
        importantGroups = new ArrayList<>();

        Event.AttendanceGroup[] groups = event.getAttendanceGroups();
        if (groups == null || groups.length <= 0) return;

        // Filter important groups
        for (Event.AttendanceGroup group : groups) {
            if (group.isImportant()) importantGroups.add(group);
        }

    }

    private void updateActions(Event event) {

        allowedActions = event.getAllowedActions();
        statActions = event.getStatActions();
        canRatePlayer = event.canRatePlayer();
    }

    /**
     * Copies field by field, so arrays, maps and lists end up shared with other rather than
     * duplicated. id, format, the parsed dates, category, isCanceled, isDateUnknown,
     * meetingLocation, location, name, homeAway and season are not copied and keep this object's
     * values.
     */
    public void update(FlatEvent other) {

        title = other.title;
        threadId = other.threadId;
        startAt = other.startAt;
        me = other.me;
        isPast = other.isPast;
        isSportive = other.isSportive;
        hasMe = other.hasMe;
        isNext = other.isNext;
        opponentLeft = other.opponentLeft;
        opponentRight = other.opponentRight;
        score = other.score;
        leftScoreHalftime = other.leftScoreHalftime;
        rightScoreHalftime = other.rightScoreHalftime;
        userStatus = other.userStatus;
        userAttendance = other.userAttendance;
        globalRating = other.globalRating;
        voteCount = other.voteCount;
        userRating = other.userRating;
        dateTitle = other.dateTitle;
        dateSubtitle = other.dateSubtitle;
        locationName = other.locationName;
        locationAddress = other.locationAddress;
        allowedActions = other.allowedActions;
        statActions = other.statActions;
        canRatePlayer = other.canRatePlayer;
        importantGroups = other.importantGroups;
        statsPlayers = other.statsPlayers;
        statsPeriods = other.statsPeriods;
        attendanceGroups = other.attendanceGroups;
        attendees = other.attendees;
        mvpStats = other.mvpStats;
        instructions = other.instructions;
        description = other.description;
        rsvpParentPhoneNumbers = other.rsvpParentPhoneNumbers;
        availableThresholdReached = other.availableThresholdReached;
        liveStatsInformation = other.liveStatsInformation;
    }

    // -- Getters ----------------------------------------------------------

    private boolean isAllowed(String permission) {
        // Only the presence of the key counts, and the Action value is not looked at. A null map
        // means nothing is allowed.
        return allowedActions != null && allowedActions.containsKey(permission);
    }

    public boolean isPresent() {
        // isPresent and isAbsent read userStatus, while isWaitingList reads the separate
        // userAttendance field.
        return "present".equals(userStatus);
    }

    public boolean isAbsent() {
        return "absent".equals(userStatus);
    }

    public boolean isWaitingList() {
        return "waiting_list".equals(userAttendance);
    }

    public boolean isSportive() {
        return isSportive;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public boolean isDateUnknown() {
        return isDateUnknown;
    }

    public boolean hasOpponentLeft() {
        return this.opponentLeft != null;
    }

    public boolean hasOpponentRight() {
        return opponentRight != null;
    }

    public boolean hasScore() {
        // A score counts only when both sides differ from the empty string.
        return !"".equals(score.getLeftValue()) && !"".equals(score.getRightValue());
    }

    public String getScore(Context context) {
        // With both values set, a left value of 3 and a right value of 1 give "3 : 1"; otherwise
        // the edit-score label from resources is returned.
        return hasScore()
                ? String.format("%1$s : %2$s", score.getLeftValue(), score.getRightValue())
                : context.getString(R.string.action_edit_score);
    }

    public String getPresentCount() {
        // Returns the count string of the first important group, or "0" when the list is null or
        // empty.
        return importantGroups == null || importantGroups.isEmpty() ? "0" : getImportantGroups().get(0).getCountStr();
    }

    public boolean showFab() {
        // True as soon as any one of these permission checks passes.
        return canUpdateStats() || canUpdateEvent() || canUpdateMvp()
                || canRateGame() || canRatePlayer()
                || canInvite() || canSendReminder() || canSendMessage()
                || canUpdateAttendance() || mustDefineOpponent();
    }

    // -- Permissions ----------------------------------------------------------

    public boolean canUpdateEvent() {
        return isAllowed("update_event");
    }

    public boolean canUpdateMvp() {
        return isAllowed("update_vote_for_mvp");
    }

    public boolean canRateGame() {
        return isAllowed("update_event_rating");
    }

    public boolean canUpdateAttendance() {
        return isAllowed("update_attendance_status");
    }

    public boolean canInvite() {
        return isAllowed("profile_invite");
    }

    public boolean canSendReminder() {
        return isAllowed("send_reminder");
    }

    public boolean canSendSMSReminder() {
        return isAllowed("send_sms_reminder");
    }

    public boolean canSendMessage() {
        return isAllowed("create_instruction_message");
    }

    public boolean showStatTab() {
        return isAllowed("show_event_stats_players_ranking");
    }

    public boolean canUpdateEventStatsOpponents() {
        return isAllowed("update_event_stats_opponents");
    }

    public boolean canUpdateStats() {
        // Either of the two stat keys is enough, so this is true whenever
        // canUpdateEventStatsOpponents or canUpdatePlayerStats is.
        return isAllowed("update_event_stats_opponents") || isAllowed("update_event_stats_players");
    }

    public boolean canUpdatePlayerStats() {
        return isAllowed("update_event_stats_players");
    }

    public boolean canShowLineup() {
        return isAllowed("list_event_lineups");
    }

    public boolean mustDefineOpponent() {
        // isAllowed runs first, so get is only reached when the map exists and holds the key. The
        // Action found there must then list the update_event_opponent sub-action.
        return isAllowed("update_event_stats_opponents") && allowedActions.get("update_event_stats_opponents").hasSubAction("update_event_opponent");
    }

    public boolean canRatePlayer() {
        // Taken from the event's own flag, not from the allowedActions map.
        return canRatePlayer;
    }

    public boolean canReadLiveStats() {
        return isAllowed("read_live_stats");
    }

    public boolean canEditLiveStats() {
        return isAllowed("update_live_stats");
    }

    // -- Getters ----------------------------------------------------------

    public int getThreadId() {
        return threadId;
    }

    public boolean isPast() {
        return isPast;
    }

    public boolean isNext() {
        return isNext;
    }

    public boolean hasMe() {
        return hasMe;
    }

    public Event.Me getMe() {
        return me;
    }

    public String getTitle() {
        return title;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String status) {
        // Changing the status here changes what isPresent and isAbsent return.
        userStatus = status;
    }

    public Opponent getOpponentLeft() {
        return opponentLeft;
    }

    public Opponent getOpponentRight() {
        return opponentRight;
    }

    public OpponentStat getScore() {
        return score;
    }

    public float getGlobalRating() {
        return globalRating;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public String getDateTitle() {
        return dateTitle;
    }

    public String getDateSubtitle() {
        return dateSubtitle;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public List<Event.AttendanceGroup> getImportantGroups() {
        return importantGroups;
    }

    public Player[] getStatsPlayers() {
        return statsPlayers;
    }

    public OpponentStat[] getStatsPeriods() {
        return statsPeriods;
    }

    public Map<String, Action> getStatActions() {
        return statActions;
    }

    public Event.AttendanceGroup[] getAttendanceGroups() {
        return attendanceGroups;
    }

    public Event.PlayerArray[] getAttendees() {
        return attendees;
    }

    public MvpStat getMvpStats() {
        return mvpStats;
    }

    public Instruction[] getInstructions() {
        return instructions;
    }

    public Instruction getFirstInstruction() {
        // Returns null when there are no instructions, whether the array is null or empty.
        return instructions == null || instructions.length == 0 ? null : instructions[0];
    }

    public Date getDateStartAt() {
        return dateStartAt;
    }

    public Date getDateEndAt() {
        return dateEndAt;
    }

    public Date getDateMeetingAt() {
        return dateMeetingAt;
    }

    public Event.Category getCategory() {
        return category;
    }

    public Sport.Format getFormat() {
        return format;
    }

    public String getMeetingLocation() {
        return meetingLocation;
    }

    public Event.Address getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public EventAPIObject.HomeAway getHomeAway() {
        return homeAway;
    }

    public Season getSeason() {
        return season;
    }

    public String getDescription() {
        return description;
    }

    public ParentPhoneNumber[] getRsvpParentPhoneNumbers() {
        return rsvpParentPhoneNumbers;
    }

    public boolean isAvailableThresholdReached() {
        return availableThresholdReached;
    }

    public LiveStatsInformation getLiveStatsInformation() {
        return liveStatsInformation;
    }
}
