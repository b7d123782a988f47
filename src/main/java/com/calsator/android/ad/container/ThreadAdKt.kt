/*
 * Turns a custom-format native ad into a ThreadAd. Unlike the lineup decoder, no asset is
 * required. Missing texts become empty strings, and a missing icon, date or URL list stays null.
 * Only a thrown exception makes it return null.
 */
@file:JvmName("ThreadAdKt")

package com.calsator.android.ad.container

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.calsator.android.ad.AdIconEffect
import com.calsator.android.ad.AdManager
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.parseToList

fun NativeCustomFormatAd.decodeToThreadAd(): ThreadAd? {
    try {
        val icon = getImage(AdManager.ICON)?.uri
        val title = getText(AdManager.TITLE)?.toString() ?: ""
        val subtitle = getText(AdManager.SUBTITLE)?.toString() ?: ""
        // A missing tag asset counts as shown, since null is not equal to "0".
        val displayAdTag = getText(AdManager.NATIVE_ADS_DISPLAY_TAG) != "0"
        val impressionTrackingUrls = getText(AdManager.IMPRESSION_TRACKING_URLS)?.toString()?.parseToList()
        // Unknown or missing effect values fall back to AdIconEffect.None.
        val iconEffect = when (getText(AdManager.ICON_EFFECT)) {
            "round" -> AdIconEffect.ROUND
            "4-radius" -> AdIconEffect.RADIUS_4
            else -> AdIconEffect.None
        }
        val date = getText(AdManager.DATE)?.toString()?.let { LocaleUtils.getApiDateFromString(it) }

        return ThreadAd(
            icon,
            iconEffect,
            title,
            subtitle,
            date,
            displayAdTag,
            impressionTrackingUrls
        )
    } catch (e: Exception) {
        return null
    }
}
