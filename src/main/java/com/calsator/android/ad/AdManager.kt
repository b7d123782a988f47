/*
 * Owns the app's ad services and the single cached interstitial ad. init must run first, because
 * it stores the context and service list that every native or interstitial request hands to a
 * mediator. loadInterstitialAd caches one loaded interstitial, tryToDisplayInterstitialAd shows it
 * once a delay and display rules allow, and resetInterstitialAd clears it so the cycle can repeat.
 * The string constants are asset keys shared with the ad containers and helpers.
 */
package com.calsator.android.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.calsator.android.ad.container.AdMobInterstitialAd
import com.calsator.android.ad.container.DFPInterstitialAd
import com.calsator.android.ad.mediator.InterstitialAdMediator
import com.calsator.android.ad.mediator.NativeAdMediator
import com.calsator.android.ad.services.AdMobAdService
import com.calsator.android.ad.services.DFPAdService
import com.calsator.android.ad.services.InAppAdService
import com.calsator.android.ad.services.CalsaTorAdService
import com.calsator.android.home.HomeActivity
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.addAll
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isTesting
import java.util.Date

object AdManager {
	const val BACKGROUND_IMAGE = "background_image"
	const val CTA = "cta"
	const val DATE = "date"
	const val FOREGROUND_COLOR = "foreground_color"
	const val GIF_ASSET = "gif_asset"
	const val HEADER_GRADIENT_END = "header_gradient_end"
	const val HEADER_GRADIENT_START = "header_gradient_start"
	const val ICON = "icon"
	const val ICON_EFFECT = "icon_effect"
	const val IMPRESSION_TRACKING_URLS = "impression_tracking_urls"
	const val LINEUP_BACKGROUND_IMAGE = "lineup_background_image"
	const val LINEUP_FOREGROUND_IMAGE = "lineup_foreground_image"
	const val LOGO = "logo"
	const val MAIN_IMAGE = "main_image"
	const val MAIN_IMAGE_HEIGHT = "main_image_height"
	const val MAIN_IMAGE_WIDTH = "main_image_width"
	const val NATIVE_ADS_DISPLAY_TAG = "display_ad_tag"
	const val NATIVE_ADS_URL_HIGH_DEF = "urlhdef"
	const val SUBTITLE = "subtitle"
	const val TITLE = "title"

	/**
	 * Minimum time in milliseconds after init or the last reset before an interstitial may show.
	 */
	private const val AD_CAPPING_MS = 3000L

	/**
	 * Set by init; reading it before init throws UninitializedPropertyAccessException, so both
	 * request methods need init first.
	 */
	private lateinit var applicationContext: Context
	internal var interstitialAd: SEInterstitialAd? = null
	/**
	 * Start of the capping window; resetInterstitialAd moves it forward.
	 */
	private var initTime = Date()
	/**
	 * Private and never cleared here, so the interstitial query is tracked at most once per
	 * process.
	 */
	private var interstitialAdTracked = false
	private val services = mutableListOf<CalsaTorAdService>()

	/**
	 * With a reset at time t, a call at t+2000 fails the timing check and a call at t+3500 passes.
	 * When no ad is cached, the state comparison is null versus NEVER_PRESENTED, so the result is
	 * false.
	 */
	private fun canDisplayInterstitialAd(activity: Activity, isHomeTab: Boolean): Boolean {
		val canDisplayInterstitialAdByTiming = (Date().time - initTime.time) > AD_CAPPING_MS
		// On HomeActivity the ad shows only for the home tab, while other activities are always
		// allowed.
		val canDisplayInterstitialAdByFeature = isHomeTab || activity !is HomeActivity
		val canDisplayInterstitialAdByDisplayState =
			interstitialAd?.displayState == AdDisplayState.NEVER_PRESENTED

		// The query is tracked once timing allows, even if the ad is then blocked by state or
		// screen.
		if (canDisplayInterstitialAdByTiming && !interstitialAdTracked) {
			interstitialAdTracked = true
			TrackingManager.trackAdQuery("interstitial")
		}
		return canDisplayInterstitialAdByTiming && canDisplayInterstitialAdByDisplayState && canDisplayInterstitialAdByFeature
	}

	private fun displayInterstitialAd(activity: Activity) {
		interstitialAd?.let {
			// The state is marked before show, so a repeated call can't display the same ad twice.
			it.displayState = AdDisplayState.PRESENTED_ON_SCREEN
			// Only the DFP container records an impression here; other container types just change
			// state.
			when (it) {
				is DFPInterstitialAd -> {
					it.ad.show(activity)
					TrackingManager.trackAdImpression("interstitial")
				}
				is AdMobInterstitialAd -> {
					it.ad.show(activity)
				}
			}
		}
	}

	@SuppressLint("MissingPermission")
	fun init(context: Context) {
		applicationContext = context.applicationContext
		MobileAds.initialize(context)

		val adMobService = AdMobAdService()
		val dfpService = DFPAdService()
		val inAppAdServiceForPickMVP = InAppAdService(AdDisplayPriority.HIGH)
		val inAppAdServiceForNetworkAd = InAppAdService(AdDisplayPriority.LOW)
		services.addAll(
			dfpService,
			adMobService,
			inAppAdServiceForPickMVP,
			inAppAdServiceForNetworkAd
		)
	}

	fun loadInterstitialAd() {
		// Does nothing while a cached ad exists; call resetInterstitialAd to allow a new load.
		if (isTesting()) return
		if (isNotNull(interstitialAd)) return
		val listener = object : InterstitialAdListener {
			override fun didLoadInterstitialAd(interstitialAd: SEInterstitialAd?) {
				interstitialAd?.let {
					// The ad is kept only if it was loaded for the team that is current when it
					// arrives, so a team switch during loading drops it.
					if (it.teamId == UserDataManager.currentTeamId) {
						this@AdManager.interstitialAd = it
					}
				}
			}

			override fun didDismissAd() {}

			override fun didFailToLoadAd() {}
		}
		InterstitialAdMediator(services, applicationContext, listener)
			.start()
	}

	/**
	 * Wraps the lambdas in a NativeAdListener so callers can pass only the callbacks they need.
	 */
	fun requestAdForLocation(
		location: AdLocation,
		adLoaded: (SENativeAd) -> Unit = {},
		adFailed: () -> Unit = {}
	) {
		requestAdForLocation(location, object : NativeAdListener {
			override fun didLoadNativeAd(nativeAd: SENativeAd) {
				adLoaded(nativeAd)
			}

			override fun didFailToLoadAd() {
				adFailed()
			}
		})
	}

	fun requestAdForLocation(location: AdLocation, listener: NativeAdListener) {
		NativeAdMediator(services, applicationContext, location, listener).start()
	}

	fun resetInterstitialAd() {
		// An ad on screen is left in place; otherwise the capping window restarts and the cache is
		// emptied for the next load.
		if (interstitialAd?.displayState == AdDisplayState.PRESENTED_ON_SCREEN) return
		initTime = Date()
		interstitialAd = null
	}

	fun setTargetingInformation() {
		val team = UserDataManager.team

		// Every service receives the same values, with fallbacks when the team or field is
		// missing: gender "m", advertising false, deal advertising true, and "undefined" for age
		// range and group type.
		services.forEach {
			it.setTargetingInformation(AdTargetingKey.APP_VERSION, "4.7.0")
			it.setTargetingInformation(AdTargetingKey.GENDER, team?.gender ?: "m")
			it.setTargetingInformation(
				AdTargetingKey.HAS_ADVERTISING,
				team?.currentSubscription?.plan?.hasAdvertising ?: false
			)
			it.setTargetingInformation(
				AdTargetingKey.HAS_DEAL_ADVERTISING,
				team?.hasDealAdvertising ?: true
			)
			it.setTargetingInformation(AdTargetingKey.SPORT_SLUG, team?.sport?.slugName)
			it.setTargetingInformation(AdTargetingKey.AGE_RANGE_SLUG, team?.ageRange ?: "undefined")
			it.setTargetingInformation(AdTargetingKey.TEAM_GROUP_TYPE_SLUG, team?.groupType ?: "undefined")
			// Any non-zero impersonatedId counts as impersonated.
			it.setTargetingInformation(AdTargetingKey.IS_IMPERSONATED, UserDataManager.impersonatedId != 0)
			it.setTargetingInformation(AdTargetingKey.MEMBER_ROLE, UserDataManager.team?.me?.realRole?.slugName)
			it.setTargetingInformation(AdTargetingKey.SPONSOR, team?.sponsor?.slugName)
			it.setTargetingInformation(AdTargetingKey.TEAM_PLAN, team?.currentSubscription?.plan?.name)
			// Without a sport slug the return skips only this keywords call, because it is the
			// last one for each service.
			it.setTargetingInformation(AdTargetingKey.KEYWORDS, listOf(team?.sport?.slugName ?: return@forEach))
		}
	}

	fun tryToDisplayInterstitialAd(activity: Activity, isHomeTab: Boolean = false) {
		if (canDisplayInterstitialAd(activity, isHomeTab)) {
			displayInterstitialAd(activity)
		}
	}
}
