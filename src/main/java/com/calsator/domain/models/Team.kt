/*
 * Defines the Team model and four extensions that turn a nullable team's plan into a background
 * drawable, a theme color, a color resource and a title string. All four test in the same order: a
 * club plan on a team with a club, then free trial, then premium, and otherwise a grey or free
 * fallback. Team answers permission questions by looking for keys in its "_links" map. It sorts by
 * name, with a null name treated as an empty string.
 */
package com.calsator.domain.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calsator.android.R
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.themes.goldPremium
import com.calsator.ui.core.themes.lightGrey
import com.calsator.ui.core.themes.purpleClub
import com.calsator.ui.core.utils.isNotNull
import com.google.gson.annotations.SerializedName
import com.calsator.data.remote.dtos.responses.SOChallengeData
import com.calsator.domain.models.players.Player

/**
 * Order matters here: a club plan on a team whose club is null skips the first branch and falls to
 * the free trial, premium or fallback checks. A null team or subscription reaches the final
 * branch.
 */
@DrawableRes
fun Team?.getPlanBackground() = if (this?.currentSubscription?.plan?.isClub.isTrue() && this?.club.isNotNull()) {
    R.drawable.background_radius_purple_light
} else if (this?.currentSubscription?.plan?.isFreeTrial.isTrue()) {
    R.drawable.background_radius_grey_light
} else if (this?.currentSubscription?.plan?.isPremium.isTrue()) {
    R.drawable.background_radius_gold_light
} else {
    R.drawable.background_radius_grey_light
}

/**
 * Uses the same branch order as getPlanBackground, but returns theme color values rather than
 * resource ids.
 */
fun Team?.getPlanColor() = if (this?.currentSubscription?.plan?.isClub.isTrue() && this?.club.isNotNull()) {
    purpleClub
} else if (this?.currentSubscription?.plan?.isFreeTrial.isTrue()) {
    lightGrey
} else if (this?.currentSubscription?.plan?.isPremium.isTrue()) {
    goldPremium
} else {
    lightGrey
}

/**
 * Same branches again, mapped to text color resources; the free trial and fallback cases share the
 * grey color.
 */
@ColorRes
fun Team?.getPlanColorRes() = if (this?.currentSubscription?.plan?.isClub.isTrue() && this?.club.isNotNull()) {
    R.color.textPurpleColor
} else if (this?.currentSubscription?.plan?.isFreeTrial.isTrue()) {
    R.color.textGreyColor
} else if (this?.currentSubscription?.plan?.isPremium.isTrue()) {
    R.color.textYellowColor
} else {
    R.color.textGreyColor
}

/**
 * Unlike the other three extensions, the fallback title (free plan) differs from the free trial
 * title.
 */
@StringRes
fun Team?.getPlanTitle() = if (this?.currentSubscription?.plan?.isClub.isTrue() && this?.club.isNotNull()) {
    R.string.subscription_plans_club_title
} else if (this?.currentSubscription?.plan?.isFreeTrial.isTrue()) {
    R.string.subscription_plans_free_trial
} else if (this?.currentSubscription?.plan?.isPremium.isTrue()) {
    R.string.club_plan_choice_upgrade_premium_title
} else {
    R.string.subscription_plans_free_plan
}

/**
 * Fields declared var can be changed after parsing. Data-class equality covers every constructor
 * property, while compareTo looks only at name, so two different teams with the same name compare
 * as 0.
 */
data class Team(

    var id: Int = 0,

    val name: String? = null,

    @SerializedName("short_name")
    val shortName: String? = null,

    @SerializedName("full_name")
    val fullName: String? = null,

    @SerializedName("slug_name")
    val slugName: String? = null,

    val gender: String? = null,

    val country: Country? = null,

    val logo: Logo? = null,

    @SerializedName("year_of_creation")
    val yearOfCreation: String? = null,

    val sport: Sport? = null,

    val format: SportFormat? = null,

    var me: Player? = null,

    @SerializedName("sponsor_information")
    val sponsor: TeamSponsor? = null,

    @SerializedName("age_range")
    val ageRange: String? = null,

    @SerializedName("age_category")
    val ageCategory: AgeCategory? = null,

    @SerializedName("practice_level")
    val practiceLevel: String? = null,

    @SerializedName("team_group_type")
    val groupType: String? = null,

    @SerializedName("default_stadium")
    val defaultStadium: Stadium? = null,

    val location: Stadium? = null,

    val timezone: String? = null,

    val email: String? = null,

    @SerializedName("phone_number")
    val phoneNumber: String? = null,

    @SerializedName("is_impersonated")
    var isImpersonating: Boolean = false,

    @SerializedName("invitation_data")
    val invitationData: InvitationData? = null,

    @SerializedName("mobile_plans")
    val mobilePlans: MobilePlan? = null,

    @SerializedName("current_subscription")
    var currentSubscription: Subscription? = null,

    @SerializedName("profile_challenges")
    var profileChallenges: List<SOChallengeData>? = null,

    @SerializedName("_links")
    private val allowedActions: Map<String, Action>? = null,

    @SerializedName("current_season")
    var season: Season? = null,

    @SerializedName("has_deal_advertising")
    var hasDealAdvertising: Boolean? = null,

    @SerializedName("total_unread_comments")
    var totalUnreadComments: Int? = null,

    val club: Club? = null,

    ) : Comparable<Team> {

    // Each permission is true only when its key is in the links map; a null map gives false.
    fun getCanDelete(): Boolean = allowedActions?.containsKey("delete_team") ?: false
    fun getCanReadCurrentSubscriptions(): Boolean = allowedActions?.containsKey("read_current_subscription") ?: false
    fun getCanUpdate(): Boolean = allowedActions?.containsKey("update_team") ?: false
    fun getCanUpdateSubscription(): Boolean = allowedActions?.containsKey("update_subscription_plan") ?: false

    // Returns the 168x168 logo URL, or "" when the logo or that size is missing.
    fun getLogoUrl(): String = logo?.size168x168 ?: ""
    // Gender codes: "b" means coed and "f" means female; null or any other value makes both checks
    // false.
    fun isCoedTeam(): Boolean = "b" == gender
    fun isFemaleTeam(): Boolean = "f" == gender
    // Matches on id, impersonation flag and the current player's profile id. The same team seen
    // through another profile, or while impersonating, counts as different.
    fun isExactlySameTeamAs(otherTeam: Team): Boolean {
        return this.id == otherTeam.id && this.isImpersonating == otherTeam.isImpersonating && this.me?.profileId == otherTeam.me?.profileId
    }

    // A team with a club returns true at once. Otherwise the result is the plan's own check, or
    // false when the subscription or plan is missing.
    fun isPremium(): Boolean {
        // Teams belonging to a club are always premium
        if (club.isNotNull()) {
            return true
        }
        return currentSubscription?.plan?.isPremium() ?: false
    }

    // String.compareTo compares UTF-16 code units, so "Zebra" sorts before "apple".
    override fun compareTo(other: Team): Int {
        return name.orEmpty().compareTo(other.name.orEmpty())
    }
}
