/*
 * Team record for Gson, mapping the JSON key short_name to shortName, with a logo.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import com.calsator.domain.models.Logo

data class DeleteAccountTeam(
    val id: Int,
    @SerializedName("short_name")
    val shortName: String,
    val name: String,
    val logo: Logo
)
