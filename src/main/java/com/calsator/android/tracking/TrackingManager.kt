/*
 * Sends app analytics to Firebase Analytics, tags Crashlytics reports with the current user's
 * analytics id, and copies sign-up and team-creation events to the Facebook SDK when it is
 * initialized. init must run first, because it fills the analytics instance that every logging
 * method uses. The string track overloads refresh user properties from the current team, then log
 * an event named category_action, with the label as item name and an optional numeric value.
 * Category helpers fix the category and pass enum keys through. Page views ping presence at once
 * and log the screen view a second later on the main thread.
 */
package com.calsator.android.tracking

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calsator.android.manager.AppRaterManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.getParentActivity
import com.calsator.android.utils.isNull

/**
 * A wrapper for [FirebaseAnalytics] and [FirebaseCrashlytics]
 */
object TrackingManager {
    const val SIGN_UP_METHOD_EMAIL = "email"
    const val SIGN_UP_METHOD_FACEBOOK = "facebook"

    /**
     * Assigned only in setUpTracker via init; calling any logging method before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebase: FirebaseAnalytics

    /**
     * Delegates to onUserChanged so that init also sets the Crashlytics user id.
     */
    private fun setUpFabric() = onUserChanged()

    private fun setUpTracker(context: Context) {
        firebase = FirebaseAnalytics.getInstance(context)
    }

    private fun updateFirebaseProperties() {
        val team = UserDataManager.team
        // With no team, the premium property is sent as an empty string while the impersonation
        // property is sent as "false".
        var premiumTeam = ""
        var impersonatedProfile = "false"

        if (!isNull(team)) {
            premiumTeam = if (team!!.isPremium) "true" else "false"
            impersonatedProfile = if (team.isImpersonating) "true" else "false"
        }

        // Any null link in these chains gives an empty string, so all six properties are set on
        // every call and values left from an earlier team are overwritten.
        val sport = team?.sport?.slugName ?: ""
        val plan = team?.currentSubscription?.plan?.slugName ?: ""
        val role = team?.me?.realRole?.slugName ?: ""
        val ageRange = team?.ageRange ?: ""

        firebase.setUserProperty(TrackingDimension.IS_PREMIUM_TEAM.trackingName, premiumTeam)
        firebase.setUserProperty(TrackingDimension.IS_IMPERSONATED_PROFILE.trackingName, impersonatedProfile)
        firebase.setUserProperty(TrackingDimension.TEAM_PLAN.trackingName, plan)
        firebase.setUserProperty(TrackingDimension.TEAM_SPORT.trackingName, sport)
        firebase.setUserProperty(TrackingDimension.MEMBER_ROLE.trackingName, role)
        firebase.setUserProperty(TrackingDimension.AGE_RANGE.trackingName, ageRange)
    }

    /**
     * Init must be call before any other static method in the class
     */
    fun init(context: Context) {
        setUpTracker(context)
        setUpFabric()
    }

    /**
     * If the analytics id is null, setUserId is not called and Crashlytics keeps whatever id it
     * had before.
     */
    fun onUserChanged() {
        FirebaseCrashlytics.getInstance().apply {
            val id = UserDataManager.getCurrentAnalyticsId()
            id?.let { setUserId(id) }
        }
    }

    fun track(category: String, action: String, label: String) {
        // Properties are refreshed before each event so they describe the team at the moment of
        // logging.
        updateFirebaseProperties()
        val bundle = Bundle()
        // An empty label adds no item-name parameter, and the event is sent with an empty bundle.
        if (label.isNotEmpty()) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, label)
        }
        // For example, category "deals" and action "open" give the event name "deals_open".
        val name = "${category}_$action"
        firebase.logEvent(name, bundle)
    }

    fun track(category: String, action: String, label: String, value: Long) {
        updateFirebaseProperties()
        val bundle = Bundle()
        if (label.isNotEmpty()) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, label)
        }
        // Unlike the label, the value is always added in this overload, including zero.
        bundle.putLong(FirebaseAnalytics.Param.VALUE, value)
        val name = "${category}_$action"
        firebase.logEvent(name, bundle)
    }

    /**
     * These enum overloads pass each key string to the public overloads above, and the label
     * defaults to Label.NONE.
     */
    private fun track(category: Category, action: Action, label: Label = Label.NONE) {
        TrackingManager.track(category.key, action.key, label.key)
    }

    private fun track(category: Category, action: Action, label: Label, value: Long) {
        TrackingManager.track(category.key, action.key, label.key, value)
    }

    fun trackActivationProgressEvent(action: Action, label: Label = Label.NONE) {
        TrackingManager.track(Category.ACTIVATION_PROGRESS, action, label)
    }

    fun trackAdEvent(action: Action, label: Label = Label.NONE) {
        TrackingManager.track(Category.ADVERTISING, action, label)
    }

    fun trackAdImpression(adUnit: String) {
        // Ad events skip the user-property refresh and log two events, one overall and one per
        // unit; unit "banner" gives se_ad_impression_banner.
        firebase.logEvent("se_ad_impression", null)
        firebase.logEvent("se_ad_impression_$adUnit", null)
    }

    fun trackAdQuery(adUnit: String) {
        firebase.logEvent("se_ad_query", null)
        firebase.logEvent("se_ad_query_$adUnit", null)
    }

    fun trackChallengeEvent(action: Action, label: Label = Label.NONE) {
        TrackingManager.track(Category.CHALLENGE, action, label)
    }

    fun trackChoreEvent(action: Action, label: Label = Label.NONE) {
        TrackingManager.track(Category.CHORES, action, label)
    }

    fun trackDealsEvent(action: Action, label: Label = Label.NONE) {
        TrackingManager.track(Category.DEALS, action, label)
    }

    fun trackEvent(action: Action, label: Label = Label.NONE) {
        TrackingManager.track(Category.EVENT, action, label)
    }

    fun trackEventCreationEvent(action: Action, label: Label = Label.NONE, value: Long? = null) {
        // A null value selects the overload without a value, so no value parameter is sent.
        if (isNull(value)) TrackingManager.track(Category.EVENT_CREATION, action, label)
        else value?.let { TrackingManager.track(Category.EVENT_CREATION, action, label, it) }
    }

    fun trackEventPageView(activity: Activity, isPast: Boolean) {
        // Only past-event views are counted, and only for the app rater; nothing is logged to
        // Firebase here.
        if (isPast) AppRaterManager.incrementPastEventViews(activity)
    }

    fun trackLiveStatsEvent(action: Action, label: Label = Label.NONE) {
        TrackingManager.track(Category.LIVE_STATS, action, label)
    }

    fun trackOnBoardingEvent(action: Action, label: Label = Label.NONE, value: Long? = null) {
        if (isNull(value)) TrackingManager.track(Category.ONBOARDING, action, label)
        else value?.let { TrackingManager.track(Category.ONBOARDING, action, label, it) }
    }

    fun trackPageView(view: View?, page: Page) {
        // A null view or a view with no parent activity tracks nothing; otherwise this calls the
        // Context overload.
        view?.getParentActivity()?.apply { trackPageView(this, page) }
    }

    fun trackPremiumEvent(action: Action, label: Label = Label.NONE) {
        TrackingManager.track(Category.GO_PREMIUM, action, label)
    }

    fun trackSignUp(context: Context, method: String) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.METHOD, method)
        }
        firebase.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)

        // When the Facebook SDK is not initialized, only the Firebase event is logged.
        if (FacebookSdk.isInitialized()) {
            AppEventsLogger.newLogger(context).logEvent("fb_mobile_complete_registration")
        }
    }

    fun trackTeamCreation(context: Context) {
        firebase.logEvent("mobile_create_team", null)
        if (FacebookSdk.isInitialized()) {
            AppEventsLogger.newLogger(context).logEvent("mobile_create_team")
        }
    }

    fun trackTeamSubscriptionEvent(action: Action, label: Label = Label.NONE) {
        TrackingManager.track(Category.TEAM_SUBSCRIPTION, action, label)
    }

    fun trackTeamTapEvent(action: Action, label: Label = Label.NONE) {
        TrackingManager.track(Category.TEAM_TAP, action, label)
    }

    fun trackWalkthroughEvent(action: Action, label: Label = Label.NONE, value: Long? = null) {
        if (isNull(value)) TrackingManager.track(Category.WALKTHROUGH, action, label)
        else value?.let { TrackingManager.track(Category.WALKTHROUGH, action, label, it) }
    }

    fun trackPageView(context: Context, page: Page) {
        // The presence ping runs right away, before the delayed screen-view event.
        PresencePing.ping(context)

        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, page.trackingName)
        }
        // The screen view is logged on the main looper after a one-second delay.
        Handler(Looper.getMainLooper()).postDelayed({
            // The bundle is captured when the page view is requested, so the event still fires
            // even if the screen closes within the second.
            firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }, 1000)
    }
}
