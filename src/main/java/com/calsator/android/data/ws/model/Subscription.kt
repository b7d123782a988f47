/*
 * Holds a subscription's plan, profile, member count and period strings, which default to "". The
 * private _links map names the permitted actions, and canUpgradePlan reads it. Equality ignores
 * the id, profile, auto-renew flag, countdown and links.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName
import com.calsator.android.utils.isTrue

data class Subscription(
    val plan: Plan?,
    val profile: Profile?,
    @SerializedName("members_count") val membersCount: Int = 0,
    @SerializedName("is_auto_renew") val autoRenew: Boolean = false,
    val id: Int = 0,
    @SerializedName("blocking_countdown") val blockingCountdown: String = "",
    @SerializedName("start_at") val startAt: String = "",
    @SerializedName("end_at") val endAt: String = "",
    @SerializedName("_links") private val allowedActions: Map<String, Action>? = null
) {
    fun canUpgradePlan(): Boolean {
        // Only the presence of the key matters; the Action value stored under it is not read.
        return allowedActions?.containsKey("update_subscription_plan").isTrue()
    }

    // Equality only considers the plan, the member count and the subscription period.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Subscription

        if (plan != other.plan) return false
        if (membersCount != other.membersCount) return false
        if (startAt != other.startAt) return false
        if (endAt != other.endAt) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing only the plan is consistent with equals, because any two equal subscriptions
        // share a plan.
        return plan?.hashCode() ?: 0
    }
}
