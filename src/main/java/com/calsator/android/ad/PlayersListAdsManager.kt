/*
 * Decides whether the player list shows a premium upgrade prompt to admins of non-premium teams
 * nearing their member limit. Closing the prompt stores a wall-clock timestamp in preferences
 * under a key for each team. shouldDisplayPremiumAd hides the prompt until 45 days have passed
 * since that timestamp.
 */
package com.calsator.android.ad

import android.content.Context
import com.calsator.android.data.ws.model.Team
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.PrefUtils

private const val PREMIUM_AD_CLOSE_DATE = "premium_ad_close_date"
/**
 * 45 days
 * 45 * 24 * 60 * 60 * 1_000
 */
private const val CTA_CLOSE_BUTTON_TIME_INTERVAL = 3_888_000_000L

object PlayersListAdsManager {
    /**
     * A null team or id produces a key ending in "null".
     */
    private fun getPremiumAdCloseDateKey(team: Team?): String =
        "${PREMIUM_AD_CLOSE_DATE}_${team?.id}"

    private fun verifyPremiumCTACloseDate(context: Context, team: Team?): Boolean {
        // Wall-clock time, so a stored close time still holds after a reboot.
        val now = System.currentTimeMillis()

        val premiumAdCloseDate = getPremiumAdCloseDateKey(team)
        val closeDate = PrefUtils.getSafeLong(context, premiumAdCloseDate)
        // Long.MIN_VALUE is treated as never closed, so the prompt is allowed.
        return closeDate == Long.MIN_VALUE || now - closeDate > CTA_CLOSE_BUTTON_TIME_INTERVAL
    }

    /**
     * Keyed to the current team, so closing it for one team does not hide it for another.
     */
    fun didClosePremiumCTA(context: Context) {
        PrefUtils.edit(context)
            .putLong(getPremiumAdCloseDateKey(UserDataManager.team), System.currentTimeMillis())
            .apply()
    }

    /**
     * Returns (membersCount, maxNumberOfMembers) for display when the prompt should show, and null
     * when any team or plan data is missing or a condition fails.
     */
    fun shouldDisplayPremiumAd(context: Context): Pair<Int, Int>? {
        val team = UserDataManager.team ?: return null
        val plan = team.currentSubscription?.plan ?: return null
        val maxNumberOfMembers = plan.maxNumberOfMembers ?: return null
        val membersCount = team.currentSubscription?.membersCount ?: return null
        val isPlanNonPremium = !team.isPremium
        val isUserAdmin = team.me?.isAdminOrCoach ?: false
        val isCloseToTheybusinessPlanLimitation =
            membersCount > (2 * maxNumberOfMembers / 3.0f)
        val premiumCtaCloseDateVerification = verifyPremiumCTACloseDate(context, team)
        return if (isPlanNonPremium && isUserAdmin && isCloseToTheybusinessPlanLimitation && premiumCtaCloseDateVerification) {
            membersCount to maxNumberOfMembers
        } else {
            null
        }
    }
}
