/*
 * Holds whether an event setting is on, plus its edit and read permission strings.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

data class EventPermissionConfiguration(
    var activated: Boolean,
    @SerializedName("edit_permissions") var editPermission: String,
    @SerializedName("read_permissions") var readPermission: String
)
