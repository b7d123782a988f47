/*
 * Receives the result of an interstitial ad load.
 */
package com.calsator.android.ad

interface InterstitialAdListener {
	fun didLoadInterstitialAd(interstitialAd: SEInterstitialAd?)
	fun didDismissAd()
	fun didFailToLoadAd()
}
