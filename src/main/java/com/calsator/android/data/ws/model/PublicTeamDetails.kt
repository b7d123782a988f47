/*
 * Holds the publicly visible details of a team, with Gson mapping the JSON keys onto its fields.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

/**
 * Only coaches has a default, and it stays null when the list is absent.
 */
data class PublicTeamDetails(
    val id: Int,
    @SerializedName("short_name") val shortName: String,
    val name: String,
    val logo: Logo,
    @SerializedName("web_url") val webUrl: String,
    @SerializedName("is_youth") val isYouth: Boolean,
    @SerializedName("coaches_names") val coaches: List<String>? = null
)
