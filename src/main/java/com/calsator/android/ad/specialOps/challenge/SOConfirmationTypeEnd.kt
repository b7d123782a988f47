/*
 * Confirmation variant for a finished challenge, with its success flag and finish data.
 */
package com.calsator.android.ad.specialOps.challenge

import com.calsator.android.data.ws.response.SOChallengeFinishedData

data class SOConfirmationTypeEnd(
    override val imageUrl: String,
    val isSuccess: Boolean,
    val finishedData: SOChallengeFinishedData
) : SOConfirmationType(imageUrl)
