/*
 * Gson maps JSON into this event model, renaming keys through SerializedName. Every permission
 * check reads the allowedActions map taken from "_links" and only asks whether an action label is
 * present as a key. Derived properties turn the raw fields into values ready for display: home or
 * away side, present count, score pair, date title and the user's own status. showFab combines
 * most of the permission checks. buildPlayerJerseysIfNeeded changes the attendees' players in
 * place, so it only has an effect once category and attendees are filled in.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName
import com.calsator.data.remote.dtos.responses.RegistrationParameter
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.players.PlayerArray
import com.calsator.ui.core.extensions.types.capitalizeFirstLetter
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.core.utils.isNotNull
import java.util.Date

data class Event(
    @SerializedName("id")
    var eventId: Int = 0,
    @SerializedName("thread_id")
    var threadId: Int = 0,
    var name: String = "",
    @SerializedName("meeting_at")
    var meetingAt: Date? = null,
    @SerializedName("start_at")
    var startAt: Date = Date(),
    @SerializedName("end_at")
    var endAt: Date? = null,
    @SerializedName("meeting_location")
    var meetingLocation: String? = null,
    var location: Address? = null,
    @SerializedName("is_sportive")
    var isSportive: Boolean = false,
    @SerializedName("is_date_unknown")
    var isDateUnknown: Boolean = false,
    @SerializedName("is_cancelled")
    var isCanceled: Boolean = false,
    var me: EventMe? = null,
    @SerializedName("opponent_left")
    var opponentLeft: Opponent? = null,
    @SerializedName("opponent_right")
    var opponentRight: Opponent? = null,
    var stats: EventStat? = null,
    var category: Category? = null,
    var format: SportFormat? = null,
    var season: Season? = null,
    @SerializedName("coach_description")
    var description: String? = null,
    @SerializedName("live_stats")
    var liveStatsInformation: LiveStatsInformation? = null,
    @SerializedName("registration_parameters")
    var registrationParameters: RegistrationParameter? = null,
    @SerializedName("registration_open_at")
    var registrationOpenAt: Date? = null,
    @SerializedName("stats_highlight")
    var statsHighlight: StatsHighlight? = null,
    @SerializedName("attendance_groups")
    var attendanceGroups: List<AttendanceGroup>? = null,
    @SerializedName("presence_groups")
    var presenceGroups: List<Label>? = null,
    var attendees: List<PlayerArray>? = null,
    var instructions: List<Instruction>? = null,
    var chores: List<AssignedChore>? = null,
    @SerializedName("is_past")
    var isPast: Boolean = false,
    @SerializedName("is_next_event")
    var isNext: Boolean = false,
    @SerializedName("rsvp_parent_phone_numbers")
    var rsvpParentPhoneNumbers: List<ParentPhoneNumber>? = null,
    @SerializedName("available_threshold_reached")
    var availableThresholdReached: Boolean = false,
    @SerializedName("is_lineup_public")
    var isLineupPublic: Boolean = false,
    @SerializedName("my_position_in_waiting_list")
    val waitingListPosition: Int? = null,
    @SerializedName("can_see_attendance")
    val canSeeAttendance: Boolean = true,
    @SerializedName("recommended_actions")
    var statActions: Map<String, Action>? = null,
    @SerializedName("_links")
    var allowedActions: Map<String, Action>? = null
) {

    // Private because showFab is its only caller.
    private fun canUpdateAttendance(): Boolean {
        return isAllowed("update_attendance_status")
    }

    // Only the key counts; the Action value stored under it is never looked at. When
    // allowedActions is null, the safe call gives null, and isTrue is applied to that.
    private fun isAllowed(label: String?): Boolean {
        return allowedActions?.containsKey(label).isTrue()
    }

    // Runs only for the category type "challenge_match". Each player of each attendee array is
    // passed this event so its jersey colour can be built; null attendee or player lists are
    // skipped.
    fun buildPlayerJerseysIfNeeded() {
        if (category?.type == "challenge_match") {
            attendees?.forEach { playerArray ->
                playerArray.players?.forEach { player ->
                    player.buildJerseyColorForEvent(this)
                }
            }
        }
    }

    // Needs both the link and a premium current team, read from UserDataManager. couldEditChores
    // checks the link alone.
    fun canEditChores(): Boolean {
        return isAllowed("assign_chore") && UserDataManager.currentTeamIsPremium()
    }

    fun canEditLineup(): Boolean {
        return isAllowed("update_event_lineups")
    }

    fun canEditLiveStats(): Boolean {
        return isAllowed("update_live_stats")
    }

    fun canInvite(): Boolean {
        return isAllowed("profile_invite")
    }

    fun canRateGame(): Boolean {
        return isAllowed("update_event_rating")
    }

    // The return inside the nested forEach leaves canRatePlayer itself, so the first player whose
    // canRate is true ends the scan. Any exception thrown during the scan is swallowed and gives
    // false.
    fun canRatePlayer(): Boolean {
        if (attendees == null) return false
        try {
            attendees?.forEach {
                it.players?.forEach { player ->
                    if (player.canRate()) return true
                }
            }
        } catch (_: Exception) {
        }
        return false
    }

    fun canReadLiveStats(): Boolean {
        return isAllowed("read_live_stats")
    }

    fun canSendMessage(): Boolean {
        return isAllowed("create_instruction_message")
    }

    fun canSendReminder(): Boolean {
        return isAllowed("send_reminder")
    }

    fun canSendSMSReminder(): Boolean {
        return isAllowed("send_sms_reminder")
    }

    fun canShowLineup(): Boolean {
        return isAllowed("list_event_lineups")
    }

    fun canUpdateEvent(): Boolean {
        return isAllowed("update_event")
    }

    fun canUpdateEventStatsOpponents(): Boolean {
        return isAllowed("update_event_stats_opponents")
    }

    fun canUpdateMvp(): Boolean {
        return isAllowed("update_vote_for_mvp")
    }

    fun canUpdatePlayerStats(): Boolean {
        return isAllowed("update_event_stats_players")
    }

    // Either of the two stat links is enough.
    fun canUpdateStats(): Boolean {
        return isAllowed("update_event_stats_opponents") || isAllowed("update_event_stats_players")
    }

    fun couldEditChores(): Boolean {
        return isAllowed("assign_chore")
    }

    // HOME needs the left opponent to be both the current team and home. If the right opponent is
    // the current team, the result is AWAY whatever its home flag. A left current team that is not
    // home falls through to NEUTRAL.
    val homeAway: EventAPIObject.HomeAway
        get() {
            when {
                opponentLeft?.isCurrentTeam() == true && opponentLeft?.isHome() == true -> return EventAPIObject.HomeAway.HOME
                opponentRight?.isCurrentTeam() == true -> return EventAPIObject.HomeAway.AWAY
                else -> return EventAPIObject.HomeAway.NEUTRAL
            }
        }

    // Takes countStr of the first group whose status is "present". Gives "0" when the list is null
    // or has no such group.
    val presentCount: String
        get() = attendanceGroups?.firstOrNull { it.attendanceStatus == "present" }?.countStr
            ?: "0"

    // Gives null when the date is unknown, even though startAt still holds a Date, which defaults
    // to the construction time.
    val startDate: Date?
        get() = if (isDateUnknown) null else startAt

    // Builds a new OpponentStat on every read. A missing opponent or score becomes "", for example
    // left "2" and no right opponent gives the pair ("2", "").
    val score: OpponentStat
        get() {
            val scorePair = OpponentStat(opponentLeft?.score ?: "", opponentRight?.score ?: "")
            scorePair.slug = "score"
            return scorePair
        }

    // Formats startAt directly, so an unknown date still gives a title.
    val simpleDateTitle: String
        get() = LocaleUtils.formatDate(startAt).capitalizeFirstLetter()

    val userStatus: String
        get() {
            // Gives "" when there is no me or no group.
            return me?.group?.attendanceStatus ?: ""
        }

    fun hasChores(): Boolean {
        return chores.isNullOrEmpty().not()
    }

    fun hasMe(): Boolean {
        return me.isNotNull()
    }

    fun hasOpponentLeft(): Boolean {
        return opponentLeft.isNotNull()
    }

    fun hasOpponentRight(): Boolean {
        return opponentRight.isNotNull()
    }

    // Both sides must be non-empty; each read of score builds a new pair.
    fun hasScore(): Boolean {
        return score.leftValue != "" && score.rightValue != ""
    }

    // The link must exist, and its Action must also have the sub-action "update_event_opponent".
    fun mustDefineOpponent(): Boolean {
        if (isAllowed("update_event_stats_opponents")) {
            return allowedActions?.get("update_event_stats_opponents")?.hasSubAction(
                "update_event_opponent"
            ).isTrue()
        }
        return false
    }

    // The checks short-circuit from left to right, so the attendee scan in canRatePlayer runs only
    // when all earlier checks are false.
    fun showFab(): Boolean {
        return canUpdateStats() || canUpdateEvent() || canUpdateMvp() || canRateGame() || canRatePlayer() || canInvite() || canSendReminder()
                || canSendMessage() || canUpdateAttendance() || mustDefineOpponent()
    }

    // Depends on the players-ranking link, not on the stat update links.
    fun showStatTab(): Boolean {
        return isAllowed("show_event_stats_players_ranking")
    }
}
