/*
 * Decides when to show the Play in-app review prompt and keeps the usage counters behind that
 * decision in shared preferences. init stamps a start time and enables the checks, and cleanUp
 * clears both counters and disables them until init runs again; the last-try time survives
 * cleanUp. didRespondToAnInvitation increments the player counter, while didLoadEvents rewrites
 * the coach counter. displayRatingIfNeeded combines the time, last-try, premium and usage rules
 * and then requests the review flow.
 */
package com.calsator.data.repositories.managers

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.calsator.data.remote.dtos.responses.EventsResponse
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.PrefUtils
import java.util.Date

object AppRatingManager {

    private const val PLAYERS_CONVOCATIONS_KEY = "app_rating_players_convocations"
    private const val COACHES_EVENT_KEY = "app_rating_coaches_events"
    private const val LAST_TRY_KEY = "app_rating_last_try"
    /**
     * 24 * 3600000 ms is one day between prompt attempts.
     */
    private const val MINIMUM_TRY_TIME_INTERVAL: Long = 24 * 3600000
    /**
     * 20000 ms, so no prompt within 20 seconds of init.
     */
    private const val MINIMUM_TIME_INTERVAL: Long = 20000

    private var isSetUp = false
    private var initTime = 0L

    fun init() {
        initTime = Date().time
        isSetUp = true
    }

    fun cleanUp() {
        PrefUtils.edit()
            .remove(COACHES_EVENT_KEY).remove(PLAYERS_CONVOCATIONS_KEY).apply()
        isSetUp = false
    }

    fun didRespondToAnInvitation() {
        val savedCount = PrefUtils.getSafeInt(PLAYERS_CONVOCATIONS_KEY)
        // Int.MIN_VALUE is treated as "nothing stored", so the first response saves 1 instead of
        // overflowing.
        val convocationsCount = if (savedCount != Int.MIN_VALUE) {
            1 + savedCount
        } else {
            1
        }

        PrefUtils.edit()
            .putInt(PLAYERS_CONVOCATIONS_KEY, convocationsCount)
            .apply()
    }

    fun didLoadEvents(eventsResponse: EventsResponse?) {
        val itemsCount = eventsResponse?.items ?: return

        if (UserDataManager.team?.me?.isAdminOrCoach.isTrue()) {
            var eventsCount = 0

            itemsCount.forEach { event ->
                if (event.isPast && event.availableThresholdReached) {
                    eventsCount += 1
                }
            }
            // Overwrites instead of adding, so the value is the count in the latest loaded list;
            // loads by non-admin, non-coach members leave it unchanged.
            PrefUtils.edit().putInt(COACHES_EVENT_KEY, eventsCount).apply()
        }
    }

    fun displayRatingIfNeeded(activity: Activity) {
        if (isSetUp && canDisplayRating()) {
            launchRatingFlow(activity)
        }
    }

    private fun canDisplayRating(): Boolean {
        val initLimitTime = timeCondition()
        val minimumTryTime = lastTryCondition()
        val premiumAccount = premiumCondition()
        val playerCondition = playersCondition()
        val coachesEventCondition = coachesCondition()

        // Example: a premium team, 25 s after init, never tried, with 5 stored responses gives
        // true even with 0 coach events.
        return initLimitTime
                && minimumTryTime
                && premiumAccount
                && (playerCondition || coachesEventCondition)
    }

    private fun timeCondition(): Boolean = Date().time - initTime > MINIMUM_TIME_INTERVAL

    private fun lastTryCondition(): Boolean {
        val lastTryTime = PrefUtils.getSafeLong(LAST_TRY_KEY)

        // Long.MIN_VALUE means no attempt has been recorded yet, which always passes.
        return lastTryTime == Long.MIN_VALUE || (Date().time - lastTryTime > MINIMUM_TRY_TIME_INTERVAL)
    }

    private fun premiumCondition(): Boolean = UserDataManager.currentTeamIsPremium()

    private fun playersCondition(): Boolean = PrefUtils.getSafeInt(PLAYERS_CONVOCATIONS_KEY) >= 5

    private fun coachesCondition(): Boolean = PrefUtils.getSafeInt(COACHES_EVENT_KEY) >= 3

    private fun launchRatingFlow(activity: Activity) {
        val reviewManager = ReviewManagerFactory.create(activity)
        val requestReviewFlow = reviewManager.requestReviewFlow()

        requestReviewFlow.addOnCompleteListener { request: Task<ReviewInfo> ->
            if (request.isSuccessful) {
                val reviewInfo = request.result
                reviewManager.launchReviewFlow(activity, reviewInfo)
                // Stamped only after a successful request, so a failed request does not start the
                // one-day wait.
                PrefUtils.edit().putLong(LAST_TRY_KEY, Date().time).apply()
            }
        }
    }
}
