package com.calsator.android.broadcast

import com.calsator.android.data.ws.response.SOChallenge
import com.calsator.android.data.ws.response.SOChallengeResponse

/**
 * Implemented by whatever acts on a chosen challenge and its response.
 */
interface SOChallengeCallback {
    fun didChooseChallenge(challenge: SOChallenge,response: SOChallengeResponse)
}
