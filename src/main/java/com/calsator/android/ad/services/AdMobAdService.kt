/*
 * Provides ads through the Google Mobile Ads SDK: native ads for the calendar, thread list and
 * event sheet, plus a full-screen interstitial. Both load paths build their request from the
 * keyword list that setTargetingInformation fills, so keywords set beforehand apply to every later
 * request. Whether a location is allowed depends only on the current team's plan advertising flag.
 * Every outcome reaches the caller through the supplied listener.
 */
package com.calsator.android.ad.services

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.calsator.android.ad.AdLocation
import com.calsator.android.ad.AdTargetingKey
import com.calsator.android.ad.InterstitialAdListener
import com.calsator.android.ad.NativeAdListener
import com.calsator.android.ad.SENativeAd
import com.calsator.android.ad.container.AdMobInterstitialAd
import com.calsator.android.ad.container.CalendarAdAdMob
import com.calsator.android.ad.container.EventSheetAdAdMob
import com.calsator.android.ad.container.ThreadsAdAdMobNative
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.isTrue

class AdMobAdService : CalsaTorAdService() {
  /**
   * Replaced wholesale on each KEYWORDS targeting call and read by getRequest on every load.
   */
  private val keywords: MutableList<String> = mutableListOf()
  private fun getRequest(): AdRequest {
    val builder = AdRequest.Builder()
    keywords.forEach { builder.addKeyword(it) }
    return builder.build()
  }

  /**
   * The flag is read from the current team on each call, so a plan change affects the next check;
   * any other location is refused whatever the plan.
   */
  override fun canDisplayAdForLocation(location: AdLocation): Boolean {
    return when (location) {
      AdLocation.CALENDAR, AdLocation.THREAD_LIST, AdLocation.EVENT_SHEET, AdLocation.INTERSTITIAL ->
        UserDataManager.team?.currentSubscription?.plan?.hasAdvertising.isTrue()
      else -> false
    }
  }

  @SuppressLint("MissingPermission")
  override fun loadAdForLocation(context: Context, location: AdLocation,
                                 listener: NativeAdListener) {
    // Only these three native locations map to an ad unit; any other gives null, and the elvis
    // branch reports failure at once without sending a request.
    val adUnitId: String? = when (location) {
      AdLocation.CALENDAR -> "ADMOB_CALENDAR_AD_UNIT_ID"
      AdLocation.THREAD_LIST -> "ADMOB_THREAD_LIST_AD_UNIT_ID"
      AdLocation.EVENT_SHEET -> "ADMOB_EVENT_SHEET_AD_UNIT_ID"
      else -> null
    }
    adUnitId?.let {
      // Declared before the builder so the forNativeAd callback can read the built loader's
      // isLoading state; it is assigned only after build.
      var loader: AdLoader? = null
      val videoOptions = VideoOptions.Builder()
        .setStartMuted(true)
        .setCustomControlsRequested(false)
        .build()
      val adOptions = NativeAdOptions.Builder()
        .setVideoOptions(videoOptions)
        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
        .setMediaAspectRatio(2)
        .build()
      loader = AdLoader.Builder(context, it)
        .forNativeAd { nativeAd ->
          // Only deliver the ad once the loader has finished loading
          if (!loader?.isLoading.isTrue()) {
            var ad: SENativeAd? = null
            // Wraps the SDK ad in the container for its location; the else branch cannot be
            // reached here, because adUnitId is non-null only for these three.
            when (location) {
              AdLocation.CALENDAR -> ad = CalendarAdAdMob(nativeAd)
              AdLocation.THREAD_LIST -> ad = ThreadsAdAdMobNative(nativeAd)
              AdLocation.EVENT_SHEET -> ad = EventSheetAdAdMob(nativeAd)
              else -> {}
            }
            ad?.let { a ->
              listener.didLoadNativeAd(a)
            }
          }
        }
        .withAdListener(object : AdListener() {
          override fun onAdFailedToLoad(loadError: LoadAdError?) {
            loadError?.let { error -> super.onAdFailedToLoad(error) }
            listener.didFailToLoadAd()
          }
        })
        .withNativeAdOptions(adOptions)
        .build()
      loader?.loadAd(getRequest())
    } ?: listener.didFailToLoadAd()
  }

  override fun loadInterstitialAd(context: Context, listener: InterstitialAdListener) {
    // Captured when loading starts, so the wrapped ad carries that team even if the current team
    // changes before the callback.
    val teamId = UserDataManager.currentTeamId
    InterstitialAd.load(context, "ADMOB_INTERSTITIAL_AD_UNIT_ID", getRequest(),
      object : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(loadError: LoadAdError) {
          super.onAdFailedToLoad(loadError)
          listener.didFailToLoadAd()
        }

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
          super.onAdLoaded(interstitialAd)
          // The dismiss and show-failure callbacks are attached after the listener gets the ad,
          // and a show failure is reported through didFailToLoadAd, the same call used for load
          // failures.
          listener.didLoadInterstitialAd(AdMobInterstitialAd(interstitialAd, teamId))
          interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
              super.onAdDismissedFullScreenContent()
              listener.didDismissAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
              adError?.let { error -> super.onAdFailedToShowFullScreenContent(error) }
              listener.didFailToLoadAd()
            }
          }
        }
      })
  }

  /**
   * Other keys are ignored. A KEYWORDS value clears the old list even when obj is null, null
   * entries are dropped, and the new keywords apply only to requests built afterwards.
   */
  override fun setTargetingInformation(key: AdTargetingKey, obj: Any?) {
    if (key == AdTargetingKey.KEYWORDS) {
      keywords.clear()
      (obj as List<String?>?)?.forEach {
        it?.let { keywords.add(it) }
      }
    }
  }
}
