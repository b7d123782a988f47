/*
 * Holds a user profile as read from JSON. Gson matches the snake_case keys to properties through
 * SerializedName, and fields without the annotation use their own names. The computed avatarUrl
 * reads from the nested avatar.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName
import com.calsator.domain.models.players.Player

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. A key
 * absent from the JSON keeps its default, so accountIsVerified reads true rather than null when
 * "is_verified" is missing.
 */
data class Profile(
        var id: Int = 0,
        @SerializedName("full_name")
        var fullName: String = "",
        var avatar: Image = Image(),
        @SerializedName("first_name")
        val firstName: String = "",
        @SerializedName("last_name")
        val lastName: String = "",
        val email: String? = null,
        @SerializedName("phone_number")
        val phoneNumber: String? = null,
        @SerializedName("activated_at")
        val activatedAt: String? = null,
        @SerializedName("date_of_birth")
        val dateOfBirth: String? = null,
        val weight: String? = null,
        val height: String? = null,
        @SerializedName("default_language")
        val defaultLanguage: String? = null,
        val gender: String? = null,
        @SerializedName("profile_display_good_deals")
        val hasGoodDeals: Boolean? = null,
        @SerializedName("profile_display_origin_survey")
        val displayOriginSurvey: Boolean? = null,
        @SerializedName("is_recipient")
        var isRecipient: Boolean? = null,
        val parents: List<Player>? = null,
        @SerializedName("analytics_id")
        val analyticsId: String? = null,
        @SerializedName("is_verified")
        val accountIsVerified: Boolean? = true,
        @SerializedName("email_verification_deferment")
        val accountIsNotBlocked: Boolean? = null,
        @SerializedName("_links")
        private val allowedActions: Map<String, Action>? = null
) {
    /**
     * Has no backing field and is computed on each read, so it follows any reassignment of the
     * mutable avatar. Being declared outside the constructor, it is left out of equals, copy and
     * toString.
     */
    val avatarUrl: String
        get() = avatar.size120
}
