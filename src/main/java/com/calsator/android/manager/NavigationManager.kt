/*
 * Starts screens and system intents, sets up toolbars and logs the user out. Screen starts build
 * explicit Intents with string-keyed extras, which the receiving Activities must read under the
 * same keys; goTo uses the Destination enum for screens that take no arguments. Logout runs as a
 * chain: startLogout cancels pending requests and obtains a push token, then logOut revokes the
 * access token on the server and, only on success, calls cleanAccount to wipe local user data and
 * can reopen the welcome screen. Mail and dial intents are checked with resolveActivity first,
 * while maps and share go through tryStartingActivity, which logs ActivityNotFoundException.
 */
package com.calsator.android.manager

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager

import com.facebook.FacebookSdk
import com.facebook.login.LoginManager

import com.google.firebase.messaging.FirebaseMessaging
import com.calsator.android.R
import com.calsator.android.activity.WebViewActivity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.RequestCallback
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.CalsaTorFeatureDetail
import com.calsator.android.data.ws.model.attribute.BackAttributeDefinition
import com.calsator.android.event.EventActivity
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.creation.CreateEventActivity
import com.calsator.android.forum.thread.ThreadActivity
import com.calsator.android.forum.thread.ThreadContainer
import com.calsator.android.notification.NotificationHelper
import com.calsator.android.player.information.PlayerInformationActivity
import com.calsator.android.player.unavailability.UnavailabilitiesListActivity
import com.calsator.android.premium.FeatureDetailActivity
import com.calsator.android.pusher.PusherManager
import com.calsator.android.team.list.TeamListActivity
import com.calsator.android.utils.isDebug
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.putExtraObj
import com.calsator.android.utils.notifier.Logger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object NavigationManager {

    private val TAG = NavigationManager::class.java.simpleName

    private fun logOut(
            context: Context,
            pushToken: String?,
            shouldLaunchWelcomeActivity: Boolean,
            listener: RequestCallback? = null
    ) {
        // When no access token is stored, nothing is revoked, cleaned or opened, and listener gets
        // no callback at all.
        UserDataManager.accessToken?.let { accessToken ->
            val call = NetworkManager.authenticationAPI.revoke(token = accessToken, pushToken = pushToken)

            call.enqueue(object : Callback<Void> {
                override fun onFailure(call: Call<Void>, throwable: Throwable) {
                    WsErrorHandler.handleRequestFailure("revoke()", throwable)
                    listener?.onFailure()
                }

                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    // A non-2xx reply leaves all local user data in place; only the success branch
                    // below clears it.
                    if (!response.isSuccessful) {
                        WsErrorHandler.handleError("revoke()", response, context)
                        listener?.onFailure()
                        return
                    }

                    // The account is wiped before Welcome starts, so the new screen never sees the
                    // old user's data, and listener is told last.
                    cleanAccount(context)
                    if (shouldLaunchWelcomeActivity) {
                        goTo(context, Destination.WELCOME, true)
                    }
                    listener?.onSuccess()
                }
            })
        }
    }

    private fun setupActionbar(activity: AppCompatActivity, homeAsUp: Boolean): ActionBar? {
        // Returns null when the activity has no support action bar. Otherwise
        // setDisplayHomeAsUpEnabled(true) runs whatever homeAsUp is, and the flag only swaps the
        // up icon for the menu drawable.
        activity.supportActionBar?.let { supportActionBar ->
            if (homeAsUp) {
                supportActionBar.setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp)
            }
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            return supportActionBar
        }
        return null
    }

    private fun tryStartingActivity(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.error(TAG, "tryStartingActivity()", e)
        }

    }

    /**
     * Consumes only the toolbar home item, treating it as back. An IllegalStateException from
     * onBackPressed is logged, and the item still counts as handled.
     */
    fun activateUpAsBack(activity: AppCompatActivity, item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            try {
                activity.onBackPressed()
            } catch (e: IllegalStateException) {
                Logger.warning(TAG, "Error while calling activity.onBackPressed()", e)
            }

            return true
        }
        return false
    }

    /**
     * Each call clears one store of per-user state: rating counters, cached user data, databases,
     * shown notifications, the realtime connection, push-token state and the Facebook session.
     */
    fun cleanAccount(context: Context) {
        AppRaterManager.resetCounts(context)
        UserDataManager.clearData()
        VersionManager.dropAllDatabase()
        NotificationHelper.removeAllNotifications(context)
        PusherManager.disconnect()
        PushTokenManager.didLogout()

        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut()
        }

        // clear shared preferences
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply()
    }

    /**
     * With clearTop, for example goTo(ctx, Destination.WELCOME, true), the target becomes the only
     * activity in a new task, so back leaves the app. Without it, the screen is pushed onto the
     * current stack. CLEAR_TASK only has an effect together with NEW_TASK.
     */
    fun goTo(context: Context, destination: Destination, clearTop: Boolean = false) {
        val intent = Intent(context, destination.destination)
        if (clearTop) {
            // start the Activity in a new task, clearing the existing one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * The activity's layout must contain R.id.content. The four animations cover enter, exit,
     * pop-enter and pop-exit. No back-stack entry is added, so back does not bring the old
     * fragment back, and commit() runs the swap asynchronously.
     */
    fun replace(activity: FragmentActivity, newFragment: Fragment) {
        activity.supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.content, newFragment)
                .commit()
    }

    @JvmOverloads
    fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar?, homeAsUp: Boolean = true): ActionBar? {
        if (toolbar == null) {
            return null
        }

        activity.setSupportActionBar(toolbar)
        return NavigationManager.setupActionbar(activity, homeAsUp)
    }

    /**
     * isForATransfer uses the same new-task, clear-task flags as goTo's clearTop, so
     * TeamListActivity replaces the whole stack.
     */
    fun showTeamList(context: Context, isUpAsBack: Boolean, isForATransfer: Boolean = false) {
        val intent = Intent(context, TeamListActivity::class.java)
        intent.putExtra("up_as_back", isUpAsBack)
        if (isForATransfer) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * The thread id is passed through the shared ThreadContainer object, not as an extra, so it
     * must be set before the activity starts; each call overwrites the previous value. The event
     * id and the no-animation flag are added only when an event is given.
     */
    fun startCommentActivity(context: Context, threadId: Int, event: FlatEvent?) {
        val intent = Intent(context.applicationContext, ThreadActivity::class.java)
        event?.let {
            intent.putExtra("event_id", event.id)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
        ThreadContainer.threadId = threadId
        context.startActivity(intent)
    }

    /**
     * When eventId is null, the extra is left out.
     */
    fun startCreateEventActivity(activity: Activity, eventId: Int? = null) {
        val intent = Intent(activity, CreateEventActivity::class.java)
        eventId?.let {
            intent.putExtra("event_id", it)
        }
        activity.startActivity(intent)
    }

    fun startEmailIntent(context: Context, email: String?) {
        if (email.isNullOrEmpty()) {
            return
        }

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))

        if (intent.resolveActivity(context.packageManager).isNotNull) {
            context.startActivity(intent)
        }
    }

    /**
     * The extras are always set; the default tab key is "event_tab_info".
     */
    fun startEventActivity(context: Context, isEventCreation: Boolean = false, eventTab: String = "event_tab_info") {
        val intent = Intent(context, EventActivity::class.java)
        intent.putExtra("is_event_creation", isEventCreation)
        intent.putExtra("event_tab", eventTab)
        context.startActivity(intent)
    }


    fun startFeatureDetailActivity(context: Context, feature: CalsaTorFeatureDetail) {
        val intent = Intent(context, FeatureDetailActivity::class.java)
        intent.putExtraObj("feature", feature)
        context.startActivity(intent)
    }

    /**
     * Pending requests are cancelled first. logOut then runs in the token-completion listener, so
     * outside debug builds this method returns before revocation has even started.
     */
    fun startLogout(
            context: Context,
            shouldLaunchWelcomeActivity: Boolean = false,
            listener: RequestCallback? = null
    ) {
        NetworkManager.cancelAllRequests()

        if (isDebug()) {
            // In debug builds logout is sent with an empty push token. The token lookup below
            // is skipped.
            logOut(context, "", shouldLaunchWelcomeActivity, listener)
            return
        }

        // A failed token fetch logs out without a token.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                logOut(context, "", shouldLaunchWelcomeActivity, listener)
            } else {
                logOut(context, task.result, shouldLaunchWelcomeActivity, listener)
            }
        }
    }

    fun startMapsIntent(context: Context, location: String?) {
        if (location.isNullOrEmpty()) {
            return
        }

        // Only spaces and commas are encoded, in that order: "12 Main St, Lyon" becomes
        // "12%20Main%20St%2C%20Lyon". Other reserved characters pass through unchanged.
        val locationCleaned = Regex(",").replace(Regex(" ").replace(location, "%20"), "%2C")
        val url = "geo:0,0?q=$locationCleaned"
        // The geo:0,0?q= form asks a maps app to search for the address text. The chooser has an
        // empty title.
        val intent = Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), "")
        NavigationManager.tryStartingActivity(context, intent)
    }

    fun startPhoneIntent(context: Context, phone: String?) {
        if (phone.isNullOrEmpty()) {
            return
        }

        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")
        // The same resolve check as the email intent: a device with no dialer does nothing.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    /**
     * Null player or headerAttributes leave their extras ("lineupPlayer", "headers") out. The edit
     * and delete flags are always put, false by default.
     */
    fun startPlayerInformation(
            context: Context,
            player: Player? = null,
            headerAttributes: Array<BackAttributeDefinition>? = null,
            canDelete: Boolean = false,
            canEdit: Boolean = false
    ) {
        val intent = Intent(context, PlayerInformationActivity::class.java)

        player?.let {
            intent.putExtraObj("lineupPlayer", player)
        }

        headerAttributes?.let {
            intent.putExtraObj("headers", headerAttributes)
        }

        intent.putExtra("edit", canEdit)
        intent.putExtra("delete", canDelete)
        context.startActivity(intent)
    }

    fun startShareIntent(context: Context, message: String, title: String) {
        val send = Intent(Intent.ACTION_SEND)
        send.putExtra(Intent.EXTRA_TEXT, message)
        send.type = "text/plain"
        // The chooser makes the user pick an app each time. A missing handler is logged by
        // tryStartingActivity.
        val sendIntent = Intent.createChooser(send, title)
        NavigationManager.tryStartingActivity(context, sendIntent)
    }

    /**
     * The receiver reads the person under "profile_id", and "is_me" tells it whether that person
     * is the current user.
     */
    fun startUnavailabilitiesActivity(context: Context, personId: Int, isMe: Boolean) {
        val intent = Intent(context, UnavailabilitiesListActivity::class.java)
        intent.putExtra("profile_id", personId)
        intent.putExtra("is_me", isMe)
        context.startActivity(intent)
    }

    fun startWebViewActivity(context: Context, url: String) {
        val intent = Intent(context, WebViewActivity::class.java)
        // The URL is passed as given, with no check or encoding.
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

}
