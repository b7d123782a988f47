/*
 * Shows the team Premium subscription purchase screen and reacts to the PaymentManager callbacks
 * it implements. onCreate creates the view model and the PaymentManager, and the price appears
 * once onSubscriptionsQueried stores the product details. Tapping the payment button first asks
 * the API for the team's current subscription, and only if it can still be upgraded starts the
 * store purchase flow. A completed purchase is saved, verified by the API, acknowledged, and the
 * team plan refreshed before a broadcast and finish. The isBlocked flag is set while a payment is
 * under way and gates both the payment button and back navigation; the failure, cancel and
 * snackbar paths clear it.
 */
package com.calsator.android.payment

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonParser
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.PremiumPaymentBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Subscription
import com.calsator.android.databinding.ActivityPremiumPaymentBinding
import com.calsator.android.manager.LanguageManager
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Category
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.RequestLifecycle
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.removeMaxLines
import com.calsator.android.utils.setBackgroundColor
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setTextColorRes
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.color
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Activity for Premium upgrade purchase, based on {@link PaymentManager}'s callback
 */

class PremiumPaymentActivity : TeamEndActivity(), PaymentCallback, RequestLifecycle {

    /**
     * Data binding for activity_premium_payment, assigned in onCreate before any listener or
     * callback uses it.
     */
    private lateinit var binding: ActivityPremiumPaymentBinding
    private lateinit var viewModel: PremiumPaymentViewModel
    private lateinit var paymentManager: PaymentManager
    /**
     * Assigned only in onSubscriptionsQueried and read when launching the purchase flow, so that
     * callback must have run before a successful upgrade check.
     */
    private lateinit var currentSkuDetails: SkuDetails
    /**
     * Height in pixels of the system navigation bar, used as bottom padding for the root and
     * bottom margin for the snackbar because the bar is translucent.
     */
    private var navBarHeight: Int = 0
    /**
     * True from a payment tap until the attempt ends; while true, taps on the payment button and
     * back presses are ignored.
     */
    private var isBlocked: Boolean = false

    /**
     * Reads team_id and impersonated_id from the launch extras (getInt yields 0 for an absent key)
     * and lets UserDataManager switch team if needed.
     */
    private fun handleBundle(bundle: Bundle) {
        val teamId = bundle.getInt("team_id")
        val impersonatedId = bundle.getInt("impersonated_id")
        UserDataManager.tryToChangeTeamIfNeeded(teamId, impersonatedId)
    }

    /**
     * The extras are handled before the view model reads UserDataManager.team, so the team name
     * and role checks below see the switched team.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Navigation bar goes translucent
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        val extras = intent.extras
        if (extras != null) {
            handleBundle(extras)
        }
        // The platform navigation_bar_height dimension is resolved by name from the android
        // package.
        @SuppressLint("InternalInsetResource", "DiscouragedApi")
        val navBarHeightId = this.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        navBarHeight = this.resources.getDimensionPixelSize(navBarHeightId)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_premium_payment)
        // The view model is created before it is bound, because the layout reads its LiveData for
        // price, loader and button state.
        viewModel = ViewModelProvider(this).get(PremiumPaymentViewModel::class.java)
        viewModel.teamName.postValue(UserDataManager.team?.fullName)
        viewModel.setUp()
        binding.viewModel = viewModel
        paymentManager = PaymentManager()
        // The activity, which implements PaymentCallback, is handed to the manager here.
        paymentManager.init(this, this)
        binding.btnPayment.setOnClickListener {
            if (!isBlocked) {
                prepareForPayment()
                TrackingManager.trackTeamSubscriptionEvent(Action.TAP_PURCHASE_BUTTON)
            }
        }
        // Keeps the content above the translucent navigation bar.
        binding.root.setPadding(0, 0, 0, navBarHeight)
        binding.tvPolicy.paintFlags = binding.tvPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG //Underline TextView
        binding.tvPolicy.setOnClickListener {
            NavigationManager.startWebViewActivity(this@PremiumPaymentActivity, LanguageManager.getPrivacyPolicyURL(this))
            TrackingManager.trackTeamSubscriptionEvent(Action.TAP_CGU_BUTTON)
        }
        binding.tvTerms.paintFlags = binding.tvPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG //Underline TextView
        binding.tvTerms.setOnClickListener {
            NavigationManager.startWebViewActivity(this@PremiumPaymentActivity, LanguageManager.getTermsOfUseURL(this))
        }
        binding.btnRestore.setOnClickListener {
            // Shows the loader before asking the manager to restore purchases.
            onStartLoading()
            paymentManager.restorePurchase()
            TrackingManager.trackTeamSubscriptionEvent(Action.TAP_RESTORE_BUTTON)
        }
        // Changes Stats feature title wording
        binding.tvFeatureStats.setText(
            if (UserDataManager.currentTeamIsFemaleTeam()) R.string.label_premium_payment_feature_stats_f
            else R.string.label_premium_payment_feature_stats
        )
        // Displays blocking message for unauthorised user
        if (UserDataManager.team?.canUpdateSubscriptionPlan().isTrue()) {
            // Team may update its plan, so the role message is hidden and its text cleared.
            binding.tvAuthorization.setGone()
            binding.tvAuthorization.text = ""
        } else {
            // Otherwise the role error message is shown.
            binding.tvAuthorization.setVisible()
            binding.tvAuthorization.setText(R.string.error_cant_make_payment_role)
        }
        TrackingManager.trackPageView(this, Page.TEAM_PREMIUM_PAYMENT)
    }

    /**
     * Blocks before the network call so a second tap cannot start another check while the first is
     * pending; on success it stays blocked through the store flow.
     */
    private fun prepareForPayment() {
        onStartLoading()
        isBlocked = true
        NetworkManager.paymentAPI.getCurrentTeamSubscription().enqueue(object : Callback<Subscription> {
            override fun onResponse(call: Call<Subscription>?, response: Response<Subscription>?) {
                onStopLoading()
                // An unsuccessful response and a missing body are both treated as no subscription,
                // which leads to the generic error.
                val subscription = if (response != null && response.isSuccessful) response.body() else null
                if (subscription != null) {
                    // Only an upgradable plan reaches the store purchase flow, using the details
                    // stored by onSubscriptionsQueried.
                    if (subscription.canUpgradePlan()) {
                        paymentManager.launchPurchaseFlow(this@PremiumPaymentActivity, currentSkuDetails)
                    } else {
                        // The team is already Premium; snackError also disables the payment
                        // button.
                        snackError(R.string.label_already_premium)
                        isBlocked = false
                        TrackingManager.trackTeamSubscriptionEvent(Action.PURCHASE_FAILURE, Label.API_ALREADY_PREMIUM)
                    }
                } else {
                    onError()
                    isBlocked = false
                }
            }

            // Network failure hides the loader and shows the generic error.
            override fun onFailure(call: Call<Subscription>?, t: Throwable?) {
                onRequestFailure()
                onError()
                isBlocked = false
            }
        })
    }

    /**
     * Displays custom Snackbar
     */
    private fun snackError(@StringRes messageId: Int) {
        // Every error resets the screen to visible content with no loader and a disabled payment
        // button, so the user cannot retry payment from this screen afterwards.
        isBlocked = false
        viewModel.contentVisibility.postValue(true)
        viewModel.loaderVisibility.postValue(false)
        viewModel.btnPaymentEnable.postValue(false)
        // LENGTH_INDEFINITE keeps the message until the OK action dismisses it.
        val snackbar = Snackbar.make(binding.container, messageId, Snackbar.LENGTH_INDEFINITE)
        val snackbarView = snackbar.view
        val params  = snackbarView.layoutParams as FrameLayout.LayoutParams
        // Lifts the snackbar above the translucent navigation bar by the same height used for the
        // root padding.
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, navBarHeight)
        snackbar.setBackgroundColor(R.color.primary)
        snackbar.removeMaxLines()
        snackbar.setTextColorRes(R.color.white)
        snackbar.setActionTextColor(this.color(R.color.white))
        snackbar.setAction(android.R.string.ok) {
            snackbar.dismiss()
        }
        // Adds the snackbar's height to the root's bottom padding while it is shown so content is
        // not covered; isShown ensures the height is removed only if it was added, e.g. padding 48
        // plus a 120 px snackbar gives 168, then back to 48.
        snackbar.addCallback(object  : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            var isShown  = false

            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                if (isShown) {
                    isShown = false
                    binding.root.setPadding(
                        binding.root.paddingStart,
                        binding.root.paddingTop,
                        binding.root.paddingRight,
                        binding.root.paddingBottom - snackbar.view.height)
                }
                super.onDismissed(transientBottomBar, event)
            }

            override fun onShown(transientBottomBar: Snackbar?) {
                binding.root.setPadding(
                    binding.root.paddingStart,
                    binding.root.paddingTop,
                    binding.root.paddingRight,
                    binding.root.paddingBottom + snackbar.view.height)
                isShown = true
                super.onShown(transientBottomBar)
            }
        })
        snackbar.show()
    }

    /**
     * Verifies the purchase receipt with the API
     */
    private fun verifyPurchase(purchase: Purchase, isRestore: Boolean) {
        // The loader stays visible until verification and the plan update finish.
        onStartLoading()
        // Builds mobile receipt
        val receiptJSON = JsonParser.parseString(purchase.originalJson).asJsonObject
        NetworkManager.paymentAPI.verifyPayment(json = receiptJSON)
            .enqueue(object : Callback<PremiumPaymentResponse> {
                override fun onResponse(call: Call<PremiumPaymentResponse>?, response: Response<PremiumPaymentResponse>?) {
                    if (response != null && response.isSuccessful) {
                        // Payment is verified
                        // Acknowledge to Google
                        paymentManager.acknowledgePurchase(this@PremiumPaymentActivity, purchase)
                        TrackingManager.trackTeamSubscriptionEvent(
                            if (isRestore) Action.RESTORE_SUCCESS else Action.PURCHASE_SUCCESS
                        )
                        // Update user data and broadcasts result
                        UserDataManager.updateCurrentTeamPlan(
                            {
                                onStopLoading()
                                PremiumPaymentBroadcast.didFinishPremiumPayment(this@PremiumPaymentActivity)
                                finish()
                            },
                            {
                                onStopLoading()
                                isBlocked = false
                            }
                        )
                        return
                    }
                    // Failure label carries the HTTP code, e.g. a 409 gives "api_status_409"; a
                    // null response gives "api_status_null".
                    TrackingManager.track(
                        Category.TEAM_SUBSCRIPTION.key,
                        (if (isRestore) Action.RESTORE_FAILURE else Action.PURCHASE_FAILURE).key,
                        "api_status_" + response?.code()
                    )
                    isBlocked = false
                    onStopLoading()
                    WsErrorHandler.handleError("verifyPayment()", response, this@PremiumPaymentActivity)
                }

                // Network failure unblocks, logs the throwable and hides the loader via
                // onRequestFailure.
                override fun onFailure(call: Call<PremiumPaymentResponse>?, t: Throwable?) {
                    isBlocked = false
                    WsErrorHandler.handleRequestFailure("verifyPayment()", t)
                    onRequestFailure()
                    TrackingManager.trackTeamSubscriptionEvent(
                        if (isRestore) Action.RESTORE_FAILURE else Action.PURCHASE_FAILURE,
                        Label.UNKNOWN
                    )
                }
            })
    }

    // region PaymentCallback

    override fun onPurchaseCompleted(purchase: Purchase, isRestore: Boolean) {
        // Posted to the UI thread because verifyPurchase and snackError touch views and UI state;
        // the purchase is saved before verification is requested.
        runOnUiThread {
            // Save purchase
            paymentManager.savePurchase(this@PremiumPaymentActivity, purchase)
            // Contact API to verify receipt
            verifyPurchase(purchase, isRestore)
        }
    }

    /**
     * Tracking runs immediately on the calling thread, while the snackbar is posted to the UI
     * thread.
     */
    override fun onEmptyAPIProductsList() {
        runOnUiThread {
            snackError(R.string.error_payment_in_app_billing_not_available)
        }
        TrackingManager.trackTeamSubscriptionEvent(Action.PRODUCT_FETCH_FAILURE, Label.API_EMPTY_LIST)
    }

    /**
     * Same error message as an empty product list, but tracked with a different label.
     */
    override fun onEmptySubscriptionsQueried() {
        runOnUiThread {
            snackError(R.string.error_payment_in_app_billing_not_available)
        }
        TrackingManager.trackTeamSubscriptionEvent(Action.PRODUCT_FETCH_FAILURE, Label.STORE_INVALID_PRODUCT)
    }

    /**
     * Stores the product details needed by the purchase flow, then shows the price and hides the
     * loader.
     */
    override fun onSubscriptionsQueried(skuDetail: SkuDetails) {
        runOnUiThread {
            onStopLoading()
            currentSkuDetails = skuDetail
            viewModel.displayPrice(skuDetail)
        }
    }

    override fun onBillingNotAvailable() {
        runOnUiThread {
            snackError(R.string.error_payment_in_app_billing_not_supported)
        }
        TrackingManager.trackTeamSubscriptionEvent(Action.BILLING_NOT_AVAILABLE)
    }

    /**
     * Generic error, also used by prepareForPayment when the subscription check gives no usable
     * result.
     */
    override fun onError() {
        runOnUiThread {
            snackError(R.string.error_generic)
        }
    }

    /**
     * Only unblocks and tracks the cancellation; the loader and button state are left as they are.
     */
    override fun onPaymentCanceled() {
        TrackingManager.track(Category.TEAM_SUBSCRIPTION.key, Action.PURCHASE_FAILURE.key, "store_payment_cancelled")
        isBlocked = false
    }

    // endregion

    override fun onBackPressed() {
        // Back is ignored while a payment is in progress.
        if (!isBlocked) {
            super.onBackPressed()
        }
    }

    // region RequestLifecycle

    override fun onStartLoading() {
        // postValue lets these run from any thread, since LiveData applies the value on the main
        // thread.
        viewModel.loaderVisibility.postValue(true)
    }

    override fun onStopLoading() {
        viewModel.loaderVisibility.postValue(false)
    }

    /**
     * A failed request only hides the loader; callers show their own error.
     */
    override fun onRequestFailure() {
        onStopLoading()
    }

    // endregion
}
