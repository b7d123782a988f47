/*
 * A team's sponsor: a name and slug are required, and the interstitial is optional.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName

data class TeamSponsor(
    val name: String,
    @SerializedName("slug_name")
    val slugName: String,
    val interstitial: TeamSponsorInterstitial? = null
)
