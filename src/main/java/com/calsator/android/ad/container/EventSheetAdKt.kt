/*
 * Decodes a custom-format native ad into an EventSheetAd by reading each asset under its AdManager
 * key.
 */
@file:JvmName("EventSheetAdKt")

package com.calsator.android.ad.container

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.calsator.android.ad.AdIconEffect
import com.calsator.android.ad.AdManager
import com.calsator.android.utils.parseToList

/**
 * Missing texts become empty strings, and a missing icon leaves iconUri null. The effect is ROUND
 * when the text equals "round" and RADIUS_4 for "4-radius"; anything else, null included, gives
 * None. Any exception returns null.
 */
fun NativeCustomFormatAd.decodeToEventSheetAd(): EventSheetAd? = try {
    EventSheetAd(
        iconUri = this.getImage(AdManager.ICON)?.uri,
        title = this.getText(AdManager.TITLE)?.toString() ?: "",
        subtitle = this.getText(AdManager.SUBTITLE)?.toString() ?: "",
        cta = this.getText(AdManager.CTA)?.toString() ?: "",
        impressionTrackingUrls = this.getText(AdManager.IMPRESSION_TRACKING_URLS)?.toString()
            ?.parseToList(),
        iconEffect = when(this.getText(AdManager.ICON_EFFECT)) {
            "round" -> AdIconEffect.ROUND
            "4-radius" -> AdIconEffect.RADIUS_4
            else -> AdIconEffect.None
        }
    )
} catch (e: Exception) { null }
