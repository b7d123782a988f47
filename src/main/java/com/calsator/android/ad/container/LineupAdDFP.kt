/*
 * Pairs a custom-format native ad with its decoded LineupAd; either may be null.
 */
package com.calsator.android.ad.container

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.calsator.android.ad.SENativeAd

class LineupAdDFP(
    val nativeAd: NativeCustomFormatAd?,
    val ad: LineupAd?
) : SENativeAd()
