/*
 * Carries the two arguments of the challenge detail screen, the whole challenge response and the
 * chosen challenge, across navigation. toBundle and toSavedStateHandle write each value under the
 * keys "challengeResponse" and "challenge", and fromBundle and fromSavedStateHandle read them back
 * under the same keys, so renaming a key on one side breaks the other. Each value is stored as
 * Parcelable if its class implements it, else as Serializable, else the call throws
 * UnsupportedOperationException. Reading fails with IllegalArgumentException when a key is missing
 * or holds null, because both arguments are non-null.
 */
package com.calsator.android.ad.specialOps.challenge

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calsator.android.data.ws.response.SOChallenge
import com.calsator.android.data.ws.response.SOChallengeResponse
import java.io.Serializable

/**
 * Both properties are non-null, and each read path below enforces that before it constructs an
 * instance.
 */
data class SOChallengeDetailFragmentArgs(
    val challengeResponse: SOChallengeResponse,
    val challenge: SOChallenge
) : NavArgs {
    /**
     * The compiler cannot prove these casts succeed, so the warning is suppressed. The
     * isAssignableFrom check ahead of each cast decides at runtime which cast actually runs.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
            result.putParcelable("challengeResponse", this.challengeResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
            result.putSerializable("challengeResponse", this.challengeResponse as Serializable)
        } else {
            throw UnsupportedOperationException(SOChallengeResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The second argument goes through the same three-way check on its own. If that check
        // throws, the partly filled bundle is dropped along with the exception.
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

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Uses the same branching as toBundle but writes into a SavedStateHandle, which takes
        // either kind of value through set.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
            result.set("challengeResponse", this.challengeResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
            result.set("challengeResponse", this.challengeResponse as Serializable)
        } else {
            throw UnsupportedOperationException(SOChallengeResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SOChallenge::class.java)) {
            result.set("challenge", this.challenge as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SOChallenge::class.java)) {
            result.set("challenge", this.challenge as Serializable)
        } else {
            throw UnsupportedOperationException(SOChallenge::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SOChallengeDetailFragmentArgs {
            // Sets the class loader before any read, so the bundle can rebuild the app's own
            // classes when it unparcels the stored values.
            bundle.classLoader = SOChallengeDetailFragmentArgs::class.java.classLoader
            val __challengeResponse : SOChallengeResponse?
            if (bundle.containsKey("challengeResponse")) {
                // Either interface is enough here, since bundle.get returns whatever was stored
                // and the cast restores the type.
                if (Parcelable::class.java.isAssignableFrom(SOChallengeResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
                    // A value of some other type under this key makes this cast throw
                    // ClassCastException.
                    __challengeResponse = bundle.get("challengeResponse") as SOChallengeResponse?
                } else {
                    throw UnsupportedOperationException(SOChallengeResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that exists but maps to null is rejected just like a missing key, though
                // with a different message.
                if (__challengeResponse == null) {
                    throw IllegalArgumentException("Argument \"challengeResponse\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"challengeResponse\" is missing and does not have an android:defaultValue")
            }
            val __challenge : SOChallenge?
            if (bundle.containsKey("challenge")) {
                if (Parcelable::class.java.isAssignableFrom(SOChallenge::class.java) ||
                        Serializable::class.java.isAssignableFrom(SOChallenge::class.java)) {
                    __challenge = bundle.get("challenge") as SOChallenge?
                } else {
                    throw UnsupportedOperationException(SOChallenge::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__challenge == null) {
                    throw IllegalArgumentException("Argument \"challenge\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"challenge\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both values were found and are non-null.
            return SOChallengeDetailFragmentArgs(__challengeResponse, __challenge)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SOChallengeDetailFragmentArgs {
            // Unlike fromBundle, this sets no class loader. Values come back through get with the
            // same presence and null checks.
            val __challengeResponse : SOChallengeResponse?
            if (savedStateHandle.contains("challengeResponse")) {
                if (Parcelable::class.java.isAssignableFrom(SOChallengeResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(SOChallengeResponse::class.java)) {
                    __challengeResponse = savedStateHandle.get<SOChallengeResponse?>("challengeResponse")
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
            // The challenge key is read under the same rules as the response above, and it is
            // checked only after the response has passed.
            val __challenge : SOChallenge?
            if (savedStateHandle.contains("challenge")) {
                if (Parcelable::class.java.isAssignableFrom(SOChallenge::class.java) ||
                        Serializable::class.java.isAssignableFrom(SOChallenge::class.java)) {
                    __challenge = savedStateHandle.get<SOChallenge?>("challenge")
                } else {
                    throw UnsupportedOperationException(SOChallenge::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__challenge == null) {
                    throw IllegalArgumentException("Argument \"challenge\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"challenge\" is missing and does not have an android:defaultValue")
            }
            return SOChallengeDetailFragmentArgs(__challengeResponse, __challenge)
        }
    }
}
