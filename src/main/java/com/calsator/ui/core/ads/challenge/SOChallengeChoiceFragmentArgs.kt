/*
 * Carries the one required SOChallengeResponse argument for the challenge choice screen, and moves
 * it into and out of a Bundle or a SavedStateHandle under the key "challengeResponse". toBundle
 * and toSavedStateHandle write the value, and the companion's fromBundle and fromSavedStateHandle
 * read it back, so the key string must match in all four. Each method checks at run time whether
 * the SOChallengeResponse class is Parcelable or Serializable, with Parcelable taking priority. If
 * it is neither, the method throws UnsupportedOperationException. Reading also fails, with
 * IllegalArgumentException, when the key is absent or holds null.
 */
package com.calsator.ui.core.ads.challenge

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.calsator.data.remote.dtos.responses.SOChallengeResponse
import java.io.Serializable

/**
 * The only argument, and it has no default, so it must be supplied every time the screen is
 * opened.
 */
data class SOChallengeChoiceFragmentArgs(
    val challengeResponse: SOChallengeResponse
) : NavArgs {

    /**
     * Converts this argument object to a [Bundle].
     * @return A [Bundle]
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is always stored
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
            __result.putParcelable("challengeResponse", this.challengeResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
            __result.putSerializable("challengeResponse", this.challengeResponse as Serializable)
        } else {
            // The test is on the class, not on the value, so if SOChallengeResponse implements
            // neither interface this throws on every call.
            throw UnsupportedOperationException(
                    SOChallengeResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return __result
    }

    /**
     * Converts this argument object to a [SavedStateHandle].
     * @return A [SavedStateHandle]
     */
    fun toSavedStateHandle(): SavedStateHandle {
        // Uses the same key and the same Parcelable-first order as toBundle, so
        // fromSavedStateHandle reads back exactly what is written here.
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
            __result.set("challengeResponse", this.challengeResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
            __result.set("challengeResponse", this.challengeResponse as Serializable)
        } else {
            throw UnsupportedOperationException(
                    SOChallengeResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return __result
    }

    companion object {
        /**
         * @param bundle Bundle containing navigation arguments.
         *
         * Converts a [Bundle] to argument object.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SOChallengeChoiceFragmentArgs {
            // Setting the loader to this class's loader lets the Bundle find the app's
            // SOChallengeResponse class when it unparcels the stored value.
            bundle.classLoader = SOChallengeChoiceFragmentArgs::class.java.classLoader
            // Nullable because a present key can still hold null; the null case is rejected below
            // rather than passed to the non-null constructor.
            val challengeResponse : SOChallengeResponse?
            if (bundle.containsKey("challengeResponse")) {
                // Both storage routes are read back with the same untyped get, so one combined
                // check of the class is enough here.
                if (Parcelable::class.java.isAssignableFrom(SOChallengeResponse::class.java) || Serializable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
                    // get returns whatever object was stored under the key; if that object is of
                    // another type, this cast throws ClassCastException.
                    challengeResponse = bundle.get("challengeResponse") as SOChallengeResponse?
                    if (challengeResponse == null) {
                        throw IllegalArgumentException("Argument \"challengeResponse\" is marked as non-null but was passed a null value.") 
                    }
                } else {
                    throw UnsupportedOperationException(
                            SOChallengeResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // There is no default value to fall back on, so a missing key is an error rather
                // than an empty argument.
                throw IllegalArgumentException("Required argument \"challengeResponse\" is missing and does not have an android:defaultValue")
            }
            return SOChallengeChoiceFragmentArgs(challengeResponse)
        }

        /**
         * @param savedStateHandle SavedStateHandle containing navigation arguments. Argument object uses the
         * savedStateHandle to save its state.
         *
         * Converts a [SavedStateHandle] to argument object.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SOChallengeChoiceFragmentArgs {
            val challengeResponse : SOChallengeResponse?
            if (savedStateHandle.contains("challengeResponse")) {
                // The Parcelable and Serializable branches read the value in the same way; the
                // branch only decides whether the class qualifies at all.
                if (Parcelable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
                    challengeResponse = savedStateHandle.get<SOChallengeResponse>("challengeResponse")
                    if (challengeResponse == null) {
                        throw IllegalArgumentException("Argument \"challengeResponse\" is marked as non-null but was passed a null value")
                    }
                } else if (Serializable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
                    challengeResponse = savedStateHandle.get<SOChallengeResponse>("challengeResponse")
                    if (challengeResponse == null) {
                        throw IllegalArgumentException("Argument \"challengeResponse\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(
                            SOChallengeResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // As in fromBundle, an absent key fails here before any type check or read is
                // made.
                throw IllegalArgumentException("Required argument \"challengeResponse\" is missing and does not have an android:defaultValue")
            }
            return SOChallengeChoiceFragmentArgs(challengeResponse)
        }
    }
}
