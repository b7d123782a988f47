package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

/**
 * A team chore (v2.1/teams/{teamId}/chores/), also a row of the chores table; count is how many
 * times it was assigned, when the server sends it.
 */
data class Chore(
    val id: Int,
    val name: String,
    @SerializedName("icon_name") val iconName: String,
    @SerializedName("icon_url") val iconUrl: String,
    val count: Int? = null
)
