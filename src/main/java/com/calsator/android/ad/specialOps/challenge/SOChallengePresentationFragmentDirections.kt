/*
 * Builds the navigation actions that leave the challenge presentation screen, one for the choice
 * screen and one for the detail screen. Each action is a private data class implementing
 * NavDirections, pairing a navigation graph action id with a Bundle of arguments. The companion
 * factories are the only way to create them. When the arguments are read, each value is stored as
 * Parcelable or Serializable under a key that the destination must read back with the same name.
 */
package com.calsator.android.ad.specialOps.challenge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calsator.android.R
import com.calsator.android.data.ws.response.SOChallenge
import com.calsator.android.data.ws.response.SOChallengeResponse
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class SOChallengePresentationFragmentDirections private constructor() {
  private data class ActionSOChallengePresentationFragmentToSOChallengeChoiceFragment(
    val challengeResponse: SOChallengeResponse
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_SOChallengePresentationFragment_to_SOChallengeChoiceFragment

    /**
     * Built fresh on every access. Parcelable is checked first, so a class implementing both
     * interfaces goes through putParcelable, and one implementing neither throws here rather than
     * when the direction is created.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
          result.putParcelable("challengeResponse", this.challengeResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
          result.putSerializable("challengeResponse",
              this.challengeResponse as Serializable)
        } else {
          throw UnsupportedOperationException(SOChallengeResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionSOChallengePresentationFragmentToSOChallengeDetailFragment(
    val challengeResponse: SOChallengeResponse,
    val challenge: SOChallenge
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_SOChallengePresentationFragment_to_SOChallengeDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
          result.putParcelable("challengeResponse", this.challengeResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
          result.putSerializable("challengeResponse",
              this.challengeResponse as Serializable)
        } else {
          throw UnsupportedOperationException(SOChallengeResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The challenge goes through the same check on its own, so the two arguments may be stored
        // by different mechanisms.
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
     * Returns the NavDirections interface, so callers never see the private data classes.
     */
    fun actionSOChallengePresentationFragmentToSOChallengeChoiceFragment(challengeResponse:
        SOChallengeResponse): NavDirections =
        ActionSOChallengePresentationFragmentToSOChallengeChoiceFragment(challengeResponse)

    fun actionSOChallengePresentationFragmentToSOChallengeDetailFragment(challengeResponse:
        SOChallengeResponse, challenge: SOChallenge): NavDirections =
        ActionSOChallengePresentationFragmentToSOChallengeDetailFragment(challengeResponse,
        challenge)
  }
}
