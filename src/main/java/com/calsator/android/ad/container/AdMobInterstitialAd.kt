/*
 * Wraps an AdMob interstitial ad and passes its team id to SEInterstitialAd.
 */
package com.calsator.android.ad.container

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.calsator.android.ad.SEInterstitialAd

class AdMobInterstitialAd(
    val ad: InterstitialAd,
    teamId: Int
) : SEInterstitialAd(teamId)
