/*
 * Loads one native ad for a location the caller picks. Services are tried in list order, and those
 * that refuse the location are skipped without a request. The first successful ad goes straight to
 * the listener.
 */
package com.calsator.android.ad.mediator

import android.content.Context
import com.calsator.android.ad.AdLocation
import com.calsator.android.ad.NativeAdListener
import com.calsator.android.ad.SENativeAd
import com.calsator.android.ad.services.CalsaTorAdService

class NativeAdMediator(services: List<CalsaTorAdService>,
                       private val context: Context,
                       private val location: AdLocation,
                       private val listener: NativeAdListener) {
  private val servicesIterator = services.iterator()

  private fun tryNextService() {
    if (!servicesIterator.hasNext()) {
      listener.didFailToLoadAd()
      return
    }
    val service = servicesIterator.next()
    // Skipping recurses synchronously, so a long run of refusing services ends in didFailToLoadAd
    // on the calling thread.
    if (!service.canDisplayAdForLocation(location)) {
      tryNextService()
      return
    }
    service.loadAdForLocation(context, location, object : NativeAdListener {
      override fun didFailToLoadAd() {
        tryNextService()
      }

      override fun didLoadNativeAd(ad: SENativeAd) {
        listener.didLoadNativeAd(ad)
      }
    })
  }

  fun start() {
    tryNextService()
  }
}
