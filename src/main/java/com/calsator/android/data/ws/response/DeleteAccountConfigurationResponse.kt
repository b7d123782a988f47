/*
 * Gson model for account-deletion settings: a Facebook flag, the teams under last_admin_teams, and
 * the delete reason labels.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.data.ws.model.Label

data class DeleteAccountConfigurationResponse(
    @SerializedName("is_facebook") val isFacebook: Boolean,
    @SerializedName("last_admin_teams") val adminTeams: List<DeleteAccountTeam>,
    @SerializedName("delete_reasons") val deleteReason : List<Label>
)
