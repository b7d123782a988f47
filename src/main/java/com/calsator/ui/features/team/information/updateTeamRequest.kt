/*
 * Sends the field map to the team API update and returns the team.
 */
package com.calsator.ui.features.team.information

import com.calsator.data.remote.networking.NetworkManager
import com.calsator.domain.models.Team

private suspend fun updateTeamRequest(fields: Map<String, String>): Team {
    return NetworkManager.teamAPI.updateTeam(fields = fields)
}
