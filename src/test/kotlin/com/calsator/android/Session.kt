package com.calsator.android

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.BackgroundDownloader
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.Team
import com.calsator.android.manager.UserDataManager
import com.calsator.android.walkthrough.SplashActivity
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * Signs a new user up on the backend replacement through the app's own API and keeps the session as
 * the sign-in does; with a team name, the user creates that team (free plan), which becomes the
 * current one. Returns the team.
 */
fun signUp(email: String = "coach@example.com", teamName: String? = "Test FC"): Team? {
    settleEarlierCalls()
    val login = NetworkManager.authenticationAPI.createUser(
        firstName = "Alex", lastName = "Coach", email = email, password = "secret1",
        subscribeCalsatorNewsletter = false, subscribePartnersNewsletter = false
    ).execute().body()!!
    UserDataManager.saveAccessToken(login)
    UserDataManager.saveUser(NetworkManager.playerAPI.getMe().execute().body()!!)
    return teamName?.let {
        NetworkManager.teamAPI.createTeam(
            name = it, sport = "football", gender = "male", level = "amateur", teamType = "club", age = "senior",
            format = null, address = null, source = null, subSource = null
        ).execute().body()!!
    }?.also { UserDataManager.addNewTeam(it) }
}

/**
 * Cancels the calls that an earlier test of the class left running on the app's HTTP client, and waits until none
 * runs: one that ends in the app's failed token refresh would log the new user out halfway through [signUp].
 */
private fun settleEarlierCalls() {
    val dispatcher = appDispatcher() ?: return
    val end = System.currentTimeMillis() + 10_000
    do {
        dispatcher.cancelAll()
        while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(20)
        // The replies already handed to the main looper run now (later, they would put the earlier team back).
        shadowOf(Looper.getMainLooper()).idle()
    } while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end)
}

/** The dispatcher of the app's HTTP client, once the client exists. */
internal fun appDispatcher(): Dispatcher? {
    val retrofit = NetworkManager::class.java.getDeclaredField("retrofit\$delegate").apply { isAccessible = true }.get(NetworkManager) as Lazy<*>
    return if (retrofit.isInitialized()) ((retrofit.value as Retrofit).callFactory() as OkHttpClient).dispatcher else null
}

/**
 * Runs the main looper until the app's HTTP client has no call left, as a user waits for the screen: the start's refresh
 * routes a user without team again (cancelling the calls still running), brings a plan change and may drop the database.
 */
fun idleUntilCallsEnd() = idleUntil("the app's calls") {
    appDispatcher()!!.let { it.runningCallsCount() + it.queuedCallsCount() == 0 } && shadowOf(Looper.getMainLooper()).isIdle
}

/** Downloads the player list again, as the app does after a change, and returns once the database has handed it on while [owner] is shown. */
fun downloadPlayersAgain(owner: LifecycleOwner) {
    var lists = 0
    DatabaseManager.getPlayers().observe(owner) { lists++ }
    idleUntil("the kept list") { lists == 1 }
    BackgroundDownloader.downloadPlayerList()
    idleUntil("the list downloaded again") { lists == 2 }
}

/** Runs the start as signed in: the splash routes, and the screen it opens is set up and returned once its calls end. */
fun startSignedIn(): Activity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).create().start().resume().get()
    val next = waitForNextActivity(splash)
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(next.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, next).setup().get().also { idleUntilCallsEnd() }
}
