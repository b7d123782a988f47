/*
 * Suspends while the team API returns the teams data response, unchanged.
 */
package com.calsator.ui.features.team.information

import com.calsator.data.remote.dtos.responses.TeamDataResponse
import com.calsator.data.remote.networking.NetworkManager

private suspend fun fetchTeamsData(): TeamDataResponse {
    return NetworkManager.teamAPI.getTeamsData()
}
