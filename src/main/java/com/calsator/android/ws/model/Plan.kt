/*
 * Describes a subscription plan's advertising and premium flags, read from JSON.
 */
package com.calsator.android.ws.model

import com.google.gson.annotations.SerializedName

data class Plan(
    @SerializedName("has_advertising")
    val hasAdvertising: Boolean,
    @SerializedName("is_premium")
    val isPremium: Boolean = false,
)
