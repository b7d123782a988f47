/*
 * Describes a subscription plan from the web service, and derives club, trial and upgrade
 * eligibility from its slug name and premium flag. equals and hashCode use four fields and leave
 * out maxNumberOfMembers, so plans that differ only in member limit are equal.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName
import com.calsator.android.utils.isTrue

data class Plan(
    @SerializedName("has_advertising")
    val hasAdvertising: Boolean,
    val name: String,
    @SerializedName("slug_name")
    val slugName: String?,
    @SerializedName("is_premium")
    val isPremium: Boolean = false,
    @SerializedName("max_number_of_member")
    val maxNumberOfMembers: Int = 0
) {

    /**
     * A club plan can never go premium. Other plans can when they are not premium or are on a free
     * trial; e.g. a premium plan with slug "trial_plan" still returns true.
     */
    fun canGoPremium(): Boolean = !isClub && (!isPremium || isFreeTrial)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Plan

        if (hasAdvertising != other.hasAdvertising) return false
        if (name != other.name) return false
        if (slugName != other.slugName) return false
        if (isPremium != other.isPremium) return false

        return true
    }

    /**
     * Uses the same four fields as equals, so equal plans get the same hash; a null slugName adds
     * 0.
     */
    override fun hashCode(): Int {
        var result = hasAdvertising.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (slugName?.hashCode() ?: 0)
        result = 31 * result + isPremium.hashCode()
        return result
    }

    /**
     * This is a substring match, so any slug containing "club" counts.
     */
    val isClub: Boolean
        get() = slugName?.contains("club").isTrue()

    /**
     * Matches "trial_plan" anywhere in the slug name.
     */
    val isFreeTrial: Boolean
        get() = slugName?.contains("trial_plan").isTrue()
}
