/*
 * Sends app analytics to Firebase Analytics, Amplitude and Facebook app events from one singleton.
 * init must run first: it stores the context and fills the lateinit firebase field, which every
 * Firebase-logging method reads. The Category/Action/Label helpers turn enums into strings,
 * refresh Firebase user properties from the current team, and log an event named category_action.
 * Amplitude is set up lazily on the first consented Amplitude event, and a team count kept in a
 * map is sent through identify once setup has happened.
 */
package com.calsator.ui.core.tracking

import analytics.Amplitude
import analytics.AmplitudeClient
import analytics.AmplitudeConfig
import analytics.Identify

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calsator.data.repositories.managers.UserConsentManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.utils.doDelayed
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.utils.isProd

import com.facebook.FacebookSdk

import com.facebook.appevents.AppEventsLogger

object TrackingManager {

    const val SIGN_UP_METHOD_EMAIL = "email"
    const val SIGN_UP_METHOD_FACEBOOK = "facebook"

    /**
     * Set only after the client is initialized and user properties are sent, so later
     * setUpAmplitude calls skip re-initialization.
     */
    private var amplitudeIsSetUp = false
    private lateinit var applicationContext: Context
    private lateinit var firebase: FirebaseAnalytics

    /**
     * Holds Amplitude user properties even before Amplitude is set up, so a team count set early
     * is not lost.
     */
    private val amplitudeUserProperties = mutableMapOf<String, Any>()

    enum class UserProperty(val key: String) {
        NUMBER_OF_TEAMS("numberOfTeams")
    }

    private fun initUserProperties() {
        // getOrPut keeps an existing value: after setNumberOfTeams(3) before setup, the count
        // stays 3; otherwise it starts at 0.
        amplitudeUserProperties.getOrPut(UserProperty.NUMBER_OF_TEAMS.key) { 0 }
        setUserProperties()
    }

    private fun setUpAmplitude() {
        // Consent is checked here as well as in trackAmplitudeEvent, so setup needs both an unset
        // flag and consent.
        if (!amplitudeIsSetUp && UserConsentManager.canUseAmplitude()) {
            // The server zone is picked by isProd: production builds report to PRODUCTION, others
            // to DEVELOPMENT.
            val config = AmplitudeConfig(
                if (isProd()) AmplitudeClient.ServerZone.PRODUCTION else AmplitudeClient.ServerZone.DEVELOPMENT
            )

            Amplitude
                .client()
                .initialize(applicationContext, config)

            // Runs after initialize so the identify call goes to an initialized client; the team
            // count keeps any value already set by setNumberOfTeams, else starts at 0.
            initUserProperties()

            amplitudeIsSetUp = true
        }
    }

    private fun setUpTracker() {
        // Fills the lateinit firebase field; any Firebase logging before init would fail on it.
        firebase = FirebaseAnalytics.getInstance(applicationContext)
        // Tag crash reports with the device id
        FirebaseCrashlytics.getInstance().setUserId(UserDataManager.deviceId)
    }

    private fun setUserProperties () {
        // Stays 0 if the key is missing or its value is not an Int.
        var numberOfTeams = 0

        amplitudeUserProperties.forEach { (key, value) ->
            if (key == UserProperty.NUMBER_OF_TEAMS.key && value is Int) {
                numberOfTeams = value
            }
        }

        // The user id becomes null when there is no user or no id, and identify is still called
        // with the count.
        Amplitude
            .client()
            .identify(
                UserDataManager.user?.id?.toString(),
                Identify(numberOfTeams)
            )
    }

    private fun updateFirebaseProperties() {
        val team = UserDataManager.team

        // With no team, premium status is an empty string while impersonation is "false", so the
        // two properties differ on the no-team case.
        val isPremiumTeam = if (team.isNull) "" else team!!.isPremium.toString()
        val isImpersonated = if (team.isNull) false.toString() else team!!.isImpersonating.toString()
        // Each optional team field falls back to an empty string when any link in the chain is
        // null.
        val memberRole = team?.me?.realRole?.slugName ?: ""
        val ageRange = team?.ageRange ?: ""
        val teamSport = team?.sport?.slugName ?: ""
        val teamPlan = team?.currentSubscription?.plan?.slugName ?: ""

        // All six properties are set before each Category/Action event, so events reflect the team
        // state at logging time.
        firebase.setUserProperty(
            TrackingDimension.IS_PREMIUM_TEAM.trackingName,
            isPremiumTeam
        )
        firebase.setUserProperty(
            TrackingDimension.IS_IMPERSONATED_PROFILE.trackingName,
            isImpersonated
        )
        firebase.setUserProperty(
            TrackingDimension.TEAM_PLAN.trackingName,
            teamPlan
        )
        firebase.setUserProperty(
            TrackingDimension.TEAM_SPORT.trackingName,
            teamSport
        )
        firebase.setUserProperty(
            TrackingDimension.MEMBER_ROLE.trackingName,
            memberRole
        )
        firebase.setUserProperty(
            TrackingDimension.AGE_RANGE.trackingName,
            ageRange
        )
    }

    fun init(context: Context) {
        applicationContext = context
        setUpTracker()
    }

    /**
     * Stores the count; identify is called only when Amplitude is set up and consent is given,
     * otherwise the stored count is sent when Amplitude is set up.
     */
    fun setNumberOfTeams(numOfTeams: Int) {
        // Stored before the check so a later setUpAmplitude sends this value through
        // initUserProperties.
        amplitudeUserProperties[UserProperty.NUMBER_OF_TEAMS.key] = numOfTeams
        if (amplitudeIsSetUp && UserConsentManager.canUseAmplitude()) setUserProperties()
    }

    /**
     * Private overloads convert the enums to their keys and reuse the public string versions.
     */
    private fun track(category: Category, action: Action, label: Label = Label.NONE) {
        track(category.key, action.key, label.key)
    }

    private fun track(category: Category, action: Action, label: Label, value: Long) {
        track(category.key, action.key, label.key, value)
    }

    fun track(category: String, action: String, label: String) {
        updateFirebaseProperties()
        val bundle = Bundle()
        // The item name parameter is added only for a non-empty label.
        if (label.isNotEmpty()) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, label)
        }
        // Category "chores" with action "create" logs the event "chores_create".
        firebase.logEvent("${category}_${action}", bundle)
    }

    fun track(category: String, action: String, label: String, value: Long) {
        updateFirebaseProperties()
        val bundle = Bundle()
        if (label.isNotEmpty()) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, label)
        }
        // The value is always attached in this overload, whatever the label.
        bundle.putLong(FirebaseAnalytics.Param.VALUE, value)
        firebase.logEvent("${category}_${action}", bundle)
    }

    fun trackAdImpression(adUnit: String) {
        // Logs a generic event and a per-unit one; adUnit "banner" gives
        // "se_ad_impression_banner". Team properties are not refreshed here.
        this.firebase.logEvent("se_ad_impression", null)
        this.firebase.logEvent("se_ad_impression_$adUnit", null)
    }

    fun trackAdQuery(adUnit: String) {
        this.firebase.logEvent("se_ad_query", null)
        this.firebase.logEvent("se_ad_query_$adUnit", null)
    }

    fun trackAmplitudeEvent(event: () -> Unit) {
        // Without consent neither setup nor the event runs.
        if (!UserConsentManager.canUseAmplitude()) return
        // Returns at once after the first successful setup because of the amplitudeIsSetUp flag.
        setUpAmplitude()
        event()
    }

    fun trackAmplitudePageView(page: Page) {
        trackAmplitudeEvent {
            Amplitude.client().trackPageView(page.trackingName)
        }
    }

    fun trackChallengeEvent(action: Action, label: Label = Label.NONE) {
        track(Category.CHALLENGE, action, label)
    }

    fun trackChoreEvent(action: Action, label: Label = Label.NONE) {
        track(Category.CHORES, action, label)
    }

    fun trackDealsEvent(action: Action, label: Label = Label.NONE) {
        track(Category.DEALS, action, label)
    }

    fun trackEvent(action: Action, label: Label = Label.NONE) {
        track(Category.EVENT, action, label)
    }

    fun trackEventCreationEvent(action: Action, label: Label = Label.NONE, value: Long? = null) {
        // A null value uses the overload without a VALUE parameter; otherwise the value is
        // unwrapped and sent.
        if (value.isNull) {
            track(Category.EVENT_CREATION, action, label)
        } else {
            track(Category.EVENT_CREATION, action, label, value!!)
        }
    }

    fun trackLiveStatsEvent(action: Action, label: Label = Label.NONE) {
        track(Category.LIVE_STATS, action, label)
    }

    fun trackMemberInviteContactPerformed(members: Int) {
        trackAmplitudeEvent {
            Amplitude.client().trackMembersInvited(members)
        }
    }

    fun trackPageView(page: Page) {
        // The ping runs immediately, but the screen view is logged later through doDelayed with
        // 1000, using a bundle built beforehand.
        PresencePing.ping()

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, page.trackingName)
        doDelayed(1000) {
            firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }
    }

    fun trackPremiumEvent(action: Action, label: Label = Label.NONE) {
        track(Category.GO_PREMIUM, action, label)
    }

    fun trackSignUp(context: Context, method: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.METHOD, method)
        firebase.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
        // Firebase gets the sign-up whatever the Facebook state; the Facebook registration event
        // is logged only if the SDK is initialized.
        if (FacebookSdk.isInitialized()) {
            AppEventsLogger.newLogger(context).logEvent("fb_mobile_complete_registration")
        }
    }

    fun trackTeamCreation(context: Context) {
        // Sends the same event name to Firebase and, when initialized, to Facebook.
        firebase.logEvent("mobile_create_team", null)
        if (FacebookSdk.isInitialized()) {
            AppEventsLogger.newLogger(context).logEvent("mobile_create_team")
        }
    }

    fun trackTeamSubscriptionEvent(action: Action, label: Label= Label.NONE) {
        track(Category.TEAM_SUBSCRIPTION, action, label)
    }

    fun trackTeamTapEvent(action: Action, label: Label = Label.NONE) {
        track(Category.TEAM_TAP, action, label)
    }

    /**
     * Same null split as trackEventCreationEvent, under the walkthrough category.
     */
    fun trackWalkthroughEvent(action: Action, label: Label = Label.NONE, value: Long? = null) {
        if (value.isNull) {
            track(Category.WALKTHROUGH, action, label)
        } else {
            track(Category.WALKTHROUGH, action, label, value!!)
        }
    }
}
