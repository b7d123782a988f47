package com.calsator.android.ad.container

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.calsator.android.ad.SENativeAd

/**
 * Calendar ad with [NativeCustomFormatAd] from DFP.
 *
 * @param nativeAd is the DFP custom template ad.
 */
class CalendarAdImage(
    val nativeAd: NativeCustomFormatAd?
) : SENativeAd()
