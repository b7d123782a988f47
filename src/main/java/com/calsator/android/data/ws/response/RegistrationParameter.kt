/*
 * Gson-mapped registration settings; both Int fields may be null, while autoReminder is non-null.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

/**
 * waitingListLimit is read from the "selection_limit" key.
 */
data class RegistrationParameter(@SerializedName("auto_register_hours_before_start") var autoRegistrationHours: Int?,
                                 @SerializedName("selection_limit") var waitingListLimit: Int?,
                                 @SerializedName("auto_reminder") var autoReminder: Boolean) {}
