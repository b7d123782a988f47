/*
 * Carries reminder email counts and the time of the next allowed reminder, mapped from snake_case
 * JSON keys.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * nextDate is nullable, so callers must handle a missing time, while the three counts are plain
 * Int values.
 */
data class ReminderInformation(
    @SerializedName("estimated_reminder_emails") val reminderEmails: Int,
    @SerializedName("next_authorised_reminder_at") val nextDate: Date?,
    @SerializedName("total_unactivated_member_emails") val memberEmails: Int,
    @SerializedName("total_unactivated_parent_emails") val parentEmails: Int
)
