/*
 * Turns a custom-format native ad into an EventMVPAd by reading each asset under its AdManager
 * key.
 */
@file:JvmName("EventMVPAdKt")

package com.calsator.android.ad.container

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.calsator.android.ad.AdManager
import com.calsator.android.utils.parseToList

/**
 * Returns null if the logo or background drawable is missing or any read throws. A missing color
 * becomes "#FFFFFF", and tracking URLs stay null when absent.
 */
fun NativeCustomFormatAd.decodeToEventMVPAd(): EventMVPAd? {
    return try {
        EventMVPAd(
            logo = this.getImage(AdManager.LOGO)?.drawable ?: return null,
            backgroundImage = this.getImage(AdManager.BACKGROUND_IMAGE)?.drawable ?: return null,
            foregroundColor = this.getText(AdManager.FOREGROUND_COLOR)?.toString() ?: "#FFFFFF",
            impressionTrackingUrls = this.getText(AdManager.IMPRESSION_TRACKING_URLS)?.toString()
                ?.parseToList()
        )
    } catch (e: Exception) { null }
}
