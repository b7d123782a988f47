package com.calsator.android.ad

/**
 * A native ad container whose display state starts as never presented.
 */
abstract class SENativeAd {
	var displayState: AdDisplayState = AdDisplayState.NEVER_PRESENTED
}
