/*
 * Club as read from JSON, with derived values: canUpdateClub when _links holds "update_club",
 * logoUrl falling back to an empty string without a logo, isBlocked when subscription is
 * "club_free_plan".
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

data class Club(
    val id: Int,
    val name: String,
    val url: String,
    val logo: Logo? = null,
    val subscription: String? = null,
    @SerializedName("is_impersonated") val isImpersonated: Boolean? = null,
    @SerializedName("_links") private val allowedActions: Map<String, Action>? = null,
) {
    val canUpdateClub: Boolean
        get() = allowedActions?.containsKey("update_club") ?: false

    val logoUrl: String
        get() = logo?.size168x168 ?: ""

    val isBlocked get() = subscription == "club_free_plan"
}
