package com.calsator.android.ad.container

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.calsator.android.ad.SENativeAd

/**
 * Event sheet ad with [NativeCustomFormatAd] from DFP and [EventSheetAd].
 *
 * @param nativeAd is the DFP custom template ad.
 * @param ad is the data needed to show event sheet ad.
 */
class EventSheetAdIntegrated(
    val nativeAd: NativeCustomFormatAd?,
    val ad: EventSheetAd?
) : SENativeAd()
