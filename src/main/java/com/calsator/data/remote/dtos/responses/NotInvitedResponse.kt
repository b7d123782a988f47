/*
 * Gson maps this response onto a roles list of Group and a groups list that it reads from the JSON
 * key members.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import com.calsator.domain.models.Group

data class NotInvitedResponse(
    val roles: List<Group>,
    @SerializedName("members")
    val groups: List<PlayerGroup>
)
