@file:JvmName("LineupAdDFPKt")

package com.calsator.android.ad.container

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.parseToList
import com.calsator.android.utils.toSafeInt

fun NativeCustomFormatAd.decodeToLineupAd(): LineupAd? {
    try {
        // A missing main image or background aborts decoding, since the lineup cannot be drawn
        // without them.
        val mainImage = getImage("main_image")?.drawable ?: return null
        // Absent or non-numeric sizes become 0 rather than failing the whole ad.
        val mainImageWidth = getText("main_image_width")?.toString()?.toSafeInt() ?: 0
        val mainImageHeight = getText("main_image_height")?.toString()?.toSafeInt() ?: 0

        val lineupBackground = getImage("lineup_background_image")?.drawable ?: return null
        // Gradient colours default to black when the ad omits them.
        val headerGradientStart = getText("header_gradient_start")?.toString() ?: "#000000"
        val headerGradientEnd = getText("header_gradient_end")?.toString() ?: "#000000"
        // Stays null, not empty, when the ad sends no tracking URLs.
        val impressionTrackingUrls = getText("impression_tracking_urls")?.toString()?.parseToList()
        // The foreground image is optional and only read when the ad declares it
        val lineupForegroundImage = if (availableAssetNames?.contains("lineup_foreground_image").isTrue()) {
            getImage("lineup_foreground_image")?.drawable
        } else {
            null
        }

        return LineupAd(
            mainImage,
            mainImageWidth,
            mainImageHeight,
            lineupBackground,
            lineupForegroundImage,
            headerGradientStart,
            headerGradientEnd,
            impressionTrackingUrls
        )
    } catch (e: Exception) {
        // Any exception during asset reading yields null, same as a missing required image.
        return null
    }
}
