/*
 * Mutable holder for the values of an event form. Each field has one setter that stores its
 * argument and one getter that returns it, with no validation, parsing or copying. Until set,
 * strings and the weekday array are null, numeric ids and choices are 0, the two notification
 * flags are false and homeAway is null. Date, time and address values stay strings in whatever
 * format callers supply.
 */
package com.calsator.android.ws.model;

@SuppressWarnings("UnusedDeclaration")
public class EventAPIObject {

    /**
     * Three-way venue choice. The homeAway field has no initializer, so it stays null until
     * setHomeAway is called.
     */
    public enum HomeAway {
        HOME, AWAY, NEUTRAL
    }

    /**
     * categoryId, isUnique and seasonId have no initializer but still default to 0 and false, like
     * the fields given explicit values.
     */
    private int categoryId;

    private String eventName = null;
    private String description = null;
    /**
     * sportFormat, cupRound and championshipDay start at 0 until set.
     */
    private int sportFormat = 0;
    private String championshipName = null;
    private String cupName = null;
    private int cupRound = 0;
    private int championshipDay = 0;

    /**
     * Jersey color strings for each side, null until set.
     */
    private String jerseyColorLeft = null;
    private String jerseyColorRight = null;

    /**
     * The opponent's id and name are stored independently, and setting one never clears the other.
     */
    private int opponentId = 0;
    private String opponentName = null;

    private boolean isUnique;
    private int seasonId;

    /**
     * Start and end are kept as given; nothing here checks their format or their order.
     */
    private String startAt = null;
    private String endAt = null;

    private String meetingTime = null;
    private String meetingLocation = null;

    /**
     * The stadium id, name and address and the free address field are separate values; none is
     * derived from another.
     */
    private int stadiumId = 0;
    private String stadiumName = null;
    private String stadiumAddress = null;

    private String address = null;

    /**
     * Recurrence dates, times and the meeting time are unparsed strings, null until set.
     */
    private String recurrenceStartDate = null;
    private String recurrenceEndDate = null;
    private String recurrenceStartTime = null;
    private String recurrenceEndTime = null;
    /**
     * The setter keeps the caller's array and the getter returns that same array, so later changes
     * to it show through.
     */
    private int[] recurrenceWeekdaySet = null;
    private String recurrenceMeetingTIme = null;

    private HomeAway homeAway;

    /**
     * Both flags start false.
     */
    private boolean warnPlayers = false;
    private boolean resetAttendees = false;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setEventName(String eventName) {

        this.eventName = eventName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSportFormat(int sportFormat) {
        this.sportFormat = sportFormat;
    }

    public void setChampionshipName(String championshipName) {
        this.championshipName = championshipName;
    }

    public void setCupName(String cupName) {
        this.cupName = cupName;
    }

    public void setCupRound(int cupRound) {
        this.cupRound = cupRound;
    }

    public void setChampionshipDay(int championshipDay) {
        this.championshipDay = championshipDay;
    }

    public void setJerseyColorLeft(String jerseyColorLeft) {
        this.jerseyColorLeft = jerseyColorLeft;
    }

    public void setJerseyColorRight(String jerseyColorRight) {
        this.jerseyColorRight = jerseyColorRight;
    }

    public void setOpponentId(int opponentId) {
        this.opponentId = opponentId;
    }

    public void setOpponentName(String opponentName) {
        this.opponentName = opponentName;
    }

    public void setUnique(boolean isUnique) {
        this.isUnique = isUnique;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    public void setMeetingTime(String meetingTime) {
        this.meetingTime = meetingTime;
    }

    public void setMeetingLocation(String meetingLocation) {
        this.meetingLocation = meetingLocation;
    }

    public void setStadiumId(int stadiumId) {
        this.stadiumId = stadiumId;
    }

    public void setStadiumName(String stadiumName) {
        this.stadiumName = stadiumName;
    }

    public void setStadiumAddress(String stadiumAddress) {
        this.stadiumAddress = stadiumAddress;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRecurrenceStartDate(String recurrenceStartDate) {
        this.recurrenceStartDate = recurrenceStartDate;
    }

    public void setRecurrenceEndDate(String recurrenceEndDate) {
        this.recurrenceEndDate = recurrenceEndDate;
    }

    public void setRecurrenceStartTime(String recurrenceStartTime) {
        this.recurrenceStartTime = recurrenceStartTime;
    }

    public void setRecurrenceEndTime(String recurrenceEndTime) {
        this.recurrenceEndTime = recurrenceEndTime;
    }

    /**
     * Stores the reference without copying, so the caller and this object share one array.
     */
    public void setRecurrenceWeekdaySet(int[] recurrenceWeekdaySet) {
        this.recurrenceWeekdaySet = recurrenceWeekdaySet;
    }

    public void setRecurrenceMeetingTIme(String recurrenceMeetingTIme) {
        this.recurrenceMeetingTIme = recurrenceMeetingTIme;
    }

    /**
     * Passing null puts homeAway back in its unset state.
     */
    public void setHomeAway(HomeAway homeAway) {
        this.homeAway = homeAway;
    }

    public void setWarnPlayers(boolean warnPlayers) {
        this.warnPlayers = warnPlayers;
    }

    public void setResetAttendees(boolean resetAttendees) {
        this.resetAttendees = resetAttendees;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getDescription() {
        return description;
    }

    public int getSportFormat() {
        return sportFormat;
    }

    public String getChampionshipName() {
        return championshipName;
    }

    public String getCupName() {
        return cupName;
    }

    public int getCupRound() {
        return cupRound;
    }

    public int getChampionshipDay() {
        return championshipDay;
    }

    public String getJerseyColorLeft() {
        return jerseyColorLeft;
    }

    public String getJerseyColorRight() {
        return jerseyColorRight;
    }

    public int getOpponentId() {
        return opponentId;
    }

    public String getOpponentName() {
        return opponentName;
    }

    public boolean isUnique() {
        return isUnique;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getMeetingTime() {
        return meetingTime;
    }

    public String getMeetingLocation() {
        return meetingLocation;
    }

    public int getStadiumId() {
        return stadiumId;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public String getStadiumAddress() {
        return stadiumAddress;
    }

    public String getAddress() {
        return address;
    }

    public String getRecurrenceStartDate() {
        return recurrenceStartDate;
    }

    public String getRecurrenceEndDate() {
        return recurrenceEndDate;
    }

    public String getRecurrenceStartTime() {
        return recurrenceStartTime;
    }

    public String getRecurrenceEndTime() {
        return recurrenceEndTime;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getRecurrenceWeekdaySet() {
        return recurrenceWeekdaySet;
    }

    public String getRecurrenceMeetingTIme() {
        return recurrenceMeetingTIme;
    }

    public HomeAway getHomeAway() {
        return homeAway;
    }

    public boolean isWarnPlayers() {
        return warnPlayers;
    }

    public boolean isResetAttendees() {
        return resetAttendees;
    }
}
