/*
 * Holds the Pusher key, cluster and channel-auth settings, and builds an authorizer whose auth
 * requests carry the team id read at construction as a form parameter and headers fetched without
 * impersonation.
 */
package com.calsator.android.pusher

import com.calsator.android.data.network.NetworkManager
import com.calsator.android.manager.UserDataManager
import com.pusher.client.util.HttpAuthorizer
import com.pusher.client.util.UrlEncodedConnectionFactory

class PusherConf {
    val url: String = "https://api.teamapp.example/v2.2/pusher/auth/"
    val appKey: String = "YOUR_PUSHER_APP_KEY"
    val cluster: String = "eu"
    val authorizer: HttpAuthorizer = HttpAuthorizer(
        url,
        UrlEncodedConnectionFactory(hashMapOf("team_id" to UserDataManager.currentTeamId.toString()))
    ).apply {
        setHeaders(NetworkManager.getRequestHeaders(impersonatedAllowed = false))
    }
}
