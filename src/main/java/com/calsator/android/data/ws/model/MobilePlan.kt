/*
 * Holds the plan identifiers listed under the JSON key "android", with equality by array content.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

data class MobilePlan(
    @SerializedName("android")
    val plans: Array<String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MobilePlan

        // Without contentEquals, two plans with identical strings in separate arrays would differ,
        // since arrays compare by identity.
        if (!plans.contentEquals(other.plans)) return false

        return true
    }

    override fun hashCode(): Int {
        return plans.contentHashCode()
    }
}
