/*
 * Holds the single URL of a sponsor interstitial nested in TeamSponsor.
 */
package com.calsator.android.data.ws.model

data class TeamSponsorInterstitial(
    val url: String
)
