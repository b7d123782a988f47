/*
 * Builds the navigation action from the challenge choice screen to the challenge detail screen,
 * carrying the chosen SOChallenge along with the SOChallengeResponse it belongs to. The outer
 * class cannot be created and the action class is private, so callers can only go through the
 * companion factory. The navigation library reads actionId and arguments from the NavDirections
 * that the factory returns. Each value is put in the Bundle under its own key, as Parcelable if
 * its class implements that, otherwise as Serializable. If a class implements neither, the
 * arguments getter throws UnsupportedOperationException.
 */
package com.calsator.ui.core.ads.challenge

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.calsator.data.remote.dtos.responses.SOChallenge
import com.calsator.data.remote.dtos.responses.SOChallengeResponse
import java.io.Serializable

class SOChallengeChoiceFragmentDirections private constructor() {
    /**
     * As a data class, two actions holding equal response and challenge values compare equal and
     * share a hash code.
     */
    private data class ActionSOChallengeChoiceFragmentToSOChallengeDetailFragment(
        val challengeResponse: SOChallengeResponse,
        val challenge: SOChallenge
    ) : NavDirections {
        override val actionId: Int = R.id.actionSOChallengeChoiceFragmentToSOChallengeDetailFragment

        /**
         * This is a getter with no backing field, so a new Bundle is built every time arguments is
         * read.
         */
        override val arguments: Bundle
            get() {
                val __result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
                    __result.putParcelable("challengeResponse", this.challengeResponse as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
                    __result.putSerializable("challengeResponse", this.challengeResponse as Serializable)
                } else {
                    throw UnsupportedOperationException(SOChallengeResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(SOChallenge::class.java)) {
                    __result.putParcelable("challenge", this.challenge as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SOChallenge::class.java)) {
                    __result.putSerializable("challenge", this.challenge as Serializable)
                } else {
                    throw UnsupportedOperationException(SOChallenge::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __result
            }
    }

    companion object {
        fun actionSOChallengeChoiceFragmentToSOChallengeDetailFragment(
            challengeResponse: SOChallengeResponse,
            challenge: SOChallenge
        ): NavDirections =
                ActionSOChallengeChoiceFragmentToSOChallengeDetailFragment(challengeResponse, challenge)
    }
}
