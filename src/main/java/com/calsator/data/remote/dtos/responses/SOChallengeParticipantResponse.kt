/*
 * Represents one user's participation in a challenge as Gson reads it, turning the raw state and
 * user_state strings into enums through computed getters. The public checks combine those two
 * enums. showStartCard also asks PopUpManager whether this challenge id was hidden.
 */
package com.calsator.data.remote.dtos.responses

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.calsator.ui.core.views.navigation.PopUpManager
import java.util.Date

data class SOChallengeParticipantResponse(
    val id: Int,
    @SerializedName("start_at") val startAt: Date,
    @SerializedName("end_at") val endAt: Date? = null,
    val title: String,
    @SerializedName("state") val stateString: String,
    @SerializedName("user_state") val userStateString: String,
    @SerializedName("unstarted") val unstartedData: SOChallengeUnstartedData?,
    @SerializedName("progress") val progressData: SOChallengeProgressData?,
    @SerializedName("finished") val finishedData: SOChallengeFinishedData?
) {

    enum class State(val state: String) {
        ONGOING("ongoing"),
        FINISHED("finished"),
        UNKNOWN("")
    }

    /**
     * Recomputed on every read from userStateString. Only an exact match selects a value, so
     * "Success" or any unlisted string gives UNKNOWN.
     */
    private val userState: UserState
        get() = when (userStateString) {
            UserState.UNSTARTED.state -> UserState.UNSTARTED
            UserState.ONGOING.state -> UserState.ONGOING
            UserState.FAILURE.state -> UserState.FAILURE
            UserState.SUCCESS.state -> UserState.SUCCESS
            else -> UserState.UNKNOWN
        }

    enum class UserState(val state: String) {
        UNSTARTED("unstarted"),
        ONGOING("ongoing"),
        SUCCESS("success"),
        FAILURE("failure"),
        UNKNOWN("")
    }

    private fun userHasNotStartedChallenge(): Boolean {
        return userState == UserState.UNSTARTED
    }

    fun challengeIsOngoing(): Boolean {
        return state == State.ONGOING
    }

    /**
     * Mapped the same way as userState on each read: "finished" gives FINISHED, while any other
     * unlisted string gives UNKNOWN.
     */
    val state: State
        get() = when (stateString) {
            State.ONGOING.state -> State.ONGOING
            State.FINISHED.state -> State.FINISHED
            else -> State.UNKNOWN
        }

    /**
     * True only when the challenge is ongoing, the user is UNSTARTED, and the id is not marked
     * hidden. PopUpManager is queried before these checks, even when they already fail.
     */
    fun showStartCard(context: Context): Boolean {
        val currentChallengeHidden = PopUpManager.isCurrentChallengeHidden(context, id)
        return challengeIsOngoing() && userHasNotStartedChallenge() && !currentChallengeHidden
    }

    fun userHasFailed(): Boolean {
        return userState == UserState.FAILURE
    }

    /**
     * UNSTARTED and UNKNOWN both count as not started, so an unrecognized user_state makes this
     * and the success and failure checks all false.
     */
    fun userHasStarted(): Boolean {
        return listOf(UserState.ONGOING, UserState.FAILURE, UserState.SUCCESS).contains(userState)
    }

    fun userHasSucceeded(): Boolean {
        return userState == UserState.SUCCESS
    }
}
