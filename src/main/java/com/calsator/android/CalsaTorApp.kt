/*
 * Custom Application that runs the app-wide start-up. onCreate initialises the shared managers,
 * analytics, Places and push tokens, then configures and starts a Remote Config fetch and
 * registers lifecycle callbacks. The companion keeps process-wide state: a background flag and the
 * analytics tracker, which is set during onCreate. The two repositories are built lazily, once per
 * process.
 */
package com.calsator.android

import android.app.Activity
import android.content.Context
import androidx.multidex.MultiDexApplication
import com.facebook.stetho.Stetho
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.android.libraries.places.api.Places
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.calsator.android.ad.AdManager
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.manager.AppLifecycleManager
import com.calsator.android.manager.AppRaterManager
import com.calsator.android.manager.PushTokenManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.manager.VersionManager
import com.calsator.android.team.opponents.OpponentsRepository
import com.calsator.android.team.stadium.StadiumRepository
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.isDebug
import com.calsator.android.utils.notifier.Toaster
import io.branch.referral.Branch

open class CalsaTorApp : MultiDexApplication() {

    // used to check if the app was in background
    companion object {
        var wasInBackground = false

        /**
         * Set only in onCreate, so reading it through getGaTracker before that throws
         * UninitializedPropertyAccessException, as any unassigned lateinit does.
         */
        private lateinit var gaTracker: Tracker

        @JvmStatic
        fun getGaTracker(): Tracker = gaTracker

        /**
         * An Activity gives its application directly; any other Context falls back to
         * applicationContext. Both casts throw if the app class is not CalsaTorApp.
         */
        private operator fun get(activity: Context): CalsaTorApp {
            return if (activity is Activity) {
                (activity.application) as CalsaTorApp
            } else {
                (activity.applicationContext) as CalsaTorApp
            }
        }
    }

    /**
     * Built on first access. Kotlin's default lazy is synchronized, so concurrent first reads
     * still share one instance for the app's lifetime.
     */
    val opponentsRepository by lazy {
        OpponentsRepository()
    }

    val stadiumRepository by lazy {
        StadiumRepository()
    }

    /**
     * Runs once per process, before any activity starts, so everything initialised here is ready
     * when screens read it.
     */
    override fun onCreate() {
        super.onCreate()
        Branch.getAutoInstance(this)

        DatabaseManager.init(this)
        NetworkManager.init(this)
        AdManager.init(this)
        Toaster.init(this, isDebug())
        UserDataManager.init(this)
        AppRaterManager.init(this)
        TrackingManager.init(this)
        gaTracker = GoogleAnalytics.getInstance(this).newTracker("YOUR_GA_TRACKING_ID")
        if (isDebug()) {
            Stetho.initializeWithDefaults(this)
        }
        LocaleUtils.init(this)
        VersionManager.onAppLaunch(applicationContext)
        Places.initialize(this, "YOUR_PLACES_API_KEY")
        PushTokenManager.init(this)

        // initialize Firebase Remote Config
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // for debug purposes, re-fetch each second
            minimumFetchIntervalInSeconds = if (isDebug()) { 1L } else { 3600L }
        }
        // Settings, defaults and the fetch are started without waiting on their Tasks, so readers
        // may see defaults or older activated values until fetchAndActivate completes.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.firebase_remote_config_defaults)
        remoteConfig.fetchAndActivate()

        registerComponentCallbacks(AppLifecycleManager())
    }
}
