/*
 * Holds registration settings that Gson fills from snake_case JSON keys.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

/**
 * Property waitingListLimit is read from the selection_limit key.
 */
data class RegistrationParameter(
    @SerializedName("auto_register_hours_before_start") var autoRegistrationHours: Int?,
    @SerializedName("selection_limit") var waitingListLimit: Int?,
    @SerializedName("auto_reminder") var autoReminder: Boolean,
    @SerializedName("hide_attendance") var hideAttendance: Boolean?,
)
