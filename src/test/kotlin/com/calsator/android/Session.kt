package com.calsator.android

import android.app.Activity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.Team
import com.calsator.android.manager.UserDataManager
import com.calsator.android.walkthrough.SplashActivity
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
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
    val retrofit = NetworkManager::class.java.getDeclaredField("retrofit\$delegate").apply { isAccessible = true }.get(NetworkManager) as Lazy<*>
    if (!retrofit.isInitialized()) return
    val dispatcher = ((retrofit.value as Retrofit).callFactory() as OkHttpClient).dispatcher
    dispatcher.cancelAll()
    val end = System.currentTimeMillis() + 10_000
    while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(20)
}

/** Runs the start as signed in: the splash routes, and the screen it opens is set up and returned. */
fun startSignedIn(): Activity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).create().start().resume().get()
    val next = waitForNextActivity(splash)
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(next.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, next).setup().get()
}
