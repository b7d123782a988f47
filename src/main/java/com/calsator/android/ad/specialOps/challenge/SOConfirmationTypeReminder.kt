/*
 * Reminder confirmation data: an image URL passed up to SOConfirmationType, plus an end date.
 */
package com.calsator.android.ad.specialOps.challenge

import java.util.Date

data class SOConfirmationTypeReminder(
    override val imageUrl: String,
    val endAt: Date
) : SOConfirmationType(imageUrl)
