/*
 * Holds a team read from JSON; every property except currentSubscription has a private setter.
 * Derived getters reach into the nested logo, member profile and subscription plan.
 */
package com.calsator.android.ws.model

import com.google.gson.annotations.SerializedName

class Team {
    var id: Int = 0
        private set
    var name: String? = null
        private set
    @SerializedName("full_name")
    var fullName: String? = null
        private set
    @SerializedName("slug_name")
    var slugName: String? = null
        private set
    @SerializedName("short_name")
    var shortName: String? = null
        private set
    @SerializedName("age_range")
    var ageRange: String? = null
        private set
    var gender: String? = null
        private set
    @SerializedName("team_group_type")
    var groupType: String? = null
        private set
    @SerializedName("year_of_creation")
    var yearOfCreation: String? = null
        private set
    var format: Sport.Format? = null
        private set
    var sport: Sport? = null
        private set
    var logo: Logo? = null
        private set
    var country: Country? = null
        private set
    @SerializedName("invitation_data")
    var invitationData: InvitationData? = null
        private set
    var me: Player? = null
        private set

    /**
     * This is the only property with a public setter, so code outside can replace the
     * subscription.
     */
    @SerializedName("current_subscription")
    var currentSubscription: Subscription? = null

    @SerializedName("is_impersonated")
    var isImpersonating: Boolean = false
        private set

    /**
     * Requires logo to be set; a null logo throws instead of returning.
     */
    val logoUrl: String
        get() = logo!!.size168x168

    val avatarUrl: String?
        get() = me?.profile?.avatarUrl

    /**
     * True only for the exact lowercase value "f"; null or "F" give false.
     */
    val isFemaleTeam: Boolean
        get() = "f" == gender

    val coaches: String
        get() = "-"

    override fun toString(): String {
        // Falls back to an empty string when fullName is null.
        return fullName ?: ""
    }

    fun isPremium(): Boolean {
        // A missing subscription or plan counts as not premium.
        return currentSubscription?.plan?.isPremium ?: false
    }
}
