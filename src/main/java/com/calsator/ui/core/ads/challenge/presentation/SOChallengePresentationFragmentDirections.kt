/*
 * Creates navigation actions leaving the challenge presentation screen: one goes to the choice
 * screen and one to the detail screen. Each companion factory wraps its arguments in a private
 * data class that implements NavDirections. That class's arguments getter builds a new Bundle on
 * every read and stores each value under a fixed key. Whether a value is stored as Parcelable or
 * Serializable is decided at runtime from its declared class. A type that implements neither
 * interface therefore fails only when the Bundle is read, not when the action is created.
 */
package com.calsator.ui.core.ads.challenge.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calsator.R
import com.calsator.data.remote.dtos.responses.SOChallenge
import com.calsator.data.remote.dtos.responses.SOChallengeResponse
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to get these actions.
 */
class SOChallengePresentationFragmentDirections private constructor() {

    private data class ActionSOChallengePresentationFragmentToSOChallengeChoiceFragment(
        val challengeResponse: SOChallengeResponse,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_SOChallengePresentationFragment_to_SOChallengeChoiceFragment
        /**
         * The keys are fixed strings, so whatever reads this Bundle must use the same names.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check uses the declared class, not the instance. Parcelable wins when a type
                // implements both interfaces.
                if (Parcelable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
                    result.putParcelable("challengeResponse", this.challengeResponse as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
                    result.putSerializable("challengeResponse", this.challengeResponse as Serializable)
                } else {
                    throw UnsupportedOperationException(SOChallengeResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Carries two values. Because it is a data class, two actions with equal arguments compare
     * equal.
     */
    private data class ActionSOChallengePresentationFragmentToSOChallengeDetailFragment(
        val challengeResponse: SOChallengeResponse,
        val challenge: SOChallenge,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_SOChallengePresentationFragment_to_SOChallengeDetailFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
                    result.putParcelable("challengeResponse", this.challengeResponse as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
                    result.putSerializable("challengeResponse", this.challengeResponse as Serializable)
                } else {
                    throw UnsupportedOperationException(SOChallengeResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This is handled separately from the response. If either type fails its check,
                // the whole getter throws and no Bundle is returned.
                if (Parcelable::class.java.isAssignableFrom(SOChallenge::class.java)) {
                    result.putParcelable("challenge", this.challenge as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SOChallenge::class.java)) {
                    result.putSerializable("challenge", this.challenge as Serializable)
                } else {
                    throw UnsupportedOperationException(SOChallenge::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * The factories return the NavDirections interface, so the private classes stay hidden
         * from callers.
         */
        public fun actionSOChallengePresentationFragmentToSOChallengeChoiceFragment(challengeResponse: SOChallengeResponse):
                NavDirections = ActionSOChallengePresentationFragmentToSOChallengeChoiceFragment(challengeResponse)

        public fun actionSOChallengePresentationFragmentToSOChallengeDetailFragment(challengeResponse: SOChallengeResponse,
                challenge: SOChallenge): NavDirections =
                ActionSOChallengePresentationFragmentToSOChallengeDetailFragment(challengeResponse,
                challenge)
    }
}
