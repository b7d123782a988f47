/*
 * Drives the premium subscription screen. setUp must be called first: it stores the view callback,
 * moves the chosen feature to the front of the feature list and, if the team may change its
 * subscription, creates a PaymentManager that reports back through the PaymentCallback overrides.
 * onSubscriptionsQueried keeps the SKU details and fills the price texts. startPaymentProcess
 * checks the server subscription before handing the manager and SKU to the view. A completed
 * purchase is saved, verified on the server, acknowledged and then applied to the team plan, after
 * which a broadcast is sent and the confirmation dialog is shown.
 */
package com.calsator.ui.features.payment

import android.app.Application
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.JsonParser
import com.calsator.R
import com.calsator.CalsaTorApp
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.broadcasts.PremiumPaymentBroadcast
import com.calsator.ui.core.extensions.screens.getString
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.Category
import com.calsator.ui.core.tracking.Label
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isNotNull
import kotlinx.coroutines.flow.MutableStateFlow

class PremiumPaymentViewModel(application: Application) : AndroidViewModel(application), PaymentCallback {

    /**
     * Assigned only in setUp, so calling didDismissConfirmation or startPaymentProcess before
     * setUp throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: Callback
    /**
     * Assigned only by onSubscriptionsQueried, so the successful branch of startPaymentProcess
     * throws if the store has not yet answered.
     */
    private lateinit var currentSkuDetails: SkuDetails

    /**
     * Mutable, and buildFeaturesList reorders it in place, so a second setUp call starts from the
     * order the first call left.
     */
    private val defaultFeaturesList = mutableListOf(
            FeatureContainer(Feature.MEMBERS, R.drawable.ic_members_big, R.string.payment_feature_members_title, R.string.payment_feature_members_description),
            FeatureContainer(Feature.ATTENDANCE, R.drawable.ic_attendance_big, R.string.payment_feature_attendance_title, R.string.payment_feature_attendance_description),
            FeatureContainer(Feature.STATS, R.drawable.ic_stats_big, R.string.payment_feature_stats_title, R.string.payment_feature_stats_description),
            FeatureContainer(Feature.CHORES, R.drawable.ic_chore_big, R.string.payment_feature_chores_title, R.string.payment_feature_chores_description),
            FeatureContainer(Feature.LIVE_STATS, R.drawable.ic_live_big, R.string.payment_feature_live_title, R.string.payment_feature_live_description),
            FeatureContainer(Feature.ADS, R.drawable.ic_ads_big, R.string.payment_feature_ads_title, R.string.payment_feature_ads_description),
            FeatureContainer(Feature.HIDE_PRESENCES, R.drawable.ic_hide_big, R.string.payment_feature_hide_title, R.string.payment_feature_hide_description)
    )
    /**
     * A read-only snapshot taken by buildFeaturesList, so later reordering of defaultFeaturesList
     * does not change a list the view already holds.
     */
    lateinit var featureList: List<FeatureContainer>

    //region Model
    private lateinit var paymentManager: PaymentManager
    //endregion

    //region State
    val state = MutableStateFlow(State.Loading)
    /**
     * Set true when a purchase, restore or subscription check starts, and set false by whichever
     * callback ends that flow.
     */
    val isLoading = MutableStateFlow(false)
    /**
     * Enabled only when checkRole passes, disabled while a purchase runs, and enabled again after
     * a cancel or failure.
     */
    val paymentButtonEnabled = MutableStateFlow(false)
    /**
     * This view model only assigns messages here and never resets the value to null.
     */
    val snackBarText = MutableStateFlow<String?>(null)
    /**
     * bigPriceText, priceText and priceSubText are filled together by displayPrice, and each
     * branch there sets every one of them.
     */
    val bigPriceText = MutableStateFlow<String?>(null)
    val priceText = MutableStateFlow<String?>(null)
    val priceSubText = MutableStateFlow<String?>(null)
    /**
     * Becomes true only after the team plan update succeeds, and the view answers by calling
     * didDismissConfirmation.
     */
    val showConfirmationDialog = MutableStateFlow(false)
    //endregion

    //region Functions
    private fun buildFeaturesList(feature: Feature) {
        // For example, STATS sits at index 2, so the list becomes STATS, MEMBERS, ATTENDANCE,
        // CHORES and so on. When no entry matches, indexOfFirst returns -1 and the order stays as
        // it is.
        val oldPosition = defaultFeaturesList.indexOfFirst { it.feature == feature }
        if (oldPosition != -1) {

            // Move container to first position
            val container = defaultFeaturesList[oldPosition]
            defaultFeaturesList.removeAt(oldPosition)
            defaultFeaturesList.add(0, container)
        }

        featureList = defaultFeaturesList.toList()
    }

    private fun checkRole() {
        // Only teams that pass this flag get a PaymentManager. For any other team, paymentManager
        // stays uninitialised, and restorePurchase or startPaymentProcess would throw.
        if (UserDataManager.getTeam()?.canUpdateSubscription.isTrue) {
            paymentButtonEnabled.value = true

            // Passing this as the PaymentCallback means store results come back through the
            // overrides below.
            paymentManager = PaymentManager().also { it.init(getApplication(), this) }
        } else {
            paymentButtonEnabled.value = false
            snackBarText.value = getString(R.string.global_error_access_denied_update)
            state.value = State.Error
        }
    }

    private fun displayPrice(details: SkuDetails) {
        // The state switches to Price before any text is computed, so the view may briefly show
        // empty price fields.
        state.value = State.Price

        // Get general informations
        val price = details.price
        
        val subscriptionPeriodContainer = SubscriptionPeriodContainer(details.subscriptionPeriod)

        // An empty period string means the SKU has no free trial, so the container is null.
        val freeTrialPeriodContainer = if (details.freeTrialPeriod.isNotEmpty()) SubscriptionPeriodContainer(details.freeTrialPeriod) else null

        // Likewise, an empty introductory period means there is no introductory offer.
        val introductionPeriodContainer = if (details.introductoryPricePeriod.isNotEmpty()) SubscriptionPeriodContainer(details.introductoryPricePeriod) else null

        val introductionPeriodCycles = details.introductoryPriceCycles

        // Compute string depending of configuration : if free trial, free period, etc.
        val app = getApplication<CalsaTorApp>()
        val resources = app.resources

        // For example, a price of "4.99" joined with the localized period gives the format
        // argument "4.99/" followed by that period. The result is shown as the renewal note under
        // either offer.
        val priceExtra = resources.getString(R.string.iap_subscription_renew_price_format, price + "/" + subscriptionPeriodContainer.getLocalizedValue(resources))

        // A free trial takes precedence over an introductory price, and only one offer is ever
        // shown.
        if (freeTrialPeriodContainer.isNotNull) { // Pick up the free trial period
            bigPriceText.value = resources.getString(R.string.iap_offer_trial_days_big_text, freeTrialPeriodContainer!!.getLocalizedValue(resources))
            priceText.value = null
            priceSubText.value = priceExtra
        } else if (introductionPeriodContainer.isNotNull) { // Pick up the introductory period
            priceSubText.value = priceExtra
            bigPriceText.value = details.introductoryPrice // already formatted

            // With 3 cycles the text reads "/" plus one period, then the global_for word, then the
            // container after update(3). With a single cycle it uses the first-month wording
            // instead.
            if (introductionPeriodCycles > 1) {
                priceText.value = "/" + introductionPeriodContainer!!.getLocalizedValue(resources) + " " + resources.getString(R.string.global_for) + " " + introductionPeriodContainer.update(introductionPeriodCycles).getLocalizedValue(resources)
            } else {
                priceText.value = resources.getString(R.string.iap_offer_first_month_big_text) + " " + introductionPeriodContainer!!.getLocalizedValue(resources)
            }

        } else {
            // When there is no offer, the regular price is the big text and the period is the
            // suffix.
            bigPriceText.value = price
            priceText.value = "/" + subscriptionPeriodContainer.getLocalizedValue(resources)
            priceSubText.value = null
        }
    }

    /**
     * Update current team payment plan on server, then send a broadcast and show the confirmation dialog
     */
    private fun updateCurrentTeamPlan() = fetchData(UserDataManager::updateCurrentTeamPlan) {
        // Loading is cleared before the result is checked, so it ends on both success and failure.
        isLoading.value = false

        onSuccess {
            PremiumPaymentBroadcast.didFinishPremiumPayment()
            showConfirmationDialog.value = true
        }
    }

    private fun verifyPurchase(purchase: Purchase, isRestore: Boolean) {
        // The store's raw purchase JSON is parsed into an object and sent unchanged as the
        // verification body.
        val json = JsonParser.parseString(purchase.originalJson).asJsonObject

        fetchData({ NetworkManager.paymentAPI.verifyPayment(data = json) }) {
            onSuccess {
                // Acknowledge purchase to avoid refunding
                paymentManager.acknowledgePurchase(purchase)

                // Tracking
                val action = if (isRestore) Action.RESTORE_SUCCESS else Action.PURCHASE_SUCCESS
                // Acknowledgement and tracking happen only after the server accepts the purchase,
                // and the plan update follows.
                TrackingManager.trackTeamSubscriptionEvent(action)

                updateCurrentTeamPlan()
            }
            onFailure {
                // On a failed verification the user may try again, because the button is
                // re-enabled.
                isLoading.value = false
                paymentButtonEnabled.value = true

                // Tracking
                val action = if (isRestore) Action.RESTORE_FAILURE else Action.PURCHASE_FAILURE
                TrackingManager.trackTeamSubscriptionEvent(action, Label.UNKNOWN)
            }
        }
    }
    //endregion

    //region View callback
    fun didDismissConfirmation() {
        // Relies on setUp having stored the callback.
        callback.finishActivity()
    }
    //endregion

    //region PaymentCallback
    override fun onBillingNotAvailable() {
        // The screen cannot offer a purchase without billing, so it moves to the error state with
        // an explanatory snackbar.
        state.value = State.Error
        snackBarText.value = getString(R.string.iap_error_mandatory_service)
        TrackingManager.trackTeamSubscriptionEvent(Action.BILLING_NOT_AVAILABLE)
    }

    /**
     * onEmptyAPIProductsList and onEmptySubscriptionsQueried show the same message, and only the
     * tracking label tells the two apart.
     */
    override fun onEmptyAPIProductsList() {
        state.value = State.Error
        snackBarText.value = getString(R.string.iap_error_google_play_sku)
        TrackingManager.trackTeamSubscriptionEvent(Action.PRODUCT_FETCH_FAILURE, Label.API_EMPTY_LIST)
    }

    override fun onEmptyRestore() {
        // A restore with nothing to restore leaves the state untouched, clears loading and shows a
        // long toast.
        isLoading.value = false
        toastOnUIThread(R.string.iap_success_restore_empty, Toast.LENGTH_LONG)
    }

    override fun onEmptySubscriptionsQueried() {
        state.value = State.Error
        snackBarText.value = getString(R.string.iap_error_google_play_sku)
        TrackingManager.trackTeamSubscriptionEvent(Action.PRODUCT_FETCH_FAILURE, Label.STORE_INVALID_PRODUCT)
    }

    /**
     * This is the only error path here that is not tracked.
     */
    override fun onError() {
        state.value = State.Error
        snackBarText.value = getString(R.string.global_error_server_short)
    }

    override fun onPaymentCanceled() {
        // A cancel resets the UI so the user can start again.
        isLoading.value = false
        paymentButtonEnabled.value = true
        TrackingManager.track(Category.TEAM_SUBSCRIPTION.key, Action.PURCHASE_FAILURE.key, "store_payment_cancelled")
    }

    override fun onPurchaseCompleted(purchase: Purchase, isRestore: Boolean) {
        // The purchase is saved before verification starts, whatever the server later answers.
        paymentManager.savePurchase(purchase)
        verifyPurchase(purchase, isRestore)
    }

    override fun onSubscriptionsQueried(skuDetail: SkuDetails) {
        // The SKU is stored so that startPaymentProcess can pass it to the view.
        currentSkuDetails = skuDetail
        displayPrice(skuDetail)
    }
    //endregion

    //region Action
    fun restorePurchase() {
        // Loading is cleared later by onEmptyRestore, or by the verification flow through
        // onPurchaseCompleted.
        isLoading.value = true

        paymentManager.restorePurchase()
    }

    fun setUp(feature: Feature, callback: Callback) {
        // The callback must be stored before checkRole, because checkRole may start the
        // PaymentManager, whose callbacks can then lead to uses of callback.
        this.callback = callback

        buildFeaturesList(feature)
        checkRole()
    }

    fun startPaymentProcess() {
        isLoading.value = true
        paymentButtonEnabled.value = false

        // Check if current plan isn't already premium
        fetchData({ NetworkManager.paymentAPI.getCurrentTeamSubscription() }) {
            onSuccess {
                // Only a plan that can still be upgraded proceeds. Loading stays true because the
                // store flow and its callbacks take over from here.
                if (it.canUpgradePlan()) {
                    callback.startProcess(paymentManager, currentSkuDetails)
                } else {
                    snackBarText.value = getString(R.string.iap_error_team_already_premium)
                    TrackingManager.trackTeamSubscriptionEvent(Action.PURCHASE_FAILURE, Label.API_ALREADY_PREMIUM)
                }
            }
            onFailure {
                // A failed subscription check gives control back to the user.
                isLoading.value = false
                paymentButtonEnabled.value = true
            }
        }
    }
    //endregion

    //region Enum
    enum class Feature {
        /**
         * The enum order matches the default order of defaultFeaturesList.
         */
        MEMBERS, ATTENDANCE, STATS, CHORES, LIVE_STATS, ADS, HIDE_PRESENCES
    }

    enum class State {
        /**
         * Loading is the initial value. displayPrice sets Price, and the error callbacks and a
         * denied role set Error.
         */
        Loading, Error, Price
    }
    //endregion

    //region Interface
    interface Callback {
        fun finishActivity()
        /**
         * Receives the manager and SKU once the server confirms the team can still upgrade, so the
         * view can launch the store flow.
         */
        fun startProcess(paymentManager: PaymentManager, skuDetails: SkuDetails)
    }
    //endregion

    //region Data
    data class FeatureContainer(val feature: Feature, @DrawableRes val drawableRes: Int, @StringRes val titleRes: Int, @StringRes val subtitleRes: Int)
    //endregion
}
