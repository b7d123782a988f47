/*
 * Holds a team as Gson parses it from a web-service payload, with JSON keys mapped by
 * SerializedName and most properties written only through deserialization. Derived getters read
 * nested logo, gender and subscription data. The can* checks test whether the server listed an
 * action under _links. Equality uses a fixed subset of fields, and three nullable-receiver
 * extensions pick a plan drawable, colour and label from the subscription's plan flags.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName
import com.calsator.android.R
import com.calsator.android.data.ws.response.SOChallengeData
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isTrue

class Team {
    /**
     * Properties with private set are never assigned in this class; Gson writes the backing fields
     * directly, so deserialization is their only source.
     */
    @SerializedName("age_category")
    var ageCategory: AgeCategory? = null
        private set

    @SerializedName("age_range")
    var ageRange: String? = null
        private set

    /**
     * Keyed by action label; only the presence of a key is checked, and the Action values are
     * never read here.
     */
    @SerializedName("_links")
    private var allowedActions: Map<String, Action>? = null

    var club: Club? = null
        private set

    var country: Country? = null
        private set

    /**
     * Publicly settable, unlike most properties; isPremium and all three plan extensions read its
     * plan.
     */
    @SerializedName("current_subscription")
    var currentSubscription: Subscription? = null

    @SerializedName("default_stadium")
    var defaultStadium: Stadium? = null
        private set

    var email: String? = null
        private set

    var format: SportFormat? = null

    @SerializedName("full_name")
    var fullName: String? = null
        private set

    var gender: String? = null
        private set

    @SerializedName("team_group_type")
    var groupType: String? = null
        private set

    @SerializedName("has_deal_advertising")
    var hasDealAdvertising: Boolean = false

    /**
     * Nullable, so an absent key leaves it null, and equals treats null as different from false.
     */
    @SerializedName("has_health_check_capability")
    var hasHealthCheck: Boolean? = null

    var id: Int = 0

    @SerializedName("invitation_data")
    var invitationData: InvitationData? = null
        private set

    @SerializedName("is_impersonated")
    var isImpersonating: Boolean = false

    var location: Stadium? = null
        private set

    var logo: Logo? = null
        private set

    var me: Player? = null

    @SerializedName("mobile_plans")
    var mobilePlans: MobilePlan? = null
        private set

    var name: String? = null
        private set

    @SerializedName("phone_number")
    var phoneNumber: String? = null
        private set

    @SerializedName("practice_level")
    var practiceLevel: String? = null
        private set

    @SerializedName("profile_challenge")
    var profileChallenge: SOChallengeData? = null

    @SerializedName("current_season")
    var season: Season? = null

    @SerializedName("short_name")
    var shortName: String? = null
        private set

    @SerializedName("slug_name")
    var slugName: String? = null
        private set

    @SerializedName("sponsor_information")
    var sponsor: TeamSponsor? = null
        private set

    var sport: Sport? = null
        private set

    var timezone: String? = null
        private set

    @SerializedName("total_unread_comments")
    var totalUnreadComments: Int? = null

    @SerializedName("year_of_creation")
    var yearOfCreation: String? = null
        private set

    /**
     * Precondition: logo must be non-null, because the !! throws NullPointerException otherwise.
     */
    val logoUrl: String
        get() = logo!!.size168x168

    /**
     * An exact, case-sensitive match: a gender of "B" or null makes both this and isFemaleTeam
     * false.
     */
    val isCoedTeam: Boolean
        get() = "b" == gender

    val isFemaleTeam: Boolean
        get() = "f" == gender

    /**
     * A null subscription or plan gives false instead of throwing.
     */
    val isPremium: Boolean
        get() = currentSubscription?.plan?.isPremium ?: false

    // An action is allowed when the server sent a link for it
    private fun isAllowed(label: String): Boolean {
        val allowedActions = this.allowedActions
        return allowedActions != null && allowedActions.containsKey(label)
    }

    /**
     * Each can* check is true only when _links held that exact key; with no map at all, every
     * check is false.
     */
    fun canDeleteTeam(): Boolean = isAllowed("delete_team")

    fun canReadCurrentSubscriptions(): Boolean = isAllowed("read_current_subscription")

    fun canUpdateSubscriptionPlan(): Boolean = isAllowed("update_subscription_plan")

    fun canUpdateTeam(): Boolean = isAllowed("update_team")

    /**
     * Compares the same fields that hashCode mixes in, so equal Teams hash alike.
     */
    override fun equals(other: Any?): Boolean {
        // Reference equality returns early; the class check rejects null and objects of any other
        // type.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Team

        // Only these seven fields count, so Teams that differ in club, logo or fullName still
        // compare equal.
        if (id != other.id) return false
        if (name != other.name) return false
        if (sport != other.sport) return false
        if (isImpersonating != other.isImpersonating) return false
        if (mobilePlans != other.mobilePlans) return false
        if (currentSubscription != other.currentSubscription) return false
        if (hasHealthCheck != other.hasHealthCheck) return false

        return true
    }

    /**
     * Mixes in only the fields that equals compares. Every nullable field adds 0 when null, so a
     * Team with only an id hashes to the id times 31 to the sixth power, with Int overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (sport?.hashCode() ?: 0)
        result = 31 * result + isImpersonating.hashCode()
        result = 31 * result + (mobilePlans?.hashCode() ?: 0)
        result = 31 * result + (currentSubscription?.hashCode() ?: 0)
        result = 31 * result + (hasHealthCheck?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // A null fullName gives an empty string rather than "null".
        return fullName ?: ""
    }
}

/**
 * Checks run in order and the first match wins; a club plan counts only when club is set. For
 * example, isClub and isPremium both true with club null gives the premium background. Falling
 * through every check gives the free background, the same one a free trial gets.
 */
fun Team?.getPlanBackground(): Int {
    return if (this?.currentSubscription?.plan?.isClub.isTrue() && this?.club.isNotNull()) {
        R.drawable.bg_team_plan_club
    } else if (this?.currentSubscription?.plan?.isFreeTrial.isTrue()) {
        R.drawable.bg_team_plan_free
    } else if (this?.currentSubscription?.plan?.isPremium.isTrue()) {
        R.drawable.bg_team_plan_premium
    } else {
        R.drawable.bg_team_plan_free
    }
}

/**
 * Uses exactly the same conditions in the same order as getPlanBackground, so the colour and the
 * background always pick the same plan case.
 */
fun Team?.getPlanColor(): Int {
    return if (this?.currentSubscription?.plan?.isClub.isTrue() && this?.club.isNotNull()) {
        R.color.team_plan_club
    } else if (this?.currentSubscription?.plan?.isFreeTrial.isTrue()) {
        R.color.team_plan_free
    } else if (this?.currentSubscription?.plan?.isPremium.isTrue()) {
        R.color.team_plan_premium
    } else {
        R.color.team_plan_free
    }
}

/**
 * Same order again, but falling through every check gives the standard label, while background and
 * colour show free for that case.
 */
fun Team?.getPlanTitle(): Int {
    return if (this?.currentSubscription?.plan?.isClub.isTrue() && this?.club.isNotNull()) {
        R.string.label_club
    } else if (this?.currentSubscription?.plan?.isFreeTrial.isTrue()) {
        R.string.label_free_trial
    } else if (this?.currentSubscription?.plan?.isPremium.isTrue()) {
        R.string.label_premium
    } else {
        R.string.label_standard
    }
}
