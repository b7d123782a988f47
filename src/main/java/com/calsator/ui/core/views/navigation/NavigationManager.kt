/*
 * Launches the app's screens and outside apps from the application context, and handles logout and
 * wiping the account. Most launches go through the private startActivity helper, which adds
 * FLAG_ACTIVITY_NEW_TASK because the context is not an Activity. Logout runs in order: startLogout
 * cancels network requests and gets a device token, logOut revokes the session, then cleanAccount
 * wipes local state and can route to WELCOME. Screens mostly get their data through string-keyed
 * extras, while the comment thread id goes through ThreadContainer, which is set before launch.
 * setupToolbar installs the toolbar before setupActionbar configures it.
 */
package com.calsator.ui.core.views.navigation

import com.facebook.login.LoginManager
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.preference.PreferenceManager
import com.google.firebase.messaging.FirebaseMessaging
import com.calsator.R
import com.calsator.CalsaTorApp
import com.calsator.data.RequestCallback
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.remote.pusher.PusherManager
import com.calsator.data.repositories.managers.AppRatingManager
import com.calsator.data.repositories.managers.PushTokenManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.data.repositories.managers.VersionManager
import com.calsator.domain.models.Event
import com.calsator.domain.models.PlayerUnavailability
import com.calsator.ui.core.extensions.screens.putExtraObj
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.notifiers.Logger
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.FileUtils
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isDebug
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.features.event.EventActivity
import com.calsator.ui.features.event.creation.CreateEventActivity
import com.calsator.ui.features.forum.thread.ThreadActivity
import com.calsator.ui.features.forum.thread.ThreadContainer
import com.calsator.ui.features.home.HomeActivity
import com.calsator.ui.features.notification.push.PushNotificationsManager
import com.calsator.ui.features.payment.PremiumPaymentActivity
import com.calsator.ui.features.payment.PremiumPaymentViewModel
import com.calsator.ui.features.player.details.PlayerDetailsActivity
import com.calsator.ui.features.player.parent.ParentActivity
import com.calsator.ui.features.player.unavailability.CreateUnavailabilityActivity
import com.calsator.ui.features.stories.StoriesActivity
import com.calsator.ui.features.team.list.TeamListActivity
import com.facebook.FacebookSdk
import java.io.File
import android.app.Activity

object NavigationManager {
    private val TAG = NavigationManager::class.java.simpleName
    /**
     * A getter, so it reads the application context on every access; any start from it needs a
     * new-task flag.
     */
    private val context get() = CalsaTorApp.applicationContext

    /**
     * The intent targets destination.destination. With clearTask, CLEAR_TASK together with
     * NEW_TASK empties the existing task, so the started screen becomes its only activity. Any
     * extras given are copied onto the intent.
     */
    fun goTo(destination: Destination, clearTask: Boolean = false, extras: Bundle? = null) {
        val intent = Intent(context, destination.destination)
        if (extras != null) {
            intent.putExtras(extras)
        }
        startActivity(intent, if (clearTask) Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK else Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * If revoke succeeds, callback.onSuccess runs; if it fails, onFailure runs. In both cases
     * cleanAndNavigate runs afterwards, so local data is wiped even when the server call fails.
     */
    private fun logOut(deviceRegistrationToken: String, shouldLaunchWelcomeActivity: Boolean, callback: RequestCallback? = null) {
        // Defined once so that the success and failure outcomes share the same wipe-and-navigate
        // step.
        val cleanAndNavigate = {
            cleanAccount()

            if (shouldLaunchWelcomeActivity) {
                goTo(Destination.WELCOME, clearTask = true)
            }
        }

        // When no access token is stored, the method returns here. Nothing is revoked, nothing is
        // wiped and the callback is never called.
        val accessToken = UserDataManager.accessToken ?: return

        fetchData(CalsaTorApp.applicationScope, fetchAction = {
            NetworkManager.authenticationAPI.revoke(accessToken = accessToken, deviceToken = deviceRegistrationToken)
        }, onResponse = {
            if (it.isSuccess) {
                callback?.onSuccess()
            }
            if (it.exceptionOrNull() != null && callback != null) {
                callback.onFailure()
            }

            cleanAndNavigate()
        })
    }

    /**
     * Returns null when the activity has no support action bar. The custom back arrow is set only
     * when homeAsUp is true, but the up button is enabled in every case.
     */
    private fun setupActionbar(activity: AppCompatActivity, homeAsUp: Boolean): ActionBar? {
        val actionbar = activity.supportActionBar ?: return null
        if (homeAsUp) {
            actionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_indigo_24dp)
        }
        actionbar.setDisplayHomeAsUpEnabled(true)
        return actionbar
    }

    /**
     * addFlags ORs the flags into any already on the intent. The default NEW_TASK is needed
     * because the start comes from the application context.
     */
    private fun startActivity(intent: Intent, flags: Int = Intent.FLAG_ACTIVITY_NEW_TASK) {
        intent.addFlags(flags)
        context.startActivity(intent)
    }

    /**
     * Only ActivityNotFoundException is caught and logged; any other exception from the start
     * still propagates.
     */
    private fun tryStartingActivity(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.error(TAG, "tryStartingActivity()", e)
        }
    }

    /**
     * Starts through the given activity with request code 1, so the result goes back to that
     * activity. Creation passes no parentId and update passes no email. The intent is returned
     * after launch.
     */
    private fun startParent(activity: Activity, childProfileId: Int, withEmailAddress: String? = null, parentId: Int? = null): Intent {
        val intent = Intent(context, ParentActivity::class.java)
        intent.putExtra("child_id", childProfileId)
        intent.putExtra("email", withEmailAddress)
        intent.putExtra("parentId", parentId)

        ActivityCompat.startActivityForResult(activity, intent, 1, null)
        return intent
    }

    /**
     * Returns true when the home/up item was handled, even if the back dispatch threw
     * IllegalStateException, which is only logged. Any other item returns false so the caller can
     * handle it.
     */
    fun activateUpAsBack(activity: AppCompatActivity, item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            try {
                activity.onBackPressedDispatcher.onBackPressed()
            } catch (e: IllegalStateException) {
                Logger.warning(TAG, "Error while calling activity.onBackPressed()", e)
            }
            return true
        }
        return false
    }

    /**
     * Clears the task and reopens Home. The message goes in the "title" extra, and is_blocked
     * marks the reason.
     */
    fun backHomeAfterForbiddenAccess(message: String) {
        val intent = Intent(context , HomeActivity::class.java).apply {
            putExtra("is_blocked", true)
            putExtra("title", message)
        }
        startActivity(intent, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    /**
     * First clears user data and every database, then removes shown notifications, disconnects the
     * realtime connection, blocks popups, marks the push token as logged out and resets rating
     * state. The tracked team count is set to 0. Default shared preferences are cleared last with
     * apply, which writes asynchronously.
     */
    @SuppressLint("CommitPrefEdits")
    fun cleanAccount() {
        UserDataManager.clearData()
        VersionManager.dropAllDatabase()

        PushNotificationsManager.removeAllNotifications(context)
        PusherManager.disconnect()
        PopUpManager.preventDisplay()
        PushTokenManager.didLogout()
        AppRatingManager.cleanUp()

        TrackingManager.setNumberOfTeams(0)

        // The Facebook logout is skipped when the SDK was never initialized.
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut()
        }

        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .clear()
            .apply()
    }

    /**
     * Creation mode: no parentId is passed.
     */
    fun launchParentCreation(activity: Activity, childProfileId: Int, prefillEmailAddress: String?): Intent {
        return startParent(activity, childProfileId, prefillEmailAddress)
    }

    /**
     * The chooser is started directly on the context, not through startActivity, so NEW_TASK is
     * added here, and no exception is caught.
     */
    fun openChooser(file: File) {
        val intent = FileUtils.getViewIntent(context, file)
        val title = context.resources.getString(R.string.choose_opening_mode)
        val chooser = Intent.createChooser(intent, title)

        chooser?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /**
     * Opens a chooser over apps matching the email category selector. Any exception while building
     * or starting it shows a toast instead.
     */
    fun openEmailApp() {
        try {
            val intent = Intent.createChooser(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL), "Email")
            startActivity(intent)
        } catch (e: Exception) {
            toastOnUIThread(R.string.settings_error_launch_email)
        }
    }

    /**
     * Both branches use the same action. From Android O the package goes in EXTRA_APP_PACKAGE;
     * older versions get the "app_package" and "app_uid" extras. A failed start is not caught.
     */
    @SuppressWarnings("ObsoleteSdkInt")
    fun openNotificationSettings() {
        val intent = Intent()

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }

        startActivity(intent)
    }

    @JvmOverloads
    fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar?, homeAsUp: Boolean = true): ActionBar? {
        if (toolbar == null) {
            return null
        }
        activity.setSupportActionBar(toolbar)
        return setupActionbar(activity, homeAsUp)
    }

    /**
     * up_as_back tells the team list whether its up button acts as back. clearTask works the same
     * way as in goTo.
     */
    fun showTeamList(backEnabled: Boolean, clearTask: Boolean = false) {
        val intent = Intent(context, TeamListActivity::class.java)
        intent.putExtra("up_as_back", backEnabled)
        startActivity(intent, if (clearTask) Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK else Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * The thread id is passed through the shared ThreadContainer, not as an extra, so it must be
     * set before the activity starts. When an event is given, its id is added and the transition
     * animation is turned off.
     */
    fun startCommentActivity(threadId: Int, event: Event?) {
        val intent = Intent(context.applicationContext, ThreadActivity::class.java)
        if (event != null) {
            intent.putExtra("event_id", event.eventId)
        }

        ThreadContainer.setThreadId(threadId)
        startActivity(intent, if (event != null) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION else Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * event_id is added only when an id is given; without it the screen gets no event id.
     */
    fun startCreateEventActivity(eventId: Int? = null) {
        val intent = Intent(context, CreateEventActivity::class.java)
        if (eventId != null) {
            intent.putExtra("event_id", eventId)
        }
        startActivity(intent)
    }

    /**
     * The unavailability object is attached only when given. is_me is true when profileId equals
     * the current profile id. The screen is started, then the intent is returned.
     */
    fun startCreateUnavailability(unavailability: PlayerUnavailability? = null, profileId: Int): Intent {
        val intent = Intent(context, CreateUnavailabilityActivity::class.java)
        if (unavailability != null) {
            putExtraObj(intent, "unavailability", unavailability)
        }
        intent.putExtra("profile_id", profileId)
        intent.putExtra("is_me", profileId == UserDataManager.getCurrentProfileId())
        startActivity(intent)

        return intent
    }

    /**
     * Null or empty addresses are ignored. The send is started only if some activity resolves the
     * intent; otherwise nothing happens.
     */
    fun startEmailIntent(emailAddress: String?) {
        if (emailAddress.isNullOrEmpty()) {
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "*/*" // set mime type as a catch-all for finding email clients on the phone
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        if (isNotNull(intent.resolveActivity(context.packageManager))) {
            startActivity(intent)
        }
    }

    /**
     * Without arguments, it opens the "event_tab_info" tab and is_event_creation is false.
     */
    fun startEventActivity(isEventCreation: Boolean = false, eventTab: String = "event_tab_info") {
        val intent = Intent(context, EventActivity::class.java)
        intent.putExtra("is_event_creation", isEventCreation)
        intent.putExtra("event_tab", eventTab)
        startActivity(intent)
    }

    /**
     * Pending requests are cancelled before revoking. In release builds a failed token lookup
     * gives an empty token, and logout still goes ahead.
     */
    fun startLogout(shouldLaunchWelcomeActivity: Boolean, callback: RequestCallback? = null) {
        NetworkManager.cancelAllRequests()

        // In debug builds revoke runs once with an empty device token and the token lookup below
        // is skipped.
        if (isDebug()) {
            logOut("", shouldLaunchWelcomeActivity, callback)
            return
        }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val deviceRegistrationToken = if (!task.isSuccessful) "" else task.result
            logOut(deviceRegistrationToken, shouldLaunchWelcomeActivity, callback)
        }
    }

    /**
     * Only spaces and commas are percent-encoded. For example "1 Main St, Paris" becomes
     * "1%20Main%20St%2C%20Paris"; every other character is left as is. The 0,0 coordinates are
     * combined with a q search query, and the chooser has an empty title.
     */
    fun startMapsIntent(address: String?) {
        if (address.isNullOrEmpty()) {
            return
        }
        val urlEncodedAddress = address.replace(" ".toRegex(), "%20").replace(",".toRegex(), "%2C")
        val intent = Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$urlEncodedAddress")), "")
        tryStartingActivity(intent)
    }

    /**
     * ACTION_DIAL only fills in the dialer and does not place the call. The start happens only
     * when an activity resolves the intent.
     */
    fun startPhoneIntent(phoneNumber: String?) {
        if (phoneNumber.isNullOrEmpty()) {
            return
        }

        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        if (intent.resolveActivity(context.packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * read_only defaults to false. The screen is started, then the intent is returned.
     */
    fun startPlayerDetails(profileId: Int, readOnly: Boolean = false): Intent {
        val intent = Intent(context, PlayerDetailsActivity::class.java)
        intent.putExtra("profile_id", profileId)
        intent.putExtra("read_only", readOnly)
        startActivity(intent)

        return intent
    }

    /**
     * The feature object is attached with putExtraObj under "feature".
     */
    fun startPremiumPaymentActivity(feature: PremiumPaymentViewModel.Feature) {
        val intent = Intent(context, PremiumPaymentActivity::class.java)
        putExtraObj(intent, "feature", feature)
        startActivity(intent)
    }

    /**
     * Plain text is sent through a chooser with the given title. A missing handler is logged, not
     * thrown.
     */
    fun startShareIntent(message: String, title: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, message)
        sendIntent.type = "text/plain"
        val shareIntent = Intent.createChooser(sendIntent, title)
        tryStartingActivity(shareIntent)
    }

    /**
     * story_flow selects the flow, and is_onboarding marks a launch from onboarding.
     */
    fun startStoriesActivity(flow: Int, isFromOnboarding: Boolean = false) {
        val intent = Intent(context, StoriesActivity::class.java)
        intent.putExtra("story_flow", flow)
        intent.putExtra("is_onboarding", isFromOnboarding)
        startActivity(intent)
    }

    /**
     * Uses the same player details screen as startPlayerDetails, editable, with the unavailability
     * extra set to true.
     */
    fun startUnavailabilitiesActivity(profileId: Int) {
        val intent = Intent(context, PlayerDetailsActivity::class.java)
        intent.putExtra("profile_id", profileId)
        intent.putExtra("read_only", false)
        intent.putExtra("unavailability", true)
        startActivity(intent)
    }

    /**
     * Update mode: no email prefill, and parentId is passed.
     */
    fun startUpdateParent(activity: Activity, childProfileId: Int, parentId: Int): Intent {
        return startParent(activity, childProfileId, null, parentId)
    }

    /**
     * Opens the URL, parsed as given, in a Custom Tab. NEW_TASK is added to the wrapped intent
     * because launchUrl is given the application context.
     */
    fun startWebViewActivity(url: String) {
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }
}
