package com.calsator.ui.features.team.information

import com.calsator.data.remote.networking.NetworkManager
import okhttp3.MultipartBody

/**
 * Uploads the new team logo through the team API service.
 */
private suspend fun uploadTeamLogo(part: MultipartBody.Part) {
    // Returns nothing; a failed upload surfaces only as a thrown exception.
    NetworkManager.teamAPI.updateTeamLogo(logo = part)
}
