/*
 * Gson fills one list of permission strings for each resource kind in the reply, and multi-word
 * snake_case JSON keys are renamed to camelCase fields.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class PermissionsResponse(
    val team: List<String>,
    @SerializedName("team_season_member")
    val teamSeasonMember: List<String>,
    val stadium: List<String>,
    val chore: List<String>,
    @SerializedName("event_attendee")
    val eventAttendee: List<String>,
    @SerializedName("event_category")
    val eventCategory: List<String>,
    val thread: List<String>,
    val comment: List<String>,
    val event: List<String>,
)
