/*
 * Hosts the login screen. It creates the LoginViewModel, gives it a callback that starts Facebook
 * login, renders LoginScreen with back handled by the back-press dispatcher, and records a page
 * view. Facebook tokens come back into the view model through logInWithFacebook.
 */
package com.calsator.ui.features.walkthrough.account.login

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.calsator.CalsaTorApp
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.features.walkthrough.account.FacebookLoginManager

class LoginActivity : AppCompatActivity() {

    /**
     * Lazy so that viewModel, captured by the bound reference below, is already assigned in
     * onCreate when this is first used.
     */
    private val facebookLoginManager by lazy {
        FacebookLoginManager(
            activity = this,
            onTokenReceived = viewModel::logInWithFacebook
        )
    }

    private lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // Must be set before the screen can call launchFacebookLogin, because that view model
        // property is lateinit.
        viewModel.startFacebookLogin = {
            facebookLoginManager.startLogin()
        }
        setContent {
            LoginScreen(
                viewModel = viewModel,
                onBackButtonTapped = { onBackPressedDispatcher.onBackPressed() }
            )
        }

        TrackingManager.trackPageView(Page.WALKTHROUGH_LOGIN)
    }

    override fun onResume() {
        super.onResume()
        CalsaTorApp.setWasInBackground(false)
    }
}
