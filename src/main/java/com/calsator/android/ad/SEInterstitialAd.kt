package com.calsator.android.ad

/**
 * An interstitial container tied to the team it was loaded for.
 */
abstract class SEInterstitialAd(val teamId: Int) {
	var displayState: AdDisplayState = AdDisplayState.NEVER_PRESENTED
}
