/*
 * Wraps an AdMob native ad, possibly null, as an SENativeAd.
 */
package com.calsator.android.ad.container

import com.google.android.gms.ads.nativead.NativeAd
import com.calsator.android.ad.SENativeAd

class ThreadsAdAdMobNative(val nativeAd: NativeAd?) : SENativeAd()
