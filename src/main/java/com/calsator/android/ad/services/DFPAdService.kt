/*
 * Serves ads from Google Ad Manager: native and custom-format ads per screen location, plus a
 * launch interstitial. setTargetingInformation normalizes targeting values into a string map and a
 * keyword list held on this instance. getRequest copies that state into each new request, so
 * targeting must be set before a load to affect it. Results reach callers only through listener
 * callbacks, with each custom format wrapped in its own container, mostly after decoding its
 * fields.
 */
package com.calsator.android.ad.services

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.calsator.android.ad.AdLocation
import com.calsator.android.ad.AdTargetingKey
import com.calsator.android.ad.InterstitialAdListener
import com.calsator.android.ad.NativeAdListener
import com.calsator.android.ad.container.CalendarAdImage
import com.calsator.android.ad.container.CalendarAdVideo
import com.calsator.android.ad.container.DFPInterstitialAd
import com.calsator.android.ad.container.EventMVPAdDFPIntegrated
import com.calsator.android.ad.container.EventSheetAdImage
import com.calsator.android.ad.container.EventSheetAdIntegrated
import com.calsator.android.ad.container.EventSheetAdVideo
import com.calsator.android.ad.container.LineupAdDFP
import com.calsator.android.ad.container.ThreadsAdDFPThread
import com.calsator.android.ad.container.decodeToEventMVPAd
import com.calsator.android.ad.container.decodeToEventSheetAd
import com.calsator.android.ad.container.decodeToLineupAd
import com.calsator.android.ad.container.decodeToThreadAd
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.toInt

class DFPAdService : CalsaTorAdService() {

    /**
     * Holds an entry only while its value is non-null, because setCustomTargeting deletes the key
     * on null.
     */
    private val targetingInformation: MutableMap<String, String> = mutableMapOf()
    /**
     * Replaced as a whole by the KEYWORDS targeting key, never merged.
     */
    private val keywords: MutableList<String> = mutableListOf()

    /**
     * Each call builds a fresh request, so later targeting changes never reach one already built.
     */
    private fun getRequest(): AdManagerAdRequest {
        val builder = AdManagerAdRequest.Builder()
        targetingInformation.forEach { (key, value) -> builder.addCustomTargeting(key, value) }
        keywords.forEach { builder.addKeyword(it) }
        return builder.build()
    }

    /**
     * A null key is ignored and a null value deletes the key, so null undoes an earlier value
     * instead of storing an empty one.
     */
    private fun setCustomTargeting(key: String?, value: String?) {
        if (key == null) return
        if (value.isNotNull()) {
            targetingInformation[key] = value!!
        } else {
            targetingInformation.remove(key)
        }
    }

    /**
     * Claims every location except PLAYER_LIST.
     */
    override fun canDisplayAdForLocation(location: AdLocation): Boolean {
        return when (location) {
            AdLocation.PLAYER_LIST -> false
            else -> true
        }
    }

    /**
     * The request is built first, so it reflects targeting at call time. The location then picks
     * an ad unit path and the accepted formats, and success arrives asynchronously through
     * whichever format handler matches the served ad.
     */
    override fun loadAdForLocation(context: Context, location: AdLocation, listener: NativeAdListener) {
        val request = getRequest()
        var builder: AdLoader.Builder? = null
        when (location) {
            // No builder is created, so nothing is tracked or requested and the listener gets no
            // callback.
            AdLocation.PLAYER_LIST, AdLocation.INTERSTITIAL -> {
            }
            AdLocation.CALENDAR -> {
                // The query is counted before loading, whether or not an ad returns.
                TrackingManager.trackAdQuery("calendar")
                // A standard native ad becomes CalendarAdVideo, and custom format 11758427 becomes
                // CalendarAdImage.
                builder = AdLoader.Builder(context, "/AD_MANAGER_NETWORK_CODE/android/calendar-feed")
                    .forNativeAd { ad -> listener.didLoadNativeAd(CalendarAdVideo(ad)) }
                    .forCustomFormatAd("11758427", { ad ->
                        listener.didLoadNativeAd(
                            CalendarAdImage(ad)
                        )
                    }, null)
            }
            AdLocation.THREAD_LIST -> {
                TrackingManager.trackAdQuery("threads")
                builder = AdLoader.Builder(context, "/AD_MANAGER_NETWORK_CODE/android/thread-list")
                    .forCustomFormatAd("11823275", { ad ->
                        val decodedAd = ad.decodeToThreadAd()
                        listener.didLoadNativeAd(
                            ThreadsAdDFPThread(
                                ad,
                                decodedAd
                            )
                        )
                    }, null)
            }
            AdLocation.EVENT_SHEET -> {
                TrackingManager.trackAdQuery("event")
                // Accepts three formats: a standard native ad as video, 11894382 decoded into the
                // integrated layout, and 11758427, the calendar's image format, as an image.
                builder = AdLoader.Builder(context, "/AD_MANAGER_NETWORK_CODE/android/event-sheet")
                    .forNativeAd { ad -> listener.didLoadNativeAd(EventSheetAdVideo(ad)) }
                    .forCustomFormatAd("11894382", { ad ->
                        val decodedAd = ad.decodeToEventSheetAd()
                        listener.didLoadNativeAd(
                            EventSheetAdIntegrated(
                                ad,
                                decodedAd
                            )
                        )
                    }, null)
                    .forCustomFormatAd("11758427", { ad ->
                        listener.didLoadNativeAd(
                            EventSheetAdImage(ad)
                        )
                    }, null)
            }
            AdLocation.LINEUP -> {
                TrackingManager.trackAdQuery("lineup")
                builder = AdLoader.Builder(context, "/AD_MANAGER_NETWORK_CODE/android/lineup")
                    .forCustomFormatAd("11865895", { ad ->
                        val decodedAd = ad.decodeToLineupAd()
                        listener.didLoadNativeAd(
                            LineupAdDFP(
                                ad,
                                decodedAd
                            )
                        )
                    }, null)
            }
            AdLocation.EVENT_MVP -> {
                TrackingManager.trackAdQuery("mvp")
                builder = AdLoader.Builder(context, "/AD_MANAGER_NETWORK_CODE/android/mvp")
                    .forCustomFormatAd("11940956", { ad ->
                        val decodedAd = ad.decodeToEventMVPAd()
                        listener.didLoadNativeAd(
                            EventMVPAdDFPIntegrated(
                                ad,
                                decodedAd
                            )
                        )
                    }, null)
            }
        }
        // Every failure reaches the caller as didFailToLoadAd, and the superclass hook runs only
        // when an error object is present.
        builder?.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError?) {
                adError?.let {
                    super.onAdFailedToLoad(adError)
                }
                listener.didFailToLoadAd()
            }
        })

        // Videos start muted and use the SDK's own controls rather than app-drawn ones.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .setCustomControlsRequested(false)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
            .build()

        // The null-aware chain skips building and loading when the location created no builder.
        builder?.withNativeAdOptions(adOptions)?.build()?.loadAd(request)
    }

    override fun loadInterstitialAd(context: Context, listener: InterstitialAdListener) {
        // Read when the load starts, so the interstitial carries this team even if the current
        // team changes before the ad arrives.
        val teamId = UserDataManager.currentTeamId
        AdManagerInterstitialAd.load(context, "/AD_MANAGER_NETWORK_CODE/android/launch-interstitial", getRequest(), object : AdManagerInterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                listener.didFailToLoadAd()
            }

            override fun onAdLoaded(interstitial: AdManagerInterstitialAd) {
                super.onAdLoaded(interstitial)
                // The caller gets the wrapped ad before the full-screen callback is attached, all
                // within this same callback.
                listener.didLoadInterstitialAd(DFPInterstitialAd(interstitial, teamId))
                interstitial.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        listener.didDismissAd()
                    }

                    // Show failures use the same didFailToLoadAd callback as load failures, so the
                    // listener alone cannot tell them apart.
                    override fun onAdFailedToShowFullScreenContent(error: AdError?) {
                        error?.let {
                            super.onAdFailedToShowFullScreenContent(error)
                        }
                        listener.didFailToLoadAd()
                    }
                }
            }
        })
    }

    /**
     * Converts value to the string stored under the key's Ad Manager name, and a null result
     * removes the key. Value must match the key's type, or the cast throws ClassCastException.
     */
    override fun setTargetingInformation(key: AdTargetingKey, value: Any?) {
        val transformedValue: String? = when (key) {
            AdTargetingKey.GENDER -> {
                (value as String?)?.let {
                    // Any non-null string other than m or f becomes both. For example, GENDER with
                    // f stores gender=female, and null clears the key.
                    when (it) {
                        "m" -> "male"
                        "f" -> "female"
                        else -> "both"
                    }
                }
            }
            AdTargetingKey.HAS_ADVERTISING,
            AdTargetingKey.HAS_DEAL_ADVERTISING,
            AdTargetingKey.IS_IMPERSONATED -> (value as Boolean?)?.toInt()?.toString()
            AdTargetingKey.SPORT_SLUG,
            AdTargetingKey.AGE_RANGE_SLUG,
            AdTargetingKey.TEAM_GROUP_TYPE_SLUG,
            AdTargetingKey.APP_VERSION,
            AdTargetingKey.MEMBER_ROLE,
            AdTargetingKey.SPONSOR,
            AdTargetingKey.TEAM_PLAN -> value as String?
            AdTargetingKey.KEYWORDS -> {
                // Null clears the list and null elements are dropped, and the return keeps
                // KEYWORDS out of the custom targeting map.
                keywords.clear()
                (value as List<String?>?)?.forEach { if (it != null) keywords.add(it) }
                return
            }
        }
        setCustomTargeting(dfpKey(key), transformedValue)
    }

    /**
     * KEYWORDS maps to null because it travels as request keywords rather than custom targeting,
     * and setTargetingInformation returns before calling this for it.
     */
    private fun dfpKey(key: AdTargetingKey): String? {
        return when (key) {
            AdTargetingKey.GENDER -> "gender"
            AdTargetingKey.HAS_ADVERTISING -> "has_advertising"
            AdTargetingKey.HAS_DEAL_ADVERTISING -> "has_deal_advertising"
            AdTargetingKey.IS_IMPERSONATED -> "is_impersonated"
            AdTargetingKey.SPORT_SLUG -> "sport"
            AdTargetingKey.AGE_RANGE_SLUG -> "age_range"
            AdTargetingKey.TEAM_GROUP_TYPE_SLUG -> "team_group_type"
            AdTargetingKey.APP_VERSION -> "app_version"
            AdTargetingKey.MEMBER_ROLE -> "member_role"
            AdTargetingKey.SPONSOR -> "sponsor"
            AdTargetingKey.TEAM_PLAN -> "team_plan"
            AdTargetingKey.KEYWORDS -> null
        }
    }
}
