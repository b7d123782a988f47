/*
 * Groups the permission settings for event grades, man of the event and player grades, each under
 * its own JSON key.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

data class EventVotingParameters(
    @SerializedName("event_grade") val eventGrade: EventPermissionConfiguration,
    @SerializedName("man_of_event") val manOfEvent: EventPermissionConfiguration,
    @SerializedName("player_grade") val playerGrade: EventPermissionConfiguration,
)
