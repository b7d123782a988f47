package com.calsator.android.ad.container

import com.google.android.gms.ads.nativead.NativeAd
import com.calsator.android.ad.SENativeAd

/**
 * Event sheet ad with [NativeAd] from AdMob.
 *
 * @param nativeAd is the AdMob ad from publisher.
 */
class EventSheetAdAdMob(
    val nativeAd: NativeAd?
) : SENativeAd()
