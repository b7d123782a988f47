@file:JvmName("EventMVPAdKt")

package com.calsator.android.ad.container

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.calsator.android.utils.parseToList

/**
 * Returns null when the logo or background image is missing or decoding throws; a missing
 * foreground colour falls back to white.
 */
fun NativeCustomFormatAd.decodeToEventMVPAd(): EventMVPAd? {
    return try {
        EventMVPAd(
            logo = this.getImage("logo")?.drawable ?: return null,
            backgroundImage = this.getImage("background_image")?.drawable ?: return null,
            foregroundColor = this.getText("foreground_color")?.toString() ?: "#FFFFFF",
            impressionTrackingUrls = this.getText("impression_tracking_urls")?.toString()
                ?.parseToList()
        )
    } catch (e: Exception) { null }
}
