package com.calsator.android.ad.container

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.calsator.android.ad.SENativeAd

/**
 * Event sheet ad with [NativeCustomFormatAd] from DFP.
 *
 * @param nativeAd is the DFP custom template ad.
 */
class EventSheetAdImage(
    val nativeAd: NativeCustomFormatAd?
) : SENativeAd()
