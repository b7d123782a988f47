/*
 * Carries the challenge response between navigation destinations and converts it to and from a
 * Bundle or SavedStateHandle under the key "challengeResponse". Each direction checks at runtime
 * whether SOChallengeResponse is Parcelable, then Serializable, and stores or reads it through the
 * matching call, throwing UnsupportedOperationException if it is neither. Reading back requires
 * the key to be present and its value to be non-null, and otherwise throws
 * IllegalArgumentException, since the argument has no default.
 */
package com.calsator.android.ad.specialOps.challenge

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calsator.android.data.ws.response.SOChallengeResponse
import java.io.Serializable

data class SOChallengeChoiceFragmentArgs(
  val challengeResponse: SOChallengeResponse
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried first, so a type implementing both interfaces is written as Parcelable.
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

  /**
   * Same type checks as toBundle, but the value goes into a fresh SavedStateHandle under the same
   * key.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
      result.set("challengeResponse", this.challengeResponse as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
      result.set("challengeResponse", this.challengeResponse as Serializable)
    } else {
      throw UnsupportedOperationException(SOChallengeResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SOChallengeChoiceFragmentArgs {
      // Uses this class's loader so that a parcelled SOChallengeResponse can be rebuilt when the
      // value is read.
      bundle.setClassLoader(SOChallengeChoiceFragmentArgs::class.java.getClassLoader())
      val __challengeResponse : SOChallengeResponse?
      if (bundle.containsKey("challengeResponse")) {
        if (Parcelable::class.java.isAssignableFrom(SOChallengeResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
          // The cast throws ClassCastException if some other non-null type is stored under the
          // key.
          __challengeResponse = bundle.get("challengeResponse") as SOChallengeResponse?
        } else {
          throw UnsupportedOperationException(SOChallengeResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null still fails, because the argument is declared non-null.
        if (__challengeResponse == null) {
          throw IllegalArgumentException("Argument \"challengeResponse\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key is rejected outright, because no default value exists to fall back on.
        throw IllegalArgumentException("Required argument \"challengeResponse\" is missing and does not have an android:defaultValue")
      }
      return SOChallengeChoiceFragmentArgs(__challengeResponse)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SOChallengeChoiceFragmentArgs {
      val __challengeResponse : SOChallengeResponse?
      if (savedStateHandle.contains("challengeResponse")) {
        if (Parcelable::class.java.isAssignableFrom(SOChallengeResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
          __challengeResponse = savedStateHandle["challengeResponse"]
        } else {
          throw UnsupportedOperationException(SOChallengeResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__challengeResponse == null) {
          throw IllegalArgumentException("Argument \"challengeResponse\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"challengeResponse\" is missing and does not have an android:defaultValue")
      }
      return SOChallengeChoiceFragmentArgs(__challengeResponse)
    }
  }
}
