/*
 * Defines the contract every ad backend implements: say which screen locations it serves, load
 * native or interstitial ads and report results only through listener callbacks, and accept
 * targeting values for later requests.
 */
package com.calsator.android.ad.services

import android.content.Context
import com.calsator.android.ad.AdLocation
import com.calsator.android.ad.AdTargetingKey
import com.calsator.android.ad.InterstitialAdListener
import com.calsator.android.ad.NativeAdListener

abstract class CalsaTorAdService {

    abstract fun canDisplayAdForLocation(location: AdLocation): Boolean

    abstract fun loadAdForLocation(context: Context, location: AdLocation, listener: NativeAdListener)

    abstract fun loadInterstitialAd(context: Context, listener: InterstitialAdListener)

    abstract fun setTargetingInformation(key: AdTargetingKey, value: Any?)
}
