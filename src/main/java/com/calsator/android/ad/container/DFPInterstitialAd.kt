/*
 * Wraps an Ad Manager interstitial ad and passes its team id to SEInterstitialAd.
 */
package com.calsator.android.ad.container

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.calsator.android.ad.SEInterstitialAd

class DFPInterstitialAd(
    val ad: AdManagerInterstitialAd,
    teamId: Int
) : SEInterstitialAd(teamId)
