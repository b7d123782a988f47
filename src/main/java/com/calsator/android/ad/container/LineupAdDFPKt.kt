/*
 * Turns a custom-format native ad into a LineupAd by reading named image and text assets. Missing
 * main or background images give null. Other absent assets fall back to defaults or null. Any
 * exception thrown while reading also gives null, so callers need only a null check.
 */
@file:JvmName("LineupAdDFPKt")

package com.calsator.android.ad.container

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.calsator.android.ad.AdManager
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.parseToList
import com.calsator.android.utils.toSafeInt

fun NativeCustomFormatAd.decodeToLineupAd(): LineupAd? {
    try {
        // The main and background images are required, and the function returns null without
        // either drawable.
        val mainImage = getImage(AdManager.MAIN_IMAGE)?.drawable ?: return null
        // A missing size asset yields 0.
        val mainImageWidth = getText(AdManager.MAIN_IMAGE_WIDTH)?.toString()?.toSafeInt() ?: 0
        val mainImageHeight = getText(AdManager.MAIN_IMAGE_HEIGHT)?.toString()?.toSafeInt() ?: 0

        val lineupBackground = getImage(AdManager.LINEUP_BACKGROUND_IMAGE)?.drawable ?: return null
        // When absent, both gradient ends default to the same colour string.
        val headerGradientStart = getText(AdManager.HEADER_GRADIENT_START)?.toString() ?: "#000000"
        val headerGradientEnd = getText(AdManager.HEADER_GRADIENT_END)?.toString() ?: "#000000"
        val impressionTrackingUrls = getText(AdManager.IMPRESSION_TRACKING_URLS)?.toString()?.parseToList()
        // The foreground image is optional and only read when the ad declares it
        val lineupForegroundImage = if (availableAssetNames?.contains(AdManager.LINEUP_FOREGROUND_IMAGE).isTrue()) {
            getImage(AdManager.LINEUP_FOREGROUND_IMAGE)?.drawable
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
        // An exception from asset access or parsing is swallowed and reported as a null ad.
        return null
    }
}
