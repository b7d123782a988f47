/*
 * Holds the assets decoded from a lineup ad: required images with the main image's declared size,
 * an optional foreground, header gradient colour strings and optional tracking URLs.
 */
package com.calsator.android.ad.container

import android.graphics.drawable.Drawable

data class LineupAd(
    val mainImage: Drawable,
    val mainImageWidth: Int,
    val mainImageHeight: Int,
    val lineupBackgroundImage: Drawable,
    val lineupForegroundImage: Drawable?,
    val headerGradientStart: String,
    val headerGradientEnd: String,
    val impressionTrackingUrls: List<String>?
)
