/*
 * Declares the Retrofit service for team events. It covers creating, editing, postponing,
 * cancelling and deleting events, managing attendees and attendance, reminders and instructions,
 * lineups, ratings and MVP choice, and per-category invitation and voting settings. Each method is
 * a suspend call that Retrofit turns into one HTTP request, and a non-2xx reply arrives as an
 * exception rather than a return value. Every method defaults its headers to
 * NetworkManager.getRequestHeaders(). Path ids fall back to UserDataManager.currentTeamId and
 * EventRepositoryImpl.eventId, and Kotlin reads these at each call, so that shared state must be
 * set before any call that relies on the defaults.
 */
package com.calsator.data.remote.api

import com.calsator.data.remote.dtos.responses.CountResponse
import com.calsator.data.remote.dtos.responses.EventDataResponse
import com.calsator.data.remote.dtos.responses.EventLineupResponse
import com.calsator.data.remote.dtos.responses.EventProfilesResponse
import com.calsator.data.remote.dtos.responses.EventVotingParameters
import com.calsator.data.remote.dtos.responses.EventsResponse
import com.calsator.data.remote.dtos.responses.NotInvitedResponse
import com.calsator.data.remote.dtos.responses.RegistrationParameter
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.EventRepositoryImpl
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Event
import com.calsator.domain.models.Rating
import com.calsator.ui.features.event.lineup.LineupAPIObject
import com.calsator.ui.features.event.tab.player.multipleedit.EditMultipleAttendanceActivity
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
 * Callers normally pass only the payload arguments. Passing teamId or eventId explicitly targets
 * another team or event without touching the shared state the defaults read.
 */
interface EventAPI {

    /**
     * Returns team-level event data for the current team. getRequestHeaders() is invoked on every
     * call, not captured once when the service is created.
     */
    @GET("v2.1/teams/{teamId}/events/data/")
    suspend fun getEventData(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): EventDataResponse

    /**
     * Lists the team's events, building the URL from the fixed template and the current team id,
     * unlike getRelativeEvents.
     */
    @GET("v2.1/teams/{teamId}/events/")
    suspend fun getTeamEvents(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): EventsResponse

    @GET
    suspend fun getRelativeEvents(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Url url: String
    ): EventsResponse

    /**
     * Fetches one event and deserializes it directly into the domain Event model. With no
     * arguments it targets EventRepositoryImpl.eventId, so a stale id there loads the wrong event.
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/")
    suspend fun getEvent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId
    ): Event

    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/events/")
    suspend fun createEvent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Field("championship_name") championshipName: String,
        @Field("cup_name") cupName: String,
        @Field("event_name") eventName: String,
        @Field("coach_description") description: String,
        @Field("jersey_color_left") jerseyColorLeft: String,
        @Field("jersey_color_right") jerseyColorRight: String,
        @Field("opponent_name") opponentName: String,
        @Field("start_at") startAt: String,
        @Field("end_at") endAt: String,
        @Field("meeting_time") meetingTime: String,
        @Field("meeting_location") meetingLocation: String,
        @Field("stadium_name") stadiumName: String,
        @Field("stadium_address") stadiumAddress: String,
        @Field("address") address: String,
        @Field("recurrence_start_date") recurrenceStartDate: String,
        @Field("recurrence_end_date") recurrenceEndDate: String,
        @Field("recurrence_start_time") recurrenceStartTime: String,
        @Field("recurrence_end_time") recurrenceEndTime: String,
        @Field("recurrence_weekday_set") recurrenceWeekdaySet: Array<Int>,
        @Field("recurrence_meeting_time") recurrenceMeetingTime: String,
        @Field("is_home") isHome: String,
        @Field("registration_auto_register_hours_before_start") autoRegistrationHours: Int?,
        @Field("registration_auto_reminder") registrationAutoReminder: Boolean,
        @Field("registration_selection_limit") registrationSelectionLimit: Int?,
        @Field("registration_apply_to_season") registrationApplyToSeason: Boolean,
        @FieldMap intFields: MutableMap<String, Int>,
        @FieldMap booleanFields: MutableMap<String, Boolean>
    ): Event

    /**
     * Uses the same field set and encoding rules as createEvent, but sends a PUT to the event's
     * own URL instead of a POST to the team's event list.
     */
    @FormUrlEncoded
    @PUT("v2.1/teams/{teamId}/events/{eventId}/")
    suspend fun updateEvent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Field("championship_name") championshipName: String,
        @Field("cup_name") cupName: String,
        @Field("event_name") eventName: String,
        @Field("coach_description") description: String,
        @Field("jersey_color_left") jerseyColorLeft: String,
        @Field("jersey_color_right") jerseyColorRight: String,
        @Field("opponent_name") opponentName: String,
        @Field("start_at") startAt: String,
        @Field("end_at") endAt: String,
        @Field("meeting_time") meetingTime: String,
        @Field("meeting_location") meetingLocation: String,
        @Field("stadium_name") stadiumName: String,
        @Field("stadium_address") stadiumAddress: String,
        @Field("address") address: String,
        @Field("recurrence_start_date") recurrenceStartDate: String,
        @Field("recurrence_end_date") recurrenceEndDate: String,
        @Field("recurrence_start_time") recurrenceStartTime: String,
        @Field("recurrence_end_time") recurrenceEndTime: String,
        @Field("recurrence_weekday_set") recurrenceWeekdaySet: Array<Int>,
        @Field("recurrence_meeting_time") recurrenceMeetingTime: String,
        @Field("is_home") isHome: String,
        @Field("registration_auto_register_hours_before_start") autoRegistrationHours: Int?,
        @Field("registration_auto_reminder") registrationAutoReminder: Boolean,
        @Field("registration_selection_limit") registrationSelectionLimit: Int?,
        @Field("registration_apply_to_season") registrationApplyToSeason: Boolean,
        @FieldMap intFields: MutableMap<String, Int>,
        @FieldMap booleanFields: MutableMap<String, Boolean>
    ): Event

    /**
     * This updateEvent overload sends only the entries of values as form fields, so a caller can
     * change a subset without supplying every named field. It returns Unit, so any response body
     * is not parsed.
     */
    @FormUrlEncoded
    @PUT("v2.1/teams/{teamId}/events/{eventId}/")
    suspend fun updateEvent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @FieldMap values: MutableMap<String, String>
    )

    /**
     * Shares the PUT URL of updateEvent but sends only timing and notification fields. Each
     * Boolean is encoded as the text true or false.
     */
    @FormUrlEncoded
    @PUT("v2.1/teams/{teamId}/events/{eventId}/")
    suspend fun postponeEvent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Field("start_at") startAt: String,
        @Field("end_at") endAt: String,
        @Field("is_date_unknown") isDateUnknown: Boolean,
        @Field("notify_attendees") notifyAttendees: Boolean,
        @Field("reset_attendance") resetAttendance: Boolean
    ): Event

    /**
     * Another PUT on the same event URL. The cancel flag, the notification choice and the message
     * are the only form fields sent, and the updated Event is returned.
     */
    @FormUrlEncoded
    @PUT("v2.1/teams/{teamId}/events/{eventId}/")
    suspend fun cancelEvent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Field("cancel") cancel: Boolean,
        @Field("notify_attendees") notifyAttendees: Boolean,
        @Field("message") message: String
    ): Event

    /**
     * Deletes the event at eventId. Nothing is returned, so success is simply the absence of an
     * exception.
     */
    @DELETE("v2.1/teams/{teamId}/events/{eventId}/")
    suspend fun deleteEvent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId
    )

    /**
     * Loads the profiles attached to the current event.
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/profiles/")
    suspend fun getEventProfiles(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId
    ): EventProfilesResponse

    /**
     * Uses the same event scope as getEventProfiles, under the not-invited sub-path, and returns
     * its own response type.
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/profiles/not-invited/")
    suspend fun getNotInvitedAttendees(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId
    ): NotInvitedResponse

    /**
     * Unlike the form-encoded PUTs on this URL, the map goes in the request body through the
     * configured Retrofit converter rather than as form text.
     */
    @PUT("v2.1/teams/{teamId}/events/{eventId}/")
    suspend fun updateHiddenAttendances(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Body fields: MutableMap<String, Boolean>
    )

    /**
     * Sends a reminder for the event with a custom message and returns the result wrapped in
     * CountResponse.
     */
    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/events/{eventId}/reminders/")
    suspend fun sendReminder(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Field("message") message: String
    ): CountResponse

    @POST("v2.1/teams/{teamId}/events/{eventId}/reminders/")
    suspend fun sendReminder(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId
    ): CountResponse

    /**
     * The groups list repeats its key for each element: ["a", "b"] encodes as groups=a&groups=b.
     * An empty list adds no groups field at all.
     */
    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/events/{eventId}/instructions/")
    suspend fun sendInstructions(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Field("message") message: String,
        @Field("groups") groups: List<String>
    ): CountResponse

    /**
     * Invites existing profiles by id, with each id becoming its own profiles=<id> pair. An empty
     * array therefore sends an empty form body.
     */
    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/events/{eventId}/profiles/")
    suspend fun inviteToEvent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Field("profiles") profiles: Array<Int>
    )

    /**
     * Posts to the same profiles URL as inviteToEvent but sends a single members string instead of
     * profile ids. The string is form-encoded as given, so any structure inside it is up to the
     * caller.
     */
    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/events/{eventId}/profiles/")
    suspend fun inviteNewPlayersToEvent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Field("members") members: String
    )

    /**
     * The userId argument fills the {profileId} segment, and status is sent as attendance_group
     * for that single profile.
     */
    @FormUrlEncoded
    @PUT("v2.1/teams/{teamId}/events/{eventId}/profiles/{profileId}/")
    suspend fun changeAttendance(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Path("profileId") userId: Int,
        @Field("attendance_group") status: String
    )

    /**
     * Batch counterpart of changeAttendance. The whole list is sent as one request body through
     * the converter, instead of one request per profile.
     */
    @PUT("/v2.1/teams/{teamId}/events/{eventId}/presences/")
    suspend fun changeMultipleAttendance(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Body body: List<EditMultipleAttendanceActivity.UpdateMultipleAttendancePresenceObject>
    )

    /**
     * Sets presence for one profile at a separate presence sub-path, apart from the
     * attendance_group value that changeAttendance sends.
     */
    @FormUrlEncoded
    @PUT("v2.1/teams/{teamId}/events/{eventId}/profiles/{profileId}/presence/")
    suspend fun changePresence(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Path("profileId") userId: Int,
        @Field("presence") status: String
    )

    /**
     * Changes attendance through the me path, so no profile id is passed. status is sent as
     * attendance_status, a different field name from changeAttendance.
     */
    @FormUrlEncoded
    @PUT("v2.1/teams/{teamId}/events/{eventId}/me/")
    suspend fun changeMyAttendance(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Field("attendance_status") status: String
    )

    /**
     * Reads lineups from the lineups path, while the create, update and delete calls below write
     * to formations.
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/lineups/")
    suspend fun getEventLineup(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId
    ): EventLineupResponse

    /**
     * Creates a lineup from a LineupAPIObject body. The parameter is spelled eventID but still
     * binds the {eventId} segment and defaults to the shared event id.
     */
    @POST("v2.1/teams/{teamId}/events/{eventId}/formations/")
    suspend fun createEventLineup(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventID: Int = EventRepositoryImpl.eventId,
        @Body body: LineupAPIObject
    )

    /**
     * PATCHes one existing lineup identified by lineupId. lineupId has no default, unlike the team
     * and event ids, so the caller must always supply it.
     */
    @PATCH("v2.1/teams/{teamId}/events/{eventId}/formations/{lineupId}/")
    suspend fun updateEventLineup(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventID: Int = EventRepositoryImpl.eventId,
        @Path("lineupId") lineupId: Int,
        @Body body: LineupAPIObject
    )

    /**
     * PATCHes the event itself with a Boolean map body, so only the keys present in fields are
     * sent. It shares the event URL with updateEvent and updateHiddenAttendances but uses a
     * different verb.
     */
    @PATCH("v2.1/teams/{teamId}/events/{eventId}/")
    suspend fun updateLineupVisibility(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Body fields: MutableMap<String, Boolean>
    )

    /**
     * Deletes one lineup under formations and, like updateEventLineup, needs an explicit lineupId.
     */
    @DELETE("v2.1/teams/{teamId}/events/{eventId}/formations/{lineupId}/")
    suspend fun deleteEventLineup(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventID: Int = EventRepositoryImpl.eventId,
        @Path("lineupId") lineupId: Int
    )

    /**
     * Submits a single grade for the event as a form field and returns the resulting Rating.
     */
    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/events/{eventId}/ratings/")
    suspend fun rateEvent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Field("grade") grade: Int
    ): Rating

    /**
     * Chooses the event's MVP by sending a single profile_id form field, and returns nothing.
     */
    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/events/{eventId}/mvps/")
    suspend fun selectMvp(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Field("profile_id") profileId: Int
    )

    /**
     * Category-scoped v2.2 endpoint with no eventId. categoryId has no default, so callers must
     * always pass it.
     */
    @GET("v2.2/teams/{teamId}/categories/{categoryId}/convocation-rules/")
    suspend fun getEventInvitationParameters(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("categoryId") categoryId: Int
    ): RegistrationParameter

    /**
     * Writes back the same RegistrationParameter type that getEventInvitationParameters returns,
     * as a converter-encoded body on the same path, so a read-modify-write round trip keeps one
     * model.
     */
    @POST("v2.2/teams/{teamId}/categories/{categoryId}/convocation-rules/")
    suspend fun updateEventInvitationParameters(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("categoryId") categoryId: Int,
        @Body body: RegistrationParameter
    )

    /**
     * Same shape as getEventInvitationParameters, but reads voting settings from the player-notes
     * path.
     */
    @GET("v2.2/teams/{teamId}/categories/{categoryId}/player-notes/")
    suspend fun getEventVotingParameters(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("categoryId") categoryId: Int
    ): EventVotingParameters

    /**
     * Posts an EventVotingParameters body to the same path that getEventVotingParameters reads.
     */
    @POST("v2.2/teams/{teamId}/categories/{categoryId}/player-notes/")
    suspend fun updateEventVotingParameters(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("categoryId") categoryId: Int,
        @Body body: EventVotingParameters
    )

    /**
     * Each entry of grades becomes one form field named by its key, in the map's iteration order.
     * An empty map sends an empty body.
     */
    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/events/{eventId}/profiles-ratings/")
    suspend fun ratePlayers(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @FieldMap grades: Map<String, String>
    )
}
