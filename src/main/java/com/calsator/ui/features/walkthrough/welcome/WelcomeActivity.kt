/*
 * Hosts the welcome walkthrough. onCreate sets up the Facebook SDK if it is not already
 * initialised and sets the themed Compose content. Outside tests, it then attaches the Didomi
 * consent UI and records a walkthrough page view. When the consent manager is not ready yet, a
 * callback is registered to attach the UI later. onDestroy unregisters that callback so the
 * manager stops holding a reference to the finished activity.
 */
package com.calsator.ui.features.walkthrough.welcome

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import com.calsator.android.R
import com.calsator.data.repositories.managers.UserConsentManager
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.isTesting
import io.didomi.sdk.Didomi
import com.facebook.FacebookSdk

class WelcomeActivity : FragmentActivity() {
    private var didomiCallback: UserConsentManager.DidomiCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup runs only outside tests and only once, when FacebookSdk.isInitialized() reports it
        // has not been done yet.
        if (!isTesting() && !FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(getString(R.string.welcome_activity))
            FacebookSdk.sdkInitialize(applicationContext)
        }

        setContent(content = ComposableSingletonsWelcomeActivityKt.themedContent)

        // Tests stop here, after the content is set, so the consent UI and page tracking never run
        // under test.
        if (isTesting()) return

        if (UserConsentManager.isReady()) {
            Didomi.getInstance().setupUI(this)
        } else {
            didomiCallback = object : UserConsentManager.DidomiCallback {
                override fun onDidomiReady() {
                    Didomi.getInstance().setupUI(this@WelcomeActivity)
                }
            }.also { UserConsentManager.addCallback(it) }
        }

        TrackingManager.trackPageView(Page.WALKTHROUGH)
    }

    override fun onDestroy() {
        super.onDestroy()
        didomiCallback?.let { UserConsentManager.removeCallback(it) }
    }
}
