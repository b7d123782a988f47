package com.calsator.android.ad.container

import com.google.android.gms.ads.nativead.NativeAd
import com.calsator.android.ad.SENativeAd

/**
 * Calendar ad with [NativeAd] from AdMob.
 *
 * @param nativeAd is the AdMob ad from publisher.
 */
class CalendarAdVideo(
    val nativeAd: NativeAd?
) : SENativeAd()
