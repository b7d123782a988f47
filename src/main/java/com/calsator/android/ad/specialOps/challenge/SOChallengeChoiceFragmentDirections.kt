/*
 * Builds the navigation action that carries a challenge response and one chosen challenge from the
 * choice screen to the detail screen. The companion factory wraps both values in a private
 * NavDirections data class. Its arguments getter packs them into a Bundle under the keys
 * "challengeResponse" and "challenge".
 */
package com.calsator.android.ad.specialOps.challenge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calsator.android.R
import com.calsator.android.data.ws.response.SOChallenge
import com.calsator.android.data.ws.response.SOChallengeResponse
import java.io.Serializable

class SOChallengeChoiceFragmentDirections private constructor() {
  companion object {
    fun actionSOChallengeChoiceFragmentToSOChallengeDetailFragment(
      challengeResponse: SOChallengeResponse, challenge: SOChallenge
    ): NavDirections = ActionSOChallengeChoiceFragmentToSOChallengeDetailFragment(challengeResponse, challenge)
  }

  /**
   * As a data class, two actions are equal when both carried values are equal, and the class is
   * only reachable through the factory above.
   */
  private data class ActionSOChallengeChoiceFragmentToSOChallengeDetailFragment(
    public val challengeResponse: SOChallengeResponse,
    public val challenge: SOChallenge
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_SOChallengeChoiceFragment_to_SOChallengeDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check uses the declared class, not the runtime instance, so the branch is fixed per
        // type and Parcelable wins when a type is both. A type that is neither throws here, when
        // arguments is read, not when the action is built.
        if (Parcelable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
          result.putParcelable("challengeResponse", this.challengeResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
          result.putSerializable("challengeResponse", this.challengeResponse as Serializable)
        } else {
          throw UnsupportedOperationException(SOChallengeResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SOChallenge::class.java)) {
          result.putParcelable("challenge", this.challenge as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SOChallenge::class.java)) {
          result.putSerializable("challenge", this.challenge as Serializable)
        } else {
          throw UnsupportedOperationException(SOChallenge::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Each read of arguments builds a fresh Bundle.
        return result
      }
  }
}
