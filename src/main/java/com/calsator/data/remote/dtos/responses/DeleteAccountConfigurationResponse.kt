/*
 * Gives the account-deletion settings parsed by Gson: a Facebook flag, the teams listed under
 * last_admin_teams, and the delete reasons.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import com.calsator.domain.models.Label

data class DeleteAccountConfigurationResponse(
    @SerializedName("is_facebook") val isFacebook: Boolean,
    @SerializedName("last_admin_teams") val adminTeams: List<DeleteAccountTeam>,
    @SerializedName("delete_reasons") val deleteReason: List<Label>
)
