/*
 * Wraps the Play Billing client for subscription purchases. init builds the client and connects;
 * when setup succeeds and subscriptions are supported, querySubscriptions looks up the team's plan
 * IDs in the store and hands the first product's details to the PaymentCallback.
 * launchPurchaseFlow starts a purchase whose outcome arrives later in onPurchasesUpdated, and
 * restorePurchase reports an already owned subscription that matches those IDs. savePurchase keeps
 * a purchase as JSON in preferences until acknowledgePurchase succeeds and removes it. init must
 * run before any other method, because the client and the listener are lateinit.
 */
package com.calsator.android.payment

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.gson.Gson
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Category
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.PrefUtils
import com.calsator.android.utils.isTrue

class PaymentManager : PurchasesUpdatedListener {

    companion object {
        /**
         * Preferences key for the Gson JSON of a purchase, written by savePurchase and removed
         * once acknowledgement returns OK.
         */
        const val PENDING_PURCHASE_KEY = "pending_purchase"
    }

    /**
     * Plan IDs set by querySubscriptions after a successful setup; restorePurchase matches owned
     * SKUs against it, so it stays null until that query has run.
     */
    private var subscriptionIDsList: List<String>? = null
    private lateinit var billingClient: BillingClient
    private lateinit var listener: PaymentCallback

    /**
     * Receives the connection result and decides whether to query products, report no billing, or
     * track and report an error.
     */
    private val stateConnectionListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // A working connection does not guarantee subscription support, so the feature
                    // is checked before any product query.
                    val status = billingClient.isFeatureSupported("subscriptions").responseCode
                    if (status == BillingClient.BillingResponseCode.OK) {
                        querySubscriptions()
                    } else {
                        listener.onBillingNotAvailable()
                    }
                }
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> listener.onBillingNotAvailable()
                else -> {
                    TrackingManager.trackPremiumEvent(
                        Action.PURCHASE_FAILURE,
                        Label.BILLING_SETUP_UNKNOWN_ERROR
                    )
                    listener.onError()
                }
            }

        }

        // Restarts the connection with this same listener, so a successful reconnect runs setup
        // again and queries products again.
        override fun onBillingServiceDisconnected() {
            connectBillingService()
        }
    }

    /**
     * Stores the listener before connecting, so the setup callback always has a target.
     */
    fun init(context: Context, listener: PaymentCallback) {
        this.listener = listener
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        connectBillingService()
    }

    private fun connectBillingService() {
        billingClient.startConnection(stateConnectionListener)
    }

    /**
     * Returns without a result; the purchase outcome comes back asynchronously through
     * onPurchasesUpdated.
     */
    fun launchPurchaseFlow(activity: Activity, skuDetails: SkuDetails) {
        val flowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetails)
                .build()
        billingClient.launchBillingFlow(activity, flowParams)
    }

    /**
     * On OK, each purchase is passed on with fromRestore false, and a null list passes on nothing;
     * saving and acknowledging are left to the callback.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.forEach {
                    listener.onPurchaseCompleted(it, false)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                listener.onPaymentCanceled()
            }
            BillingClient.BillingResponseCode.ERROR -> {
                TrackingManager.trackPremiumEvent(
                    Action.PURCHASE_FAILURE,
                    Label.PURCHASE_RESULT_UNKNOWN_ERROR
                )
                listener.onError()
            }
        }
    }

    /**
     * Queries subscriptions the account already owns and reports at most one. For example, with
     * IDs [A, B] and purchases whose SKUs are [C], then [B], only the second purchase is reported,
     * with fromRestore true.
     */
    fun restorePurchase() {
        billingClient.queryPurchasesAsync("subs") { billingResult, list ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (list.isNotEmpty()) {
                        for (purchase in list) {
                            for (sku in purchase.skus) {
                                if (subscriptionIDsList?.contains(sku).isTrue()) {
                                    listener.onPurchaseCompleted(purchase, true)
                                    // Leaving the lambda ends both loops, so later matching
                                    // purchases are not reported.
                                    return@queryPurchasesAsync
                                }
                            }
                        }
                    } else {
                        // An empty owned list is only tracked, and the listener is not called.
                        TrackingManager.trackTeamSubscriptionEvent(
                            Action.RESTORE_FAILURE,
                            Label.STORE_NOTHING_TO_RESTORE
                        )
                    }
                }
                else -> {
                    listener.onError()
                    TrackingManager.track(
                        Category.TEAM_SUBSCRIPTION.key,
                        Action.RESTORE_FAILURE.key,
                        "store_unknown"
                    )
                }
            }
        }
    }

    /**
     * Only acknowledges purchases that are PURCHASED and not yet acknowledged, so pending ones are
     * skipped. The saved copy is removed only on an OK result, so a failed acknowledgement leaves
     * it stored.
     */
    fun acknowledgePurchase(context: Context, purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient.acknowledgePurchase(params) { billingResult ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        cleanPurchase(context)
                    }
                }
            }
        }
    }

    /**
     * Overwrites any previously saved purchase; apply writes asynchronously.
     */
    fun savePurchase(context: Context, purchase: Purchase) {
        PrefUtils.edit(context)
            .putString(PENDING_PURCHASE_KEY, Gson().toJson(purchase))
            .apply()
    }

    private fun cleanPurchase(context: Context) {
        PrefUtils.edit(context)
            .remove(PENDING_PURCHASE_KEY)
            .apply()
    }

    /**
     * Reads the plan IDs fresh on every setup. A missing team, missing plans or an empty list
     * triggers onEmptyAPIProductsList without contacting the store.
     */
    private fun querySubscriptions() {
        val skuDetailsParamsBuilder = SkuDetailsParams.newBuilder()
        subscriptionIDsList = UserDataManager.team?.mobilePlans?.plans?.toList()
        if (subscriptionIDsList.isNullOrEmpty()) {
            listener.onEmptyAPIProductsList()
        } else {
            skuDetailsParamsBuilder
                    .setSkusList(subscriptionIDsList!!)
                    .setType(BillingClient.SkuType.SUBS)

            billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build()) { billingResult, skuDetailsList ->
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> handleSkuList(skuDetailsList)
                    // DEVELOPER_ERROR is reported as no subscriptions found rather than as a
                    // general error.
                    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> listener.onEmptySubscriptionsQueried()
                    else -> {
                        TrackingManager.trackPremiumEvent(
                            Action.PURCHASE_FAILURE,
                            Label.PRODUCT_DETAIL_UNKNOWN_ERROR
                        )
                        listener.onError()
                    }
                }
            }
        }
    }


    /**
     * Reports only the first entry, because the loop breaks after one callback. Three details
     * still produce a single onSubscriptionsQueried call.
     */
    private fun handleSkuList(skuDetailsList: MutableList<SkuDetails>?) {
        if (skuDetailsList.isNullOrEmpty()) {
            listener.onEmptySubscriptionsQueried()
        } else {
            for (skuDetails in skuDetailsList) {
                listener.onSubscriptionsQueried(skuDetails)
                break
            }
        }
    }
}
