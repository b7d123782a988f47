package com.calsator.data.remote.pusher

import W4.c_2
import W4.d_2
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager

class PusherConf(impersonatedAllowed: Boolean = false) {

    val url = "https://api.teamapp.example/v2.2/pusher/auth/"
    val appKey = "YOUR_PUSHER_APP_KEY"
    val cluster = "eu"

    /**
     * The team id is read once, when the object is built, so a later team switch needs a new
     * PusherConf.
     */
    val authorizer: c_2 = c_2(
        url,
        d_2(hashMapOf("team_id" to UserDataManager.getCurrentTeamId().toString()))
    ).apply {
        // The request headers are fixed here and are not refreshed for the lifetime of this
        // authorizer.
        c(NetworkManager.getRequestHeaders(impersonatedAllowed = impersonatedAllowed))
    }
}
