/*
 * Holds a subscription parsed by Gson from the JSON keys named in @SerializedName. Permissions
 * come only from which keys exist in the "_links" map. Equality compares only plan, membersCount,
 * startAt and endAt, and the hash uses only plan.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName
import com.calsator.ui.core.extensions.types.isTrue

data class Subscription(
    val plan: Plan?,
    val profile: Profile?,
    @SerializedName("members_count")
    val membersCount: Int = 0,
    @SerializedName("is_auto_renew")
    val autoRenew: Boolean = false,
    val id: Int = 0,
    @SerializedName("blocking_countdown")
    val blockingCountdown: String = "",
    @SerializedName("start_at")
    val startAt: String = "",
    @SerializedName("end_at")
    val endAt: String = "",
    @SerializedName("_links")
    private val allowedActions: Map<String, Action>? = null
) {

    /**
     * Only the presence of the "update_subscription_plan" key is checked; its Action value is
     * never read.
     */
    fun canUpgradePlan(): Boolean {
        return allowedActions?.containsKey("update_subscription_plan").isTrue()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Subscription

        // id, profile, autoRenew, blockingCountdown and the links are ignored, so subscriptions
        // differing only in those compare equal.
        if (plan != other.plan) return false
        if (membersCount != other.membersCount) return false
        if (startAt != other.startAt) return false
        if (endAt != other.endAt) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing only plan stays consistent with equals, because equal subscriptions must share a
        // plan; a null plan hashes to 0.
        return plan?.hashCode() ?: 0
    }
}
