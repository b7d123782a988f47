/*
 * Declares the Retrofit endpoints the app uses to read and change a team's events, attendance,
 * lineups, ratings and reminders, plus the category-level voting and convocation rules. Retrofit
 * turns each method into an HTTP request, and the returned Call sends nothing until the caller
 * runs execute or enqueue on it. Each method takes its headers from
 * NetworkManager.getRequestHeaders() by default. Most methods also default the team id to
 * UserDataManager.currentTeamId and the event id to EventManager.eventId. These defaults are read
 * when the Kotlin call is made, so the shared team and event ids must be set before a Call is
 * built, or it targets whatever was selected last.
 */
package com.calsator.android.data.network.api

import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.Event
import com.calsator.android.data.ws.model.Rating
import com.calsator.android.data.ws.response.AttendeesResponse
import com.calsator.android.data.ws.response.ChangeAttendanceResponse
import com.calsator.android.data.ws.response.CountResponse
import com.calsator.android.data.ws.response.EventDataResponse
import com.calsator.android.data.ws.response.EventLineupResponse
import com.calsator.android.data.ws.response.EventProfilesResponse
import com.calsator.android.data.ws.response.EventVotingParameters
import com.calsator.android.data.ws.response.EventsResponse
import com.calsator.android.data.ws.response.NotInvitedResponse
import com.calsator.android.data.ws.response.RegistrationParameter
import com.calsator.android.event.EventManager
import com.calsator.android.event.lineup.LineupAPIObject
import com.calsator.android.event.tab.player.EditMultipleAttendanceActivity
import com.calsator.android.manager.UserDataManager
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Retrofit implements this interface at runtime. The caller's compiled code fills in Kotlin
 * default arguments before the proxy runs, so Retrofit sees concrete values, and any default can
 * be overridden per call by naming the parameter.
 */
interface EventAPI {

    /**
     * Sends no query parameters, so the event list returned in EventsResponse depends only on the
     * team id and the headers.
     */
    @GET("v2.1/teams/{teamId}/events/")
    fun getTeamEvents(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): Call<EventsResponse>

    /**
     * The url argument replaces the path template entirely. A relative value resolves against the
     * base URL of the Retrofit instance, and an absolute one is used as given, while the headers
     * and EventsResponse parsing stay the same as in getTeamEvents.
     */
    @GET
    fun getRelativeEvents(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Url url: String
    ): Call<EventsResponse>

    /**
     * Fetches team-wide event data rather than one event, so only the team id goes into the path.
     */
    @GET("v2.1/teams/{teamId}/events/data/")
    fun getEventData(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): Call<EventDataResponse>

    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/events/")
    fun createEvent(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Field("championship_name") championshipName: String?,
            @Field("cup_name") cupName: String?,
            @Field("event_name") eventName: String?,
            @Field("coach_description") description: String?,
            @Field("jersey_color_left") jerseyColorLeft: String?,
            @Field("jersey_color_right") jerseyColorRight: String?,
            @Field("opponent_name") opponentName: String?,
            @Field("start_at") startAt: String?,
            @Field("end_at") endAt: String?,
            @Field("meeting_time") meetingTime: String?,
            @Field("meeting_location") meetingLocation: String?,
            @Field("stadium_name") stadiumName: String?,
            @Field("stadium_address") stadiumAddress: String?,
            @Field("address") address: String?,
            @Field("recurrence_start_date") recurrenceStartDate: String?,
            @Field("recurrence_end_date") recurrenceEndDate: String?,
            @Field("recurrence_start_time") recurrenceStartTime: String?,
            @Field("recurrence_end_time") recurrenceEndTime: String?,
            @Field("recurrence_weekday_set") recurrenceWeekdaySet: Array<Int>?,
            @Field("recurrence_meeting_time") recurrenceMeetingTime: String?,
            @Field("is_home") isHome: String?,
            @Field("registration_auto_register_hours_before_start") autoRegistrationHours: Int?,
            @Field("registration_auto_reminder") registrationAutoReminder: Boolean,
            @Field("registration_selection_limit") registrationSelectionLimit: Int?,
            @Field("registration_apply_to_season") registrationApplyToSeason: Boolean,
            @FieldMap intFields: Map<String, Int>,
            @FieldMap booleanFields: Map<String, Boolean>
    ): Call<Event>

    /**
     * Fetches one event. With no eventId argument, it reads EventManager.eventId at the moment of
     * the call.
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/")
    fun getEvent(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId
    ): Call<Event>

    /**
     * Mirrors createEvent field for field but replaces the event at eventId with PUT. The same
     * rules apply: null arguments omit their key rather than sending an empty value, and arrays
     * expand to repeated pairs.
     */
    @FormUrlEncoded
    @PUT("v2.1/teams/{teamId}/events/{eventId}/")
    fun updateEvent(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @Field("championship_name") championshipName: String?,
            @Field("cup_name") cupName: String?,
            @Field("event_name") eventName: String?,
            @Field("coach_description") description: String?,
            @Field("jersey_color_left") jerseyColorLeft: String?,
            @Field("jersey_color_right") jerseyColorRight: String?,
            @Field("opponent_name") opponentName: String?,
            @Field("start_at") startAt: String?,
            @Field("end_at") endAt: String?,
            @Field("meeting_time") meetingTime: String?,
            @Field("meeting_location") meetingLocation: String?,
            @Field("stadium_name") stadiumName: String?,
            @Field("stadium_address") stadiumAddress: String?,
            @Field("address") address: String?,
            @Field("recurrence_start_date") recurrenceStartDate: String?,
            @Field("recurrence_end_date") recurrenceEndDate: String?,
            @Field("recurrence_start_time") recurrenceStartTime: String?,
            @Field("recurrence_end_time") recurrenceEndTime: String?,
            @Field("recurrence_weekday_set") recurrenceWeekdaySet: Array<Int>?,
            @Field("recurrence_meeting_time") recurrenceMeetingTime: String?,
            @Field("is_home") isHome: String?,
            @Field("registration_auto_register_hours_before_start") autoRegistrationHours: Int?,
            @Field("registration_auto_reminder") registrationAutoReminder: Boolean,
            @Field("registration_selection_limit") registrationSelectionLimit: Int?,
            @Field("registration_apply_to_season") registrationApplyToSeason: Boolean,
            @FieldMap intFields: Map<String, Int>,
            @FieldMap booleanFields: Map<String, Boolean>
    ): Call<Event>

    /**
     * Call<Void> means the response body is not parsed, so the caller learns the outcome only from
     * the HTTP status of the Response.
     */
    @DELETE("v2.1/teams/{teamId}/events/{eventId}/")
    fun deleteEvent(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId
    ): Call<Void>

    //Changing attendance

    @FormUrlEncoded
    @PUT("v2.1/teams/{teamId}/events/{eventId}/profiles/{profileId}/")
    fun changeAttendance(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @Path("profileId") profileId: Int,
            @Field("attendance_group") attendance: String
    ): Call<ChangeAttendanceResponse>

    /**
     * The list is written as the request body by the converter registered on the Retrofit
     * instance, so its shape follows UpdateMultipleAttendancePresenceObject. Unlike the
     * single-profile calls, this one is not form encoded and returns no body.
     */
    @PUT("/v2.1/teams/{teamId}/events/{eventId}/presences/")
    fun changeMultipleAttendance(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @Body body: List<EditMultipleAttendanceActivity.UpdateMultipleAttendancePresenceObject>
    ): Call<Void>

    /**
     * Uses the me/ path, so no profile id is passed, unlike changeAttendance, which names the
     * profile in the path. The form key here is attendance_status, not attendance_group.
     */
    @FormUrlEncoded
    @PUT("v2.1/teams/{teamId}/events/{eventId}/me/")
    fun changeMyAttendance(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @Field("attendance_status") status: String
    ): Call<ChangeAttendanceResponse>


    /**
     * Sets presence for one profile at a separate presence/ sub-path. It shares
     * ChangeAttendanceResponse with the two attendance calls above, so one parser serves all
     * three.
     */
    @FormUrlEncoded
    @PUT("v2.1/teams/{teamId}/events/{eventId}/profiles/{profileId}/presence/")
    fun changePresence(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @Path("profileId") profileId: Int,
            @Field("presence") presence: String
    ): Call<ChangeAttendanceResponse>

    //Attendees

    @GET("v2.1/teams/{teamId}/events/{eventId}/profiles/")
    fun getEventProfiles(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId
    ): Call<EventProfilesResponse>

    /**
     * Posts to the same profiles/ path that getEventProfiles reads. Each id in profiles becomes
     * its own profiles= pair, and an empty array adds no pair.
     */
    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/events/{eventId}/profiles/")
    fun inviteToEvent(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @Field("profiles") profiles: Array<Int>
    ): Call<AttendeesResponse>

    /**
     * Hits the same endpoint as inviteToEvent but sends one members string instead of profile ids.
     * Its reply body is ignored, whereas inviteToEvent parses an AttendeesResponse.
     */
    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/events/{eventId}/profiles/")
    fun inviteNewPlayersToEvent(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @Field("members") members: String
    ): Call<Void>

    /**
     * Reads the not-invited/ sub-resource of the event's profiles into a NotInvitedResponse.
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/profiles/not-invited/")
    fun getNotInvitedAttendees(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId
    ): Call<NotInvitedResponse>


    //Lineup

    @POST("v2.1/teams/{teamId}/events/{eventId}/formations/")
    fun createEventLineup(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventID: Int = EventManager.eventId,
            @Body body: LineupAPIObject
    ): Call<Void>

    /**
     * Reads from lineups/, whereas createEventLineup, updateEventLineup and deleteEventLineup
     * write under formations/. The lineupId those last two take has no default and must be
     * supplied by the caller.
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/lineups/")
    fun getEventLineup(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId
    ): Call<EventLineupResponse>

    /**
     * PATCHes the formation at lineupId with whatever LineupAPIObject serializes to through the
     * instance's converter. Since the result is Void, an unknown lineupId shows up only in the
     * HTTP status.
     */
    @PATCH("v2.1/teams/{teamId}/events/{eventId}/formations/{lineupId}/")
    fun updateEventLineup(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventID: Int = EventManager.eventId,
            @Path("lineupId") lineupId: Int,
            @Body body: LineupAPIObject
    ): Call<Void>

    /**
     * Targets the event resource itself, not a formation. The map is serialized as the PATCH body,
     * so only the keys placed in it are sent.
     */
    @PATCH("v2.1/teams/{teamId}/events/{eventId}/")
    fun updateLineupVisibility(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @Body body: Map<String, Boolean>
    ): Call<Void>

    /**
     * Removes the formation at lineupId. The eventID default works as in the other lineup calls.
     */
    @DELETE("v2.1/teams/{teamId}/events/{eventId}/formations/{lineupId}/")
    fun deleteEventLineup(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventID: Int = EventManager.eventId,
            @Path("lineupId") lineupId: Int
    ): Call<Void>

    // Evaluate feature

    @GET("v2.2/teams/{teamId}/categories/{categoryId}/player-notes/")
    fun getEventVotingParameters(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("categoryId") categoryId: Int
    ): Call<EventVotingParameters>

    /**
     * Uses v2.2 and a category path instead of an event, so categoryId has no default and
     * EventManager.eventId plays no part. The body has the same EventVotingParameters type the
     * matching GET returns, so a fetched object can be edited and posted back.
     */
    @POST("v2.2/teams/{teamId}/categories/{categoryId}/player-notes/")
    fun updateEventVotingParameters(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("categoryId") categoryId: Int,
            @Body body: EventVotingParameters
    ): Call<Void>

    /**
     * Sends one profile id as the profile_id form field, written as its decimal text.
     */
    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/events/{eventId}/mvps/")
    fun selectMvp(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @Field("profile_id") profileId: Int
    ): Call<Void>

    /**
     * Posts a single grade and parses the reply as a Rating. No range check happens here, so any
     * Int is sent as is.
     */
    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/events/{eventId}/ratings/")
    fun rateEvent(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @Field("grade") grade: Int
    ): Call<Rating>

    /**
     * Each map entry becomes its own form pair, with the key as the field name, so a two-entry map
     * yields two pairs. Retrofit rejects null keys or values, which the non-null map type already
     * rules out.
     */
    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/events/{eventId}/profiles-ratings/")
    fun ratePlayers(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @FieldMap grades: Map<String, String>
    ): Call<Void>

    /**
     * groups is a List, so each group name is written as a separate groups pair alongside the
     * single message pair.
     */
    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/events/{eventId}/instructions/")
    fun sendInstructions(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @Field("message") message: String,
            @Field("groups") groups: List<String>
    ): Call<CountResponse>

    /**
     * This overload has no fields, so it is not form encoded, since Retrofit refuses a
     * form-encoded method without fields. Retrofit still sends the POST, with an empty body.
     */
    @POST("v2.1/teams/{teamId}/events/{eventId}/reminders/")
    fun sendReminder(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
    ): Call<CountResponse>

    /**
     * Uses the same reminders/ path but adds a message form field. Kotlin picks this overload when
     * a message argument is passed and the other one when it is not.
     */
    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/events/{eventId}/reminders/")
    fun sendReminder(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @Field("message") message: String
    ): Call<CountResponse>

    /**
     * Reads the convocation rules of a category under v2.2. categoryId must be passed, as with the
     * voting parameters.
     */
    @GET("v2.2/teams/{teamId}/categories/{categoryId}/convocation-rules/")
    fun getEventInvitationParameters(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("categoryId") categoryId: Int
    ): Call<RegistrationParameter>

    /**
     * Cancelling is a PUT to the same event URL as updateEvent, carrying only cancel,
     * notify_attendees and message, with booleans written as true or false. The reply is parsed as
     * the updated Event.
     */
    @FormUrlEncoded
    @PUT("v2.1/teams/{teamId}/events/{eventId}/")
    fun cancelEvent(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @Field("cancel") cancel: Boolean,
            @Field("notify_attendees") warnPlayers: Boolean,
            @Field("message") message: String,
    ): Call<Event>

    /**
     * Overloads updateEvent with a free-form map, so only the given keys are sent and every value
     * travels as a string. Unlike the full updateEvent, it returns no body. Naming the attributes
     * argument at the call site selects this overload.
     */
    @FormUrlEncoded
    @PUT("v2.1/teams/{teamId}/events/{eventId}/")
    fun updateEvent(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @FieldMap attributes: Map<String, String>
    ): Call<Void>

    /**
     * Postponing also reuses the event PUT. All five fields are non-null, so start_at and end_at
     * are sent even when isDateUnknown is true.
     */
    @FormUrlEncoded
    @PUT("v2.1/teams/{teamId}/events/{eventId}/")
    fun postponeEvent(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @Field("start_at") startAt: String,
            @Field("end_at") endAt: String,
            @Field("is_date_unknown") isDateUnknown: Boolean,
            @Field("notify_attendees") notifyAttendees: Boolean,
            @Field("reset_attendance") resetAttendance: Boolean,
    ): Call<Event>

    /**
     * Mirrors updateEventVotingParameters: the RegistrationParameter body goes through the
     * instance's converter, and the reply body is ignored.
     */
    @POST("v2.2/teams/{teamId}/categories/{categoryId}/convocation-rules/")
    fun updateEventInvitationParameters(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("categoryId") categoryId: Int,
            @Body body: RegistrationParameter
    ): Call<Void>
}
