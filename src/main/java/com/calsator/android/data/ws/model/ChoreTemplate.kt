package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

/**
 * An icon offered for new chores (TeamDataResponse "chores"), also a row of the chore templates
 * table.
 */
data class ChoreTemplate(
    @SerializedName("icon_name") val iconName: String,
    @SerializedName("icon_url") val iconUrl: String
)
