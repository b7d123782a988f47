/*
 * Receives the result of a native ad request.
 */
package com.calsator.android.ad

interface NativeAdListener {
	fun didLoadNativeAd(nativeAd: SENativeAd)
	fun didFailToLoadAd()
}
