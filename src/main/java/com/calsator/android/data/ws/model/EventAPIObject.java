/*
 * Mutable holder for one event's data: name and description, season and category ids, competition
 * details, opponent, start, end and meeting times, stadium and address, home-or-away side,
 * recurrence settings and several boolean flags. Each field has a matching getter and setter that
 * store and return the value with no checks or conversions, so values come back exactly as they
 * were set. Dates and times are kept as plain strings, so any format rules belong to the code that
 * fills or reads the object.
 */
package com.calsator.android.data.ws.model;

public class EventAPIObject {

	/**
	 * Which side the event is played on; the homeAway field starts null, so a caller of
	 * getHomeAway must allow for no side having been set.
	 */
	public enum HomeAway {
		HOME,
		AWAY,
		NEUTRAL,
	}

	/**
	 * String fields start null and int fields start 0 whether or not an initializer is written, so
	 * an untouched object reports null text and zero ids.
	 */
	private String eventName = null;
	private String description = null;
	/**
	 * seasonId has no initializer but still starts at 0 by Java's defaults, as categoryId does, so
	 * a 0 cannot be told apart from an unset id.
	 */
	private int seasonId;
	private int sportFormat = 0;
	private String championshipName = null;
	private String cupName = null;
	private int cupRound = 0;
	private int championshipDay = 0;
	private String jerseyColorLeft = null;
	private String jerseyColorRight = null;
	private int categoryId;
	private int opponentId = 0;
	private String opponentName = null;
	private String startAt = null;
	private String endAt = null;
	private String meetingTime = null;
	private String meetingLocation = null;
	/**
	 * This is boxed rather than an int, so null can mean the value was never given. Writing int h
	 * = getAutoRegisterHours() while it is null throws NullPointerException on unboxing.
	 */
	private Integer autoRegisterHours;
	private int stadiumId = 0;
	private String stadiumName = null;
	private String stadiumAddress = null;
	private String address = null;
	/**
	 * This is boxed for the same reason as autoRegisterHours: null is the unset state, distinct
	 * from a waiting list size of 0.
	 */
	private Integer waitingListSize;
	private HomeAway homeAway;
	/**
	 * The recurrence window and daily time range are plain strings kept apart from startAt and
	 * endAt; nothing in this class ties the two groups together.
	 */
	private String recurrenceStartDate = null;
	private String recurrenceEndDate = null;
	private String recurrenceStartTime = null;
	private String recurrenceEndTime = null;
	/**
	 * Starts null rather than empty, so a caller must treat a null array and an array with no
	 * entries as different states.
	 */
	private Integer[] recurrenceWeekdaySet = null;
	private String recurrenceMeetingTIme = null;

	/**
	 * These three flags have no initializer and, like warnPlayers and resetAttendees, start false.
	 */
	private boolean applyToAllEvents;
	private boolean autoReminder;
	private boolean isUnique;
	private boolean warnPlayers = false;
	private boolean resetAttendees = false;

	/**
	 * The no-argument constructor leaves every field at its default, so an object is filled only
	 * through the setters.
	 */
	public EventAPIObject() {
	}

	public String getAddress() {
		return this.address;
	}

	public Integer getAutoRegisterHours() {
		return this.autoRegisterHours;
	}

	public int getCategoryId() {
		return this.categoryId;
	}

	public int getChampionshipDay() {
		return this.championshipDay;
	}

	public String getChampionshipName() {
		return this.championshipName;
	}

	public String getCupName() {
		return this.cupName;
	}

	public int getCupRound() {
		return this.cupRound;
	}

	public String getDescription() {
		return this.description;
	}

	public String getEndAt() {
		return this.endAt;
	}

	public String getEventName() {
		return this.eventName;
	}

	public HomeAway getHomeAway() {
		return this.homeAway;
	}

	public String getJerseyColorLeft() {
		return this.jerseyColorLeft;
	}

	public String getJerseyColorRight() {
		return this.jerseyColorRight;
	}

	public String getMeetingLocation() {
		return this.meetingLocation;
	}

	public String getMeetingTime() {
		return this.meetingTime;
	}

	public int getOpponentId() {
		return this.opponentId;
	}

	public String getOpponentName() {
		return this.opponentName;
	}

	public String getRecurrenceEndDate() {
		return this.recurrenceEndDate;
	}

	public String getRecurrenceEndTime() {
		return this.recurrenceEndTime;
	}

	public String getRecurrenceMeetingTIme() {
		return this.recurrenceMeetingTIme;
	}

	public String getRecurrenceStartDate() {
		return this.recurrenceStartDate;
	}

	public String getRecurrenceStartTime() {
		return this.recurrenceStartTime;
	}

	/**
	 * Returns the stored array itself, so changing an element through the result also changes this
	 * object.
	 */
	public Integer[] getRecurrenceWeekdaySet() {
		return this.recurrenceWeekdaySet;
	}

	public int getSeasonId() {
		return this.seasonId;
	}

	public int getSportFormat() {
		return this.sportFormat;
	}

	public String getStadiumAddress() {
		return this.stadiumAddress;
	}

	public int getStadiumId() {
		return this.stadiumId;
	}

	public String getStadiumName() {
		return this.stadiumName;
	}

	public String getStartAt() {
		return this.startAt;
	}

	public Integer getWaitingListSize() {
		return this.waitingListSize;
	}

	public boolean isApplyToAllEvents() {
		return this.applyToAllEvents;
	}

	public boolean isAutoReminder() {
		return this.autoReminder;
	}

	public boolean isResetAttendees() {
		return this.resetAttendees;
	}

	public boolean isUnique() {
		return this.isUnique;
	}

	public boolean isWarnPlayers() {
		return this.warnPlayers;
	}

	public void setAddress(final String address) {
		this.address = address;
	}

	public void setApplyToAllEvents(final boolean applyToAllEvents) {
		this.applyToAllEvents = applyToAllEvents;
	}

	public void setAutoRegisterHours(final Integer autoRegisterHours) {
		this.autoRegisterHours = autoRegisterHours;
	}

	public void setAutoReminder(final boolean autoReminder) {
		this.autoReminder = autoReminder;
	}

	public void setCategoryId(final int categoryId) {
		this.categoryId = categoryId;
	}

	public void setChampionshipDay(final int championshipDay) {
		this.championshipDay = championshipDay;
	}

	public void setChampionshipName(final String championshipName) {
		this.championshipName = championshipName;
	}

	public void setCupName(final String cupName) {
		this.cupName = cupName;
	}

	public void setCupRound(final int cupRound) {
		this.cupRound = cupRound;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setEndAt(final String endAt) {
		this.endAt = endAt;
	}

	public void setEventName(final String eventName) {
		this.eventName = eventName;
	}

	public void setHomeAway(final HomeAway homeAway) {
		this.homeAway = homeAway;
	}

	public void setJerseyColorLeft(final String jerseyColorLeft) {
		this.jerseyColorLeft = jerseyColorLeft;
	}

	public void setJerseyColorRight(final String jerseyColorRight) {
		this.jerseyColorRight = jerseyColorRight;
	}

	public void setMeetingLocation(final String meetingLocation) {
		this.meetingLocation = meetingLocation;
	}

	public void setMeetingTime(final String meetingTime) {
		this.meetingTime = meetingTime;
	}

	public void setOpponentId(final int opponentId) {
		this.opponentId = opponentId;
	}

	public void setOpponentName(final String opponentname) {
		this.opponentName = opponentname;
	}

	public void setRecurrenceEndDate(final String recurrenceEndDate) {
		this.recurrenceEndDate = recurrenceEndDate;
	}

	public void setRecurrenceEndTime(final String recurrenceEndTime) {
		this.recurrenceEndTime = recurrenceEndTime;
	}

	public void setRecurrenceMeetingTIme(final String recurrenceMeetingTIme) {
		this.recurrenceMeetingTIme = recurrenceMeetingTIme;
	}

	public void setRecurrenceStartDate(final String recurrenceStartDate) {
		this.recurrenceStartDate = recurrenceStartDate;
	}

	public void setRecurrenceStartTime(final String recurrenceStartTime) {
		this.recurrenceStartTime = recurrenceStartTime;
	}

	/**
	 * Keeps the caller's array by reference, so later edits to that array show through
	 * getRecurrenceWeekdaySet.
	 */
	public void setRecurrenceWeekdaySet(final Integer[] recurrenceWeekdaySet) {
		this.recurrenceWeekdaySet = recurrenceWeekdaySet;
	}

	public void setResetAttendees(final boolean resetAttendees) {
		this.resetAttendees = resetAttendees;
	}

	public void setSeasonId(final int seasonID) {
		this.seasonId = seasonID;
	}

	public void setSportFormat(final int sportFormat) {
		this.sportFormat = sportFormat;
	}

	public void setStadiumAddress(final String stadiumAddress) {
		this.stadiumAddress = stadiumAddress;
	}

	public void setStadiumId(final int stadiumId) {
		this.stadiumId = stadiumId;
	}

	public void setStadiumName(final String stadiumName) {
		this.stadiumName = stadiumName;
	}

	public void setStartAt(final String startAt) {
		this.startAt = startAt;
	}

	/**
	 * Writes the isUnique field, which isUnique() reads back; the setter name drops the is prefix
	 * while the getter name keeps it.
	 */
	public void setUnique(final boolean isUnique) {
		this.isUnique = isUnique;
	}

	public void setWaitingListSize(final Integer waitingListSize) {
		this.waitingListSize = waitingListSize;
	}

	public void setWarnPlayers(final boolean warnPlayers) {
		this.warnPlayers = warnPlayers;
	}

}
