/*
 * Describes a challenge with its dates, logo, colours and list of sub-challenges, and implements
 * java.io.Serializable. The list is the only mutable property.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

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
): Serializable {

    /**
     * Assigns a new shuffled copy instead of reordering in place, so a list obtained earlier keeps
     * its order.
     */
    fun shuffleChallenges() {
        challenges = challenges.shuffled()
    }
}
