/*
 * Confirmation variant with a success flag and finish data, forwarding imageUrl to
 * SOConfirmationType.
 */
package com.calsator.ui.core.ads.challenge

import com.calsator.data.remote.dtos.responses.SOChallengeFinishedData

data class SOConfirmationTypeEnd(
    override val imageUrl: String,
    val isSuccess: Boolean,
    val finishedData: SOChallengeFinishedData
) : SOConfirmationType(imageUrl = imageUrl)
