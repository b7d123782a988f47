/*
 * Reminder confirmation variant carrying an end date; imageUrl is forwarded to SOConfirmationType.
 */
package com.calsator.ui.core.ads.challenge

import java.util.Date

data class SOConfirmationTypeReminder(
    override val imageUrl: String,
    val endAt: Date
) : SOConfirmationType(imageUrl = imageUrl)
