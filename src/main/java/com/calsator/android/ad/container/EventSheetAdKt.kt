@file:JvmName("EventSheetAdKt")

package com.calsator.android.ad.container

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.calsator.android.ad.AdIconEffect
import com.calsator.android.utils.parseToList

/**
 * Only a thrown exception yields null, since every field has a fallback. An icon effect other than
 * "round" or "4-radius", or none at all, gives AdIconEffect.None.
 */
fun NativeCustomFormatAd.decodeToEventSheetAd(): EventSheetAd? = try {
    EventSheetAd(
        iconUri = this.getImage("icon")?.uri,
        title = this.getText("title")?.toString() ?: "",
        subtitle = this.getText("subtitle")?.toString() ?: "",
        cta = this.getText("cta")?.toString() ?: "",
        impressionTrackingUrls = this.getText("impression_tracking_urls")?.toString()
            ?.parseToList(),
        iconEffect = when(this.getText("icon_effect")) {
            "round" -> AdIconEffect.ROUND
            "4-radius" -> AdIconEffect.RADIUS_4
            else -> AdIconEffect.None
        }
    )
} catch (e: Exception) { null }
