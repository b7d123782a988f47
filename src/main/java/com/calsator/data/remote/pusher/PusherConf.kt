/*
 * Holds one Pusher client's cluster, app key and HTTP authorizer, which sends the current team id
 * and the app's request headers to the auth endpoint. Both values are read once, when the object
 * is built.
 */
package com.calsator.data.remote.pusher

import com.pusher.client.util.HttpAuthorizer
import com.pusher.client.util.UrlEncodedConnectionFactory
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager

class PusherConf(impersonatedAllowed: Boolean = false) {

    val url = "https://api.teamapp.example/v2.2/pusher/auth/"
    val appKey = "YOUR_PUSHER_APP_KEY"
    val cluster = "eu"

    val authorizer: HttpAuthorizer = HttpAuthorizer(
        url,
        UrlEncodedConnectionFactory(hashMapOf("team_id" to UserDataManager.getCurrentTeamId().toString()))
    ).apply {
        setHeaders(NetworkManager.getRequestHeaders(impersonatedAllowed = impersonatedAllowed))
    }
}
