/*
 * Pairs a custom-format native ad with its decoded EventMVPAd, and either one may be null.
 */
package com.calsator.android.ad.container

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.calsator.android.ad.SENativeAd

class EventMVPAdDFPIntegrated(
    val nativeAd: NativeCustomFormatAd?,
    val ad: EventMVPAd?
) : SENativeAd()
