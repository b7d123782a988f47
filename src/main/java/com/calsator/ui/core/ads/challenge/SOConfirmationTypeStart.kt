/*
 * Start confirmation variant carrying an end date, forwarding imageUrl to SOConfirmationType.
 */
package com.calsator.ui.core.ads.challenge

import java.util.Date

data class SOConfirmationTypeStart(
    override val imageUrl: String,
    val endAt: Date
) : SOConfirmationType(imageUrl = imageUrl)
