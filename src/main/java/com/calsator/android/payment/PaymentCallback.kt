/*
 * Callbacks through which PaymentManager reports billing setup, product query, purchase, restore
 * and error outcomes to its caller.
 */
package com.calsator.android.payment

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

interface PaymentCallback {

    fun onPurchaseCompleted(
        purchase: Purchase,
        fromRestore: Boolean
    )

    fun onPaymentCanceled()

    fun onError()

    fun onBillingNotAvailable()

    fun onEmptyAPIProductsList()

    fun onSubscriptionsQueried(productDetails: SkuDetails)

    fun onEmptySubscriptionsQueried()
}
