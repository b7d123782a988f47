/*
 * Hosts the premium payment screen: it gets a PremiumPaymentViewModel, passes it the requested
 * feature and itself as callback, renders PremiumPaymentScreen with Compose and records a page
 * view. Through the Callback methods, the view model asks this activity to launch a billing
 * purchase flow or to close.
 */
package com.calsator.ui.features.payment

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.SkuDetails
import com.calsator.ui.core.extensions.screens.tryToGet
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity

class PremiumPaymentActivity : TeamEndActivity(), PremiumPaymentViewModel.Callback {

    private lateinit var viewModel : PremiumPaymentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PremiumPaymentViewModel::class.java)
        // Falls back to MEMBERS when the intent has no usable "feature" extra.
        val feature = intent.tryToGet("feature", PremiumPaymentViewModel.Feature::class.java) ?: PremiumPaymentViewModel.Feature.MEMBERS
        viewModel.setUp(feature,this)
        setContent {
            // Back taps on the screen go through the dispatcher, so registered back callbacks and
            // the default finish still apply.
            PremiumPaymentScreen(viewModel, onBackPress = {
                onBackPressedDispatcher.onBackPressed()
            })
        }
        TrackingManager.trackPageView(page = Page.TEAM_PREMIUM_PAYMENT)
    }

    override fun startProcess(paymentManager: PaymentManager, skuDetails: SkuDetails) {
        paymentManager.launchPurchaseFlow(this,skuDetails)
    }

    override fun finishActivity() {
        finish()
    }
}
