package com.calsator.ui.features.player.profile

import com.calsator.data.remote.api.PlayerAPI
import com.calsator.data.remote.dtos.responses.ProfileResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager

/**
 * Request the profile response for the current profile.
 * @return Fetched profile response.
 */
suspend fun fetchProfileResponse(): ProfileResponse {
    // The player id is read from UserDataManager each time the function is called, so a profile
    // switch changes what the next fetch returns.
    return NetworkManager.playerAPI.getProfileStats(
        playerId = UserDataManager.currentProfileId
    )
}
