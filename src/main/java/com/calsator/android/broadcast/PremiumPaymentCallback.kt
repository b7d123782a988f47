package com.calsator.android.broadcast

/**
 * Implemented by whatever reacts once a premium payment has completed.
 */
interface PremiumPaymentCallback {
    fun didFinishPremiumPayment()
}
