/*
 * Holds the URL of the interstitial that a TeamSponsor may reference.
 */
package com.calsator.domain.models

data class TeamSponsorInterstitial(
    val url: String
)
