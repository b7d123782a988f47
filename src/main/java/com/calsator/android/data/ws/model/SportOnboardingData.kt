/*
 * Wraps the optional featured_formats label array from onboarding JSON. Equality and hashing use
 * the array's contents, so two instances parsed from the same payload compare equal.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

data class SportOnboardingData(
    @SerializedName("featured_formats") val featuresFormats: Array<Label>?
) {

    // Arrays are compared by content rather than by identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SportOnboardingData

        // A null array equals only another null array. A null array never equals an empty one.
        if (featuresFormats != null) {
            if (other.featuresFormats == null) return false
            if (!featuresFormats.contentEquals(other.featuresFormats)) return false
        } else if (other.featuresFormats != null) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses the contents, matching equals.
        return featuresFormats?.contentHashCode() ?: 0
    }
}
