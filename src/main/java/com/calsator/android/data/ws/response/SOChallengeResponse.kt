/*
 * Models the challenge response that Gson fills from JSON, mapping snake_case keys through
 * SerializedName and marked Serializable; challenges is a var so shuffleChallenges can replace it.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

// Challenge API call response
data class SOChallengeResponse(
        val id: Int,
        val state: String,
        @SerializedName("start_at") val startAt: Date,
        @SerializedName("end_at") val endAt: Date,
        @SerializedName("logo_image_url") val logo: String,
        val title: String,
        val description: String,
        @SerializedName("foreground_color") val foregroundColor: String,
        @SerializedName("background_color") val backgroundColor: String,
        var challenges: List<SOChallenge>
) : Serializable {

    /**
     * Random reordering: shuffled() returns a new list, so references taken earlier keep the old
     * order.
     */
    fun shuffleChallenges() {
        challenges = challenges.shuffled()
    }

}
