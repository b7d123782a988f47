/*
 * Immutable challenge record read from JSON by Gson, holding text plus card, details and alert
 * image URLs and color strings; implementing Serializable lets instances go through Java
 * serialization.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is non-nullable with no default; SerializedName renames each snake_case key,
 * while id, title, subtitle and description keep theirs.
 */
data class SOChallenge(val id: Int,
                       val title: String,
                       val subtitle: String,
                       val description: String,
                       @SerializedName("card_overflow_ratio") val cardOverflowRatio: Float,
                       @SerializedName("card_main_front_image_url") val cardMainImageFront: String,
                       @SerializedName("card_main_back_image_url") val cardMainImageBack: String,
                       @SerializedName("card_secondary_image_url") val cardSecondaryImage: String,
                       @SerializedName("card_background_color") val cardBackgroundColor: String,
                       @SerializedName("card_title_color") val cardTitleColor: String,
                       @SerializedName("card_subtitle_color") val cardSubtitleColor: String,
                       @SerializedName("details_main_image_url") val detailsMainImage: String,
                       @SerializedName("details_header_background_color") val detailsHeaderBackgroundColor: String,
                       @SerializedName("details_header_foreground_color") val detailsHeaderForegroundColor: String,
                       @SerializedName("alert_main_image_url") val alertMainImageUrl: String
): Serializable
