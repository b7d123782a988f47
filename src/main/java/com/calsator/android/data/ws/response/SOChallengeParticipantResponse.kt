package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson fills these fields by reflection, so a non-null type here does not stop a missing field
 * from arriving as null.
 */
data class SOChallengeParticipantResponse(
        val id: Int,
        @SerializedName("start_at") val startAt: Date, // start date and time
        @SerializedName("end_at") val endAt: Date, // end date and time
        val title: String, // challenge title
        @SerializedName("state") val stateString: String, // 'ongoing' | 'finished'
        @SerializedName("user_state") val userStateString: String, // 'unstarted' | 'ongoing' | 'success' | 'failure'
        @SerializedName("unstarted") val unstartedData: SOChallengeUnstartedData?, // data related to unstarted state
        @SerializedName("progress") val progressData: SOChallengeProgressData?, // data related to progress state
        @SerializedName("finished") val finishedData: SOChallengeFinishedData? // data related to finished state
) {

    // Challenge State
    val state: State
        get() = when (stateString) {
            // The match is exact and case-sensitive, so "Ongoing" or any other value falls through
            // to UNKNOWN rather than failing.
            State.ONGOING.state -> State.ONGOING
            State.FINISHED.state -> State.FINISHED
            else -> State.UNKNOWN
        }

    // Returns true if the state is ongoing
    fun challengeIsOngoing(): Boolean {
        // An unknown or missing state counts as not ongoing.
        return state == State.ONGOING
    }

    // User state
    private val userState: UserState
        get() = when (userStateString) {
            // Computed on each read from the raw string, so the result always follows
            // userStateString and is never cached.
            UserState.UNSTARTED.state -> UserState.UNSTARTED
            UserState.ONGOING.state -> UserState.ONGOING
            UserState.FAILURE.state -> UserState.FAILURE
            UserState.SUCCESS.state -> UserState.SUCCESS
            else -> UserState.UNKNOWN
        }

    // Returns true if the user has not started the challenge yet
    fun userHasNotStartedChallenge(): Boolean {
        return userState == UserState.UNSTARTED
    }

    // Returns true if the user has failed the challenge
    fun userHasFailed(): Boolean {
        return userState == UserState.FAILURE
    }

    // Returns true if the user has succeeded the challenge
    fun userHasSucceeded(): Boolean {
        return userState == UserState.SUCCESS
    }

    // State
    enum class State(val state: String) {
        ONGOING("ongoing"),
        FINISHED("finished"),
        /**
         * The empty string also matches a blank server value, and both map to UNKNOWN.
         */
        UNKNOWN("")
    }

    // User Challenge state
    enum class UserState(val state: String) {
        UNSTARTED("unstarted"),
        ONGOING("ongoing"),
        SUCCESS("success"),
        FAILURE("failure"),
        UNKNOWN("")
    }

}
