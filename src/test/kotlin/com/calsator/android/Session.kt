package com.calsator.android

import android.app.Activity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.Team
import com.calsator.android.manager.UserDataManager
import com.calsator.android.walkthrough.SplashActivity
import org.robolectric.Robolectric

/**
 * Signs a new user up on the backend replacement through the app's own API and keeps the session as
 * the sign-in does; with a team name, the user creates that team (free plan), which becomes the
 * current one. Returns the team.
 */
fun signUp(email: String = "coach@example.com", teamName: String? = "Test FC"): Team? {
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

/** Runs the start as signed in: the splash routes, and the screen it opens is set up and returned. */
fun startSignedIn(): Activity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).create().start().resume().get()
    val next = waitForNextActivity(splash)
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(next.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, next).setup().get()
}
