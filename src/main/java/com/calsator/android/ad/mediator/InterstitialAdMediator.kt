/*
 * Loads one interstitial ad by walking the given services in list order until one accepts the
 * interstitial location and loads. The shared iterator keeps its position between attempts, so
 * each service is tried at most once. Calling start again resumes where the iterator stopped
 * rather than from the first service.
 */
package com.calsator.android.ad.mediator

import android.content.Context
import com.calsator.android.ad.AdLocation
import com.calsator.android.ad.InterstitialAdListener
import com.calsator.android.ad.SEInterstitialAd
import com.calsator.android.ad.services.CalsaTorAdService

class InterstitialAdMediator(
    services: List<CalsaTorAdService>,
    private val context: Context,
    private val listener: InterstitialAdListener
) {
    private val servicesIterator = services.iterator()

    private fun tryNextService() {
        if (!servicesIterator.hasNext()) {
            listener.didFailToLoadAd()
            return
        }
        val service = servicesIterator.next()
        if (!service.canDisplayAdForLocation(AdLocation.INTERSTITIAL)) {
            tryNextService()
            return
        }
        service.loadInterstitialAd(context, object : InterstitialAdListener {
            override fun didDismissAd() {
                listener.didDismissAd()
            }

            override fun didFailToLoadAd() {
                // Any failure from the current service moves on to the next, so the caller hears
                // didFailToLoadAd only once the list is used up.
                tryNextService()
            }

            override fun didLoadInterstitialAd(ad: SEInterstitialAd?) {
                listener.didLoadInterstitialAd(ad)
            }
        })
    }

    fun start() {
        tryNextService()
    }
}
