/*
 * Suspends while the team API returns the team record.
 */
package com.calsator.ui.features.team.information

import com.calsator.data.remote.networking.NetworkManager
import com.calsator.domain.models.Team

private suspend fun fetchTeam(): Team {
    return NetworkManager.teamAPI.getTeam()
}
