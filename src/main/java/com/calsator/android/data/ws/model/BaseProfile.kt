/*
 * Mutable minimal profile: id, full name read from "full_name", and avatar, each with a default.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

class BaseProfile(
    var id: Int = 0,
    @SerializedName("full_name") var fullName: String = "",
    var avatar: String = ""
)
