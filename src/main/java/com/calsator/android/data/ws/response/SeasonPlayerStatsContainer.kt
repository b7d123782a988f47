/*
 * Bundles a player stats response with season and group strings, all reassignable.
 */
package com.calsator.android.data.ws.response

data class SeasonPlayerStatsContainer(
    var response: SeasonPlayerStatsResponse,
    var season: String,
    var group: String
)
