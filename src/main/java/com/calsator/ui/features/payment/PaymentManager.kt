/*
 * Wraps the Play Billing client for team subscriptions. init builds the client with this object as
 * the purchase listener and connects at once. A successful setup that supports subscriptions loads
 * the team's plan IDs, queries their SKU details and hands one result to the PaymentCallback.
 * Results of launchPurchaseFlow return through onPurchasesUpdated, while restorePurchase checks
 * owned subscriptions against the plan IDs stored by that query. A purchase saved as JSON in
 * preferences is removed once acknowledgePurchase succeeds. init must run before any other call,
 * because listener and billingClient are lateinit.
 */
package com.calsator.ui.features.payment

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.gson.Gson
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.Category
import com.calsator.ui.core.tracking.Label
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.PrefUtils

class PaymentManager: PurchasesUpdatedListener {

    private lateinit var listener: PaymentCallback
    private lateinit var billingClient: BillingClient
    /**
     * Filled by querySubscriptions from the team's mobile plans and read by restorePurchase to
     * pick which owned purchases belong to the team.
     */
    private var subscriptionIDsList: List<String>? = null

    companion object {
        /**
         * Preferences key holding the JSON written by savePurchase and removed by cleanPurchase;
         * only one purchase fits under it at a time.
         */
        const val PENDING_PURCHASE_KEY = "pending_purchase"
    }

    /**
     * The connection starts right away, so setup callbacks can reach the listener just after this
     * returns.
     */
    fun init(context: Context, listener: PaymentCallback) {
        this.listener = listener
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        connectBillingService()
    }

    fun launchPurchaseFlow(activity: Activity, skuDetails: SkuDetails) {
        val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        billingClient.launchBillingFlow(activity, flowParams)
    }

    /**
     * On OK each purchase in the list is reported as new, not as a restoration, and a null list
     * reports nothing. Codes other than OK, USER_CANCELED and ERROR fall to the else branch, so
     * the callback hears nothing for them.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.forEach { purchase ->
                    listener.onPurchaseCompleted(purchase = purchase, isRestoration = false)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> listener.onPaymentCanceled()
            BillingClient.BillingResponseCode.ERROR -> {
                TrackingManager.trackPremiumEvent(Action.PURCHASE_FAILURE, Label.PURCHASE_RESULT_UNKNOWN_ERROR)
                listener.onError()
            }
            else -> Unit
        }
    }

    fun restorePurchase() {
        // Asks only for subscription purchases, so in-app products are never restored here.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchases ->
            when(result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (purchases.isNotEmpty()) {
                        // Restores the first purchase holding one of the team's subscription SKUs
                        for (purchase in purchases) {
                            for (skuID in purchase.skus) {
                                if (subscriptionIDsList?.contains(skuID).isTrue()) {
                                    listener.onPurchaseCompleted(purchase = purchase, isRestoration = true)
                                    // Returning from the lambda ends both loops at the first
                                    // match. If no purchase holds a team SKU, no callback fires
                                    // and nothing is tracked.
                                    return@queryPurchasesAsync
                                }
                            }
                        }
                    } else {
                        listener.onEmptyRestore()
                        TrackingManager.trackTeamSubscriptionEvent(Action.RESTORE_FAILURE, Label.STORE_NOTHING_TO_RESTORE)
                    }
                }
                else -> {
                    listener.onError()
                    // Uses a raw label string through the generic track call instead of a Label
                    // constant.
                    TrackingManager.track(category = Category.TEAM_SUBSCRIPTION.key, action = Action.RESTORE_FAILURE.key, label = "store_unknown")
                }
            }
        }
    }

    /**
     * Only purchases in the PURCHASED state that are not yet acknowledged reach the store. Pending
     * or already acknowledged purchases return early and leave any saved purchase in place. On OK
     * the saved entry is deleted whatever purchase it holds, and on failure it stays stored.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        when(purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                if (purchase.isAcknowledged.not()) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams) { result ->
                        when (result.responseCode) {
                            BillingClient.BillingResponseCode.OK -> cleanPurchase()
                            else -> return@acknowledgePurchase
                        }
                    }
                }
            }
            else -> return
        }
    }

    fun savePurchase(purchase: Purchase) {
        // Overwrites any purchase saved before under the same key.
        PrefUtils.edit().putString(PENDING_PURCHASE_KEY, Gson().toJson(purchase)).apply()
    }

    private fun cleanPurchase() {
        PrefUtils.edit().remove(PENDING_PURCHASE_KEY).apply()
    }

    /**
     * Subscriptions are queried only when setup returns OK and the device reports subscription
     * support. A missing feature and BILLING_UNAVAILABLE both end in onBillingNotAvailable.
     */
    private val stateConnectionListener: BillingClientStateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) {
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode == BillingClient.BillingResponseCode.OK) {
                        querySubscriptions()
                    } else {
                        listener.onBillingNotAvailable()
                    }
                }
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    listener.onBillingNotAvailable()
                }
                else -> {
                    TrackingManager.trackPremiumEvent(Action.PURCHASE_FAILURE, Label.BILLING_SETUP_UNKNOWN_ERROR)
                    listener.onError()
                }
            }
        }

        // Reconnects at once on every disconnect, with no delay or attempt limit, using the same
        // listener.
        override fun onBillingServiceDisconnected() {
            connectBillingService()
        }
    }

    private fun connectBillingService() {
        billingClient.startConnection(stateConnectionListener)
    }

    private fun querySubscriptions() {
        val queryProductDetailsParams = SkuDetailsParams.newBuilder()
        // Plan IDs come from the team held by UserDataManager. A null team, plans or an empty list
        // goes to onEmptyAPIProductsList, and the store is not queried.
        subscriptionIDsList = UserDataManager.team?.mobilePlans?.plans?.toList()
        if (subscriptionIDsList.isNullOrEmpty().not()) {
            queryProductDetailsParams.setSkusList(subscriptionIDsList!!).setType(BillingClient.SkuType.SUBS)
            billingClient.querySkuDetailsAsync(queryProductDetailsParams.build()) { result, skuDetailsList ->
                when(result.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        handleSkuList(skuDetailsList)
                    }
                    // The store's developer error is reported like an empty result rather than as
                    // a failure.
                    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                        listener.onEmptySubscriptionsQueried()
                    }
                    else -> {
                        TrackingManager.trackPremiumEvent(Action.PURCHASE_FAILURE, Label.PRODUCT_DETAIL_UNKNOWN_ERROR)
                        listener.onError()
                    }
                }
            }
        } else {
            listener.onEmptyAPIProductsList()
        }
    }

    /**
     * Only the first SKU detail is passed on. If plans a and b both come back, the listener gets
     * only whichever the store lists first. A null or empty list gives
     * onEmptySubscriptionsQueried.
     */
    private fun handleSkuList(skuDetailsList: List<SkuDetails>?) {
        if (!skuDetailsList.isNullOrEmpty()) {
            listener.onSubscriptionsQueried(skuDetailsList.first())
        } else {
            listener.onEmptySubscriptionsQueried()
        }
    }

}
