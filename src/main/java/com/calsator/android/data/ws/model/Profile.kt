/*
 * Holds a user profile read from JSON by Gson, with @SerializedName mapping the snake_case keys
 * onto fields. Two computed properties derive values: the avatar URL from the nested image, and a
 * status enum from the raw health-check string.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and keys absent
 * from the JSON keep these defaults. dateOfBirth and allowedActions are private, so outside code
 * sees them only through equals, hashCode, toString and copy.
 */
data class Profile(
    var id: Int = 0,
    @SerializedName("full_name") var fullName: String = "",
    var avatar: Image = Image(),
    @SerializedName("first_name") val firstName: String = "",
    @SerializedName("last_name") val lastName: String = "",
    val email: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("activated_at") val activatedAt: String? = null,
    @SerializedName("date_of_birth") private val dateOfBirth: String? = null,
    val weight: String? = null,
    val height: String? = null,
    @SerializedName("default_language") val defaultLanguage: String? = null,
    val gender: String? = null,
    @SerializedName("profile_display_good_deals") val hasGoodDeals: Boolean? = null,
    @SerializedName("is_recipient") var isRecipient: Boolean? = null,
    val parents: List<Player>? = null,
    @SerializedName("analytics_id") val analyticsId: String? = null,
    @SerializedName("health_check_status") val healthCheck: String? = null,
    @SerializedName("_links") private val allowedActions: Map<String, Action>? = null
) {

    /**
     * URL to display profile avatar.
     */
    val avatarUrl
        get() = avatar.size120

    /**
     * Returns current [HealthCheckStatus] for this member. Based on key value of [healthCheck] property.
     * If none of the other [HealthCheckStatus] keys matches [healthCheck] property, [HealthCheckStatus.DISABLED] is returned.
     *
     * @return [HealthCheckStatus]
     */
    val healthCheckStatus
        get() =
            when (healthCheck) {
                // Matching is exact, case-sensitive string equality: "valid" gives VALID, while
                // "Valid" or null falls through to DISABLED.
                HealthCheckStatus.UNKNOWN.key -> HealthCheckStatus.UNKNOWN
                HealthCheckStatus.VALID.key -> HealthCheckStatus.VALID
                HealthCheckStatus.INVALID.key -> HealthCheckStatus.INVALID
                else -> HealthCheckStatus.DISABLED
            }


    /**
     * The getter above never compares against DISABLED's key, so a raw "null" string reaches
     * DISABLED only through the fallback branch.
     */
    enum class HealthCheckStatus(val key: String) {
        DISABLED("null"), UNKNOWN("unknown"), VALID("valid"), INVALID("invalid")

    }
}
