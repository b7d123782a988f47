/*
 * Requests the stadium list from the team API and returns its array response unchanged.
 */
package com.calsator.ui.features.team.information

import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.domain.models.Stadium

private suspend fun fetchStadiums(): ArrayResponse<Stadium> {
    return NetworkManager.teamAPI.getStadiums()
}
