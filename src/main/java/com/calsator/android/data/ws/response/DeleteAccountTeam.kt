/*
 * Gson model of one team in the delete-account data, mapping the JSON key short_name to shortName.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.data.ws.model.Logo

data class DeleteAccountTeam(
    val id : Int,
    @SerializedName("short_name")
    val shortName : String,
    val name : String,
    val logo : Logo
)
