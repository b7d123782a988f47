/*
 * Pairs a custom-format native ad with its decoded ThreadAd; either may be null.
 */
package com.calsator.android.ad.container

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.calsator.android.ad.SENativeAd

class ThreadsAdDFPThread(
    val nativeAd: NativeCustomFormatAd?,
    val ad: ThreadAd?
) : SENativeAd()
