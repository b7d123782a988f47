/*
 * Describes one challenge read by Gson from JSON: its text plus image URLs and colour strings for
 * a card, a details header and an alert.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, which works because each property is an Int, Float or String; all are
 * declared non-null, yet Gson does not enforce that when a key is missing.
 */
data class SOChallenge(
    val id: Int,
    val title: String,
    val subtitle: String,
    val description: String,
    @SerializedName("card_overflow_ratio")
    val cardOverflowRatio: Float,
    @SerializedName("card_main_front_image_url")
    val cardMainImageFront: String,
    @SerializedName("card_main_back_image_url")
    val cardMainImageBack: String,
    @SerializedName("card_secondary_image_url")
    val cardSecondaryImage: String,
    @SerializedName("card_background_color")
    val cardBackgroundColor: String,
    @SerializedName("card_title_color")
    val cardTitleColor: String,
    @SerializedName("card_subtitle_color")
    val cardSubtitleColor: String,
    @SerializedName("details_main_image_url")
    val detailsMainImage: String,
    @SerializedName("details_header_background_color")
    val detailsHeaderBackgroundColor: String,
    @SerializedName("details_header_foreground_color")
    val detailsHeaderForegroundColor: String,
    @SerializedName("alert_main_image_url")
    val alertMainImageUrl: String,
) : Serializable
