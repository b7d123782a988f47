/*
 * Chooses the app's first screen on launch. onCreate installs the splash screen and sets a blank
 * view whose pre-draw listener returns false, so the view is never drawn. On emulator builds it
 * calls launchApp directly. Otherwise it starts a Branch session and, in Branch's callback, either
 * calls launchApp or hands the referral data to DeepLinkManager. launchApp routes the user by
 * login and team state, then finishes this activity.
 */
package com.calsator.android.walkthrough

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.calsator.android.ad.AdManager
import com.calsator.android.deeplink.DeepLinkManager
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.isNull
import com.calsator.android.utils.notifier.Logger
import io.branch.referral.Branch

class SplashActivity : AppCompatActivity() {

    companion object {
        private val TAG = SplashActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()

            //Setup an empty view until main_navigation or walkthrough is loaded
            val view = View(this@SplashActivity)
            view.viewTreeObserver.addOnPreDrawListener {
                return@addOnPreDrawListener false
            }
            setContentView(view)

            //Check if using an emulator
            if (Build.FINGERPRINT.contains("generic") || Build.FINGERPRINT.contains("genymo")) {
                launchApp()
                return

            }

            //Branch
            val referringURL = intent.data ?: Uri.fromParts("calsator", "", "")
            Branch.sessionBuilder(this).withCallback(Branch.BranchReferralInitListener { referringParams, error ->
                    if (error == null) {
                        // The app launches normally only when the flag is present and false. A
                        // missing flag or a true value sends the params to DeepLinkManager.
                        if (referringParams!!.has("+clicked_branch_link") && !referringParams.getBoolean("+clicked_branch_link")) {
                            launchApp()
                        } else {
                            DeepLinkManager.didReceiveDeeplink(applicationContext, referringParams)
                        }
                    } else {
                        // On a Branch error the app still launches, and the error is only logged.
                        launchApp()
                        Logger.info(TAG, error.message)
                    }
                }).withData(referringURL).init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent means later reads of intent see the latest launch data, not the
        // first one.
        this.intent = intent
    }

    private fun launchApp() {
        if (UserDataManager.isLoggedIn) {
            //Update user information
            UserDataManager.getUser(fetchTeam = false)

            UserDataManager.fetchPendingInvitations(isTeamUpdate = true)
            // A user with no teams must create or join one. A user with teams but no current team
            // picks one from the list. Only a user with a current team goes home.
            if (UserDataManager.teams.isEmpty()) {
                NavigationManager.goTo(this, Destination.CREATE_OR_JOIN_TEAM)
            } else if (UserDataManager.team.isNull()) { //Team selection
                NavigationManager.showTeamList(this, false, true)
            } else {
                NavigationManager.goTo(this, Destination.HOME, false)
                AdManager.setTargetingInformation()
            }
            finish()
        } else {
            startActivity(Intent(this, WelcomeActivity::class.java))
            // Passing zero for both animations opens the welcome screen with no transition
            // animation.
            overridePendingTransition(0, 0)
            finish()
        }
    }
}
