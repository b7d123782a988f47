/*
 * Sponsor name, slug and optional interstitial, read from a Team's sponsor_information.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

data class TeamSponsor(
    val name: String,
    @SerializedName("slug_name")
    val slugName: String,
    val interstitial: TeamSponsorInterstitial? = null
)
