package com.calsator.android.ad.services

import android.content.Context
import com.calsator.android.ad.AdDisplayPriority
import com.calsator.android.ad.AdLocation
import com.calsator.android.ad.AdTargetingKey
import com.calsator.android.ad.InterstitialAdListener
import com.calsator.android.ad.NativeAdListener
import com.calsator.android.ad.PlayersListAdsManager
import com.calsator.android.ad.container.CalendarAdPremium
import com.calsator.android.data.ws.model.Team
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.PrefUtils

/**
 * Shows the in-house premium call-to-action in the calendar and the player list. Hide and
 * first-display state are stored per team in preferences.
 */
class InAppAdService(val priority: AdDisplayPriority) : CalsaTorAdService() {

    companion object {
        private const val PREMIUM_AD_FIRST_DISPLAY_DATE = "premium_ad_first_display_date"
        private const val HIDE_PREMIUM_AD = "hide_premium_ad"
        /**
         * 1000 * 60 * 60 * 48 = 172,800,000 ms.
         */
        private const val MAX_DISPLAY_TIME: Long = 1000 * 60 * 60 * 48  // 2 days

        /**
         * With a null team the key ends in "_null", but callers that show the ad already return
         * early when there is no team.
         */
        private fun getHideKey(team: Team?): String {
            return "${HIDE_PREMIUM_AD}_${team?.id}"
        }

        private fun getDisplayTImeKey(team: Team?): String {
            return "${PREMIUM_AD_FIRST_DISPLAY_DATE}_${team?.id}"
        }

        fun didCloseCalendarPremiumCTA(context: Context) {
            val team: Team? = UserDataManager.team
            PrefUtils.edit(context).putBoolean(getHideKey(team), true).apply()
        }
    }

    /**
     * Showing the ad has a side effect: it records the first display time and, once the window is
     * over, saves the hide flag for good.
     */
    private fun canDisplayCalendarPremiumCTA(context: Context): Boolean {
        val team: Team? = UserDataManager.team

        if (team == null || team.isPremium) {
            return false
        }

        if (PrefUtils.getSafeBoolean(context, getHideKey(team), false)) {
            return false
        }

        // Verify if the ad already displayed at least once.
        if (PrefUtils.getSafeLong(context, getDisplayTImeKey(team)) == Long.MIN_VALUE) {
            // If it's first display, set display reference time.
            PrefUtils.edit(context).putLong(getDisplayTImeKey(team), System.currentTimeMillis()).apply()
            return true
        }

        // Else, compare MAX_DISPLAY_TIME with current time
        val firstDisplayTime: Long = PrefUtils.getSafeLong(context, getDisplayTImeKey(team))
        // For example, a first display at 1,000 ms is still shown at 172,800,999 ms and hidden
        // from 172,801,000 ms on.
        if (System.currentTimeMillis() - firstDisplayTime < MAX_DISPLAY_TIME) {
            return true
        }

        // Once MAX_DISPLAY_TIME is reached, save the preference to hide the ad.
        if (!PrefUtils.getSafeBoolean(context, getHideKey(team), false)) {
            PrefUtils.edit(context).putBoolean(getHideKey(team), true).apply()
        }

        return false
    }

    private fun loadCalendarAd(context: Context, listener: NativeAdListener) {
        if (canDisplayCalendarPremiumCTA(context)) {
            listener.didLoadNativeAd(CalendarAdPremium())
        } else {
            listener.didFailToLoadAd()
        }
    }

    private fun loadPlayerListAd(context: Context, listener: NativeAdListener) {
        if (PlayersListAdsManager.shouldDisplayPremiumAd(context) != null) {
            listener.didLoadNativeAd(CalendarAdPremium())
        } else {
            listener.didFailToLoadAd()
        }
    }

    override fun canDisplayAdForLocation(location: AdLocation): Boolean {
        return when (location) {
            AdLocation.CALENDAR, AdLocation.PLAYER_LIST -> true
            else -> false
        }
    }

    /**
     * Locations outside CALENDAR and PLAYER_LIST never call the listener back.
     */
    override fun loadAdForLocation(context: Context, location: AdLocation, listener: NativeAdListener) {
        when (location) {
            AdLocation.CALENDAR -> loadCalendarAd(context, listener)
            AdLocation.PLAYER_LIST -> loadPlayerListAd(context, listener)
            else -> {}
        }
    }

    override fun loadInterstitialAd(context: Context, listener: InterstitialAdListener) {
        // This service provides no interstitial ad
        listener.didFailToLoadAd()
    }

    override fun setTargetingInformation(key: AdTargetingKey, value: Any?) {
        // Targeting is not used by this service.
    }
}
