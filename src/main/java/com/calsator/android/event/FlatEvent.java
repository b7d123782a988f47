/*
 * Turns a web-service Event into a flat, display-ready snapshot. The Event constructor copies raw
 * values, formats date and meeting labels, rebuilds the score from the two opponents, keeps only
 * the important attendance groups and works out home or away from which opponent is the current
 * team. Permission checks go through isAllowed, which only tests whether an action slug is a key
 * of allowedActions, so every can... method except canRatePlayer returns false while that map is
 * null. The int constructor makes a bare instance with just an id and an empty score.
 * update(FlatEvent) copies most of another instance's fields into this one by reference.
 */
package com.calsator.android.event;

import com.calsator.android.data.ws.model.Action;
import com.calsator.android.data.ws.model.AssignedChore;
import com.calsator.android.data.ws.model.Event;
import com.calsator.android.data.ws.model.EventAPIObject;
import com.calsator.android.data.ws.model.Instruction;
import com.calsator.android.data.ws.model.Label;
import com.calsator.android.data.ws.model.LiveStatsInformation;
import com.calsator.android.data.ws.model.MvpStat;
import com.calsator.android.data.ws.model.Opponent;
import com.calsator.android.data.ws.model.OpponentStat;
import com.calsator.android.data.ws.model.ParentPhoneNumber;
import com.calsator.android.data.ws.model.Player;
import com.calsator.android.data.ws.model.Rating;
import com.calsator.android.data.ws.model.Season;
import com.calsator.android.data.ws.model.SportFormat;
import com.calsator.android.data.ws.response.RegistrationParameter;
import com.calsator.android.manager.UserDataManager;
import com.calsator.android.utils.KotlinUtilsKt;
import com.calsator.android.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class FlatEvent {
    private int id;
    private int threadId;

    private boolean isSportive;

    @SuppressWarnings({"WeakerAccess", "unused"})
    private Event.Me me;
    /**
     * Set from whether the source Event's me is non-null, so it is false exactly when me is null
     * after the Event constructor.
     */
    private boolean hasMe;
    boolean isPast;
    private boolean isNext;
    private boolean isCanceled;
    private boolean isDateUnknown;
    private String title;
    private String startAt;
    private Opponent opponentLeft;
    private Opponent opponentRight;
    /**
     * Never null after either constructor; an empty string on a side means that side has no score,
     * which hasScore relies on.
     */
    private OpponentStat score;

    /**
     * Compared against "absent" and "present" by isAbsent and isPresent; setUserStatus can
     * overwrite it without touching userAttendance.
     */
    private String userStatus;

    /**
     * Only checked against "waiting_list" by isWaitingList.
     */
    private String userAttendance;

    /**
     * These three rating fields fall back to 0, 0 and an empty string when the event has no
     * Rating.
     */
    private float globalRating;
    private int voteCount;
    private String userRating;

    // Labels
    private String dateTitle;
    private String simpleDateTitle;
    /**
     * Meeting time and meeting location joined by a space; never null after the Event constructor.
     */
    private String dateSubtitle;
    private String locationName;
    private String locationAddress;

    /**
     * Keys are action slugs; having a key is what grants the permission, and the Action value is
     * only read by mustDefineOpponent.
     */
    private Map<String, Action> allowedActions;
    private Map<String, Action> statActions;
    /**
     * Copied as a flag from the event instead of being looked up in allowedActions.
     */
    private boolean canRatePlayer;

    /**
     * Important attendance groups in the source order; getPresentCount reads the count of the
     * first one.
     */
    private List<Event.AttendanceGroup> importantGroups;

    private Player[] statsPlayers;
    private OpponentStat[] statsPeriods;
    private Event.AttendanceGroup[] attendanceGroups;
    private Label[] presenceGroups;
    private Event.PlayerArray[] attendees;
    private MvpStat mvpStats;
    private Instruction[] instructions;
    private Event.Category category;
    private Date dateStartAt;
    private Date dateEndAt;
    private Date dateMeetingAt;
    private SportFormat format;
    private String meetingLocation;
    private Event.Address location;
    private String name;
    /**
     * Derived in the Event constructor from the opponents' current-team and home flags, never
     * copied from the source.
     */
    private EventAPIObject.HomeAway homeAway;
    private Season season;
    private String description;
    private ParentPhoneNumber[] rsvpParentPhoneNumbers;
    private boolean availableThresholdReached;
    private LiveStatsInformation liveStatsInformation;
    private Date registrationOpenAt;
    private AssignedChore[] chores;
    private RegistrationParameter registrationParameters;
    private boolean isLineupPublic;

    /**
     * Leaves allowedActions null, so every permission check except canRatePlayer is false, and the
     * empty score makes hasScore false until real data arrives.
     */
    public FlatEvent(final int id) {
        this.id = id;
        this.score = new OpponentStat("", "");
    }

    public void setId(final int id) {
        this.id = id;
    }

    /**
     * Only key presence counts, so a slug mapped to a null Action still grants the permission.
     */
    private boolean isAllowed(final String action) {
        return this.allowedActions != null && this.allowedActions.containsKey(action);
    }

    private void updateActions(final Event event) {
        this.allowedActions = event.getAllowedActions();
        this.statActions = event.getStatActions();
        this.canRatePlayer = event.canRatePlayer();
    }

    /**
     * Always replaces the list with a new one, so it is empty rather than null when the event has
     * no groups or none is important.
     */
    private void updateCounts(final Event event) {
        importantGroups = new ArrayList<>();
        Event.AttendanceGroup[] attendanceGroups = event.getAttendanceGroups();
        if (attendanceGroups != null && attendanceGroups.length > 0) {
            for (Event.AttendanceGroup attendanceGroup: attendanceGroups) {
                if (attendanceGroup.isImportant()) {
                    importantGroups.add(attendanceGroup);
                }
            }
        }
    }

    /**
     * Rebuilds the score on every call with slug "score"; a side stays "" when that opponent or
     * its score is null, and an opponent field is left as it was when the event has no opponent on
     * that side.
     */
    private void updateOpponents(final Event event) {
        Opponent opponentLeft = event.getOpponentLeft();
        Opponent opponentRight = event.getOpponentRight();
        score = new OpponentStat("", "");
        score.setSlugName("score");
        if (opponentLeft != null) {
            if (opponentLeft.getScore() != null) {
                score.setLeftValue(opponentLeft.getScore());
            }
            this.opponentLeft = opponentLeft;
        }
        if (opponentRight != null) {
            if (opponentRight.getScore() != null) {
                score.setRightValue(opponentRight.getScore());
            }
            this.opponentRight = opponentRight;
        }
    }

    /**
     * Needs both the assign_chore permission and a premium current team; couldEditChores checks
     * only the permission.
     */
    public boolean canEditChores() {
        return isAllowed("assign_chore") && UserDataManager.INSTANCE.currentTeamIsPremium();
    }

    public boolean canEditLineup() {
        return isAllowed("update_event_lineups");
    }

    public boolean canEditLiveStats() {
        return isAllowed("update_live_stats");
    }

    public boolean canInvite() {
        return isAllowed("profile_invite");
    }

    public boolean canRateGame() {
        return isAllowed("update_event_rating");
    }

    public boolean canRatePlayer() {
        return canRatePlayer;
    }

    public boolean canReadLiveStats() {
        return isAllowed("read_live_stats");
    }

    public boolean canSendMessage() {
        return isAllowed("create_instruction_message");
    }

    public boolean canSendReminder() {
        return isAllowed("send_reminder");
    }

    public boolean canSendSMSReminder() {
        return isAllowed("send_sms_reminder");
    }

    public boolean canShowLineup() { return isAllowed("list_event_lineups"); }

    public boolean canUpdateAttendance() {
        return isAllowed("update_attendance_status");
    }

    public boolean canUpdateEvent() {
        return isAllowed("update_event");
    }

    public boolean canUpdateEventStatsOpponents() {
        return isAllowed("update_event_stats_opponents");
    }

    public boolean canUpdateMvp() {
        return isAllowed("update_vote_for_mvp");
    }

    public boolean canUpdatePlayerStats() {
        return isAllowed("update_event_stats_players");
    }

    /**
     * True if the user may edit either the opponent stats or the player stats.
     */
    public boolean canUpdateStats() {
        return isAllowed("update_event_stats_opponents") || isAllowed("update_event_stats_players");
    }

    public boolean couldEditChores() {
        return isAllowed("assign_chore");
    }

    public Event.AttendanceGroup[] getAttendanceGroups() {
        return this.attendanceGroups;
    }

    public Event.PlayerArray[] getAttendees() {
        return this.attendees;
    }

    public Event.Category getCategory() {
        return this.category;
    }

    public AssignedChore[] getChores() {
        return this.chores;
    }

    public Date getDateEndAt() {
        return this.dateEndAt;
    }

    public Date getDateMeetingAt() {
        return this.dateMeetingAt;
    }

    public Date getDateStartAt() {
        return this.dateStartAt;
    }

    public String getDateSubtitle() {
        return this.dateSubtitle;
    }

    public String getDateTitle() {
        return this.dateTitle;
    }

    public String getDescription() {
        return this.description;
    }

    public Instruction getFirstInstruction() {
        // Null for both a null and an empty array, so callers need only one check.
        return this.instructions == null || this.instructions.length == 0 ? null : this.instructions[0];
    }

    public SportFormat getFormat() {
        return format;
    }

    public float getGlobalRating() {
        return globalRating;
    }

    public EventAPIObject.HomeAway getHomeAway() {
        return homeAway;
    }

    public int getId() {
        return id;
    }

    public List<Event.AttendanceGroup> getImportantGroups() {
        return this.importantGroups;
    }

    public Instruction[] getInstructions() {
        return instructions;
    }

    public LiveStatsInformation getLiveStatsInformation() {
        return liveStatsInformation;
    }

    public Event.Address getLocation() {
        return this.location;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public String getLocationName() {
        return locationName;
    }

    public Event.Me getMe() {
        return me;
    }

    public String getMeetingLocation() {
        return meetingLocation;
    }

    public MvpStat getMvpStats() {
        return mvpStats;
    }

    public String getName() {
        return name;
    }

    public Opponent getOpponentLeft() {
        return opponentLeft;
    }

    public Opponent getOpponentRight() {
        return opponentRight;
    }

    public Label[] getPresenceGroups() {
        return presenceGroups;
    }

    public String getPresentCount() {
        // Returns "0" when there is no important group, otherwise the first important group's
        // count string; for important groups with counts "12" and "3" it returns "12".
        return importantGroups == null || importantGroups.isEmpty() ? "0" : getImportantGroups().get(0).getCountStr();
    }

    public Date getRegistrationOpenAt() {
        return registrationOpenAt;
    }

    public RegistrationParameter getRegistrationParameters() {
        return registrationParameters;
    }

    public ParentPhoneNumber[] getRsvpParentPhoneNumbers() {
        return rsvpParentPhoneNumbers;
    }

    public OpponentStat getScore() {
        return score;
    }

    public Season getSeason() {
        return season;
    }

    public String getSimpleDateTitle() {
        return simpleDateTitle;
    }

    public String getStartAt() {
        return startAt;
    }

    public Map<String, Action> getStatActions() {
        return this.statActions;
    }

    public OpponentStat[] getStatsPeriods() {
        return statsPeriods;
    }

    public Player[] getStatsPlayers() {
        return statsPlayers;
    }

    public int getThreadId() {
        return threadId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public boolean hasChores() {
        return this.chores != null && this.chores.length > 0;
    }

    public boolean hasMe() {
        return hasMe;
    }

    public boolean hasOpponentLeft() {
        return this.opponentLeft != null;
    }

    public boolean hasOpponentRight() {
        return this.opponentRight != null;
    }

    public boolean hasScore() {
        // Needs both sides non-empty: left "2" with right "" gives false, left "2" with right "0"
        // gives true.
        return !"".equals(this.score.getLeftValue()) && !"".equals(this.score.getRightValue());
    }

    public boolean isAbsent() {
        return "absent".equals(this.userStatus);
    }

    public boolean isAvailableThresholdReached() {
        return availableThresholdReached;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public boolean isDateUnknown() {
        return isDateUnknown;
    }

    public boolean isLineupPublic() {
        return isLineupPublic;
    }

    public boolean isNext() {
        return isNext;
    }

    public boolean isPast() {
        return isPast;
    }

    public boolean isPresent() {
        return "present".equals(this.userStatus);
    }

    public boolean isWaitingList() {
        return "waiting_list".equals(this.userAttendance);
    }

    public boolean mustDefineOpponent() {
        // The isAllowed test runs first so that get is never called for a missing key, which would
        // return null and throw on hasSubAction.
        return isAllowed("update_event_stats_opponents") && allowedActions.get("update_event_stats_opponents").hasSubAction("update_event_opponent");
    }

    public boolean registrationIsOpened() {
        return this.registrationOpenAt != null;
    }

    public void setUserStatus(final String userStatus) {
        this.userStatus = userStatus;
    }

    public boolean showFab() {
        // Shows the button as soon as any one of these permissions holds.
        return canUpdateStats() || canUpdateEvent() || canUpdateMvp() || canRateGame()
                || canRatePlayer() || canInvite() || canSendReminder() || canSendMessage() || canUpdateAttendance() || mustDefineOpponent();
    }

    public boolean showStatTab() {
        return isAllowed("show_event_stats_players_ranking");
    }

    /**
     * Copies references, so arrays, maps and lists are shared with the source, not duplicated. It
     * leaves id, isCanceled, isDateUnknown, category, the three Date fields, format,
     * meetingLocation, location, name, homeAway and season as they were.
     */
    public void update(final FlatEvent event) {
        this.title = event.title;
        this.threadId = event.threadId;
        this.startAt = event.startAt;
        this.me = event.me;
        this.isPast = event.isPast;
        this.isSportive = event.isSportive;
        this.hasMe = event.hasMe;
        this.isNext = event.isNext;
        this.opponentLeft = event.opponentLeft;
        this.opponentRight = event.opponentRight;
        this.score = event.score;
        this.userStatus = event.userStatus;
        this.userAttendance = event.userAttendance;
        this.globalRating = event.globalRating;
        this.voteCount = event.voteCount;
        this.userRating = event.userRating;
        this.dateTitle = event.dateTitle;
        this.simpleDateTitle = event.simpleDateTitle;
        this.dateSubtitle = event.dateSubtitle;
        this.locationName = event.locationName;
        this.locationAddress = event.locationAddress;
        this.allowedActions = event.allowedActions;
        this.statActions = event.statActions;
        this.canRatePlayer = event.canRatePlayer;
        this.importantGroups = event.importantGroups;
        this.statsPlayers = event.statsPlayers;
        this.statsPeriods = event.statsPeriods;
        this.attendanceGroups = event.attendanceGroups;
        this.presenceGroups = event.presenceGroups;
        this.attendees = event.attendees;
        this.mvpStats = event.mvpStats;
        this.instructions = event.instructions;
        this.description = event.description;
        this.rsvpParentPhoneNumbers = event.rsvpParentPhoneNumbers;
        this.availableThresholdReached = event.availableThresholdReached;
        this.liveStatsInformation = event.liveStatsInformation;
        this.registrationOpenAt = event.registrationOpenAt;
        this.chores = event.chores;
        this.registrationParameters = event.registrationParameters;
        this.isLineupPublic = event.isLineupPublic;
    }

    /**
     * A null rating resets all three values instead of keeping the old ones.
     */
    public void updateRating(final Rating rating) {
        if (rating != null) {
            this.globalRating = rating.getGlobalRating();
            this.voteCount = rating.getVoteCount();
            this.userRating = rating.getUserRating();
        } else {
            this.globalRating = 0;
            this.voteCount = 0;
            this.userRating = "";
        }
    }

    /**
     * updateOpponents must run before the home/away logic further down, because that logic reads
     * the opponent fields it fills in.
     */
    public FlatEvent(final Event event) {
        this.id = event.getId();
        this.threadId = event.getThreadId();
        this.me = event.getMe();
        this.isPast = event.isPast();
        this.isSportive = event.isSportive();
        this.hasMe = event.getMe() != null;
        this.isCanceled = event.isCanceled();
        this.isDateUnknown = event.isDateUnknown();
        this.isNext = event.isNext();
        this.title = event.getTitle();
        this.startAt = event.getStartAt();
        this.userStatus = event.getUserStatus();
        this.userAttendance = event.getUserAttendance();

        this.updateOpponents(event);
        this.updateRating(event.getRating());
        
        // With an unknown date no title is built, so dateTitle and simpleDateTitle stay null.
        if (!isDateUnknown) {
            this.dateTitle = LocaleUtils.formatDateTime(event.getStartDate());
            this.simpleDateTitle = KotlinUtilsKt.capitalizeFirstLetter(LocaleUtils.formatDate(event.getStartDate()));
        }
        // Starts from the formatted meeting time or "", then appends a space and the meeting
        // location; with no meeting time and location "Gym" the subtitle is " Gym".
        this.dateSubtitle = event.getMeetingTime() != null ? LocaleUtils.formatMeetingAt(event.getMeetingTime()) : "";
        String meetingLocation = event.getMeetingLocation();
        if (meetingLocation != null) {
            this.dateSubtitle += " " + meetingLocation;
        }

        this.locationName = event.getLocationName();
        this.locationAddress = event.getLocationAddress();

        this.updateCounts(event);
        this.updateActions(event);

        this.statsPlayers = event.getStatsPlayers();
        this.statsPeriods = event.getStatsPeriods();
        this.attendanceGroups = event.getAttendanceGroups();
        this.presenceGroups = event.getPresenceGroups();
        this.attendees = event.getAttendees();
        this.mvpStats = event.getMvpStat();
        this.instructions = event.getInstructions();

        this.category = event.getCategory();

        // The start date is always parsed from startAt, while end and meeting dates are parsed
        // only when present and stay null otherwise.
        this.dateStartAt = LocaleUtils.getApiDateFromString(event.getStartAt());
        if (event.getEndAt() != null) {
            this.dateEndAt = LocaleUtils.getApiDateFromString(event.getEndAt());
        }
        if (event.getMeetingAt() != null) {
            this.dateMeetingAt = LocaleUtils.getApiDateFromString(event.getMeetingAt());
        }
        this.format = event.getFormat();

        this.meetingLocation = event.getMeetingLocation();
        this.location = event.getLocation();
        this.name = event.getName();

        // Read back through the getters, so these hold whatever updateOpponents stored above.
        Opponent opponentLeft = getOpponentLeft();
        Opponent opponentRight = getOpponentRight();

        // HOME needs the left side to be the current team and home; the right side being the
        // current team gives AWAY whatever its home flag. Everything else, including a
        // current-team left side that is not home, gives NEUTRAL.
        if (opponentLeft != null && opponentLeft.isCurrentTeam() && opponentLeft.isHome()) {
            this.homeAway = EventAPIObject.HomeAway.HOME;
        }
        else if (opponentRight != null && opponentRight.isCurrentTeam()) {
            this.homeAway = EventAPIObject.HomeAway.AWAY;
        }
        else {
            this.homeAway = EventAPIObject.HomeAway.NEUTRAL;
        }

        this.season = event.getSeason();
        this.description = event.getDescription();
        this.rsvpParentPhoneNumbers = event.getRsvpParentPhoneNumbers();
        this.availableThresholdReached = event.isAvailableThresholdReached();
        this.liveStatsInformation = event.getLiveStatsInformation();
        this.registrationOpenAt = event.getRegistrationOpenAt();
        this.chores = event.getChores();
        this.registrationParameters = event.getRegistrationParameters();
        this.isLineupPublic = event.isLineupPublic();
    }

}
