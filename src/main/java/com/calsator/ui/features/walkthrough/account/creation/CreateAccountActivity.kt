/*
 * Hosts the account-creation Compose screen with a view model kept across recreation. The view
 * model gets a callback that starts Facebook login, and the login helper passes its result to the
 * view model's sign-in method. Back goes through the back-press dispatcher, and every onCreate
 * logs a page view.
 */
package com.calsator.ui.features.walkthrough.account.creation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.features.walkthrough.account.FacebookLoginManager

class CreateAccountActivity : AppCompatActivity() {

    /**
     * Lazy so that viewModel is read only after onCreate assigns it; touching this earlier throws.
     */
    private val facebookLoginManager by lazy {
        FacebookLoginManager(this, viewModel::signInWithFacebook)
    }
    private lateinit var viewModel: CreateAccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[CreateAccountViewModel::class.java]
        // The lambda creates the login helper only when login actually starts.
        viewModel.setStartFacebookLogin { facebookLoginManager.startLogin() }
        setContent {
            CreateAccountScreen(viewModel) {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        TrackingManager.trackPageView(Page.WALKTHROUGH_REGISTER)
    }
}
