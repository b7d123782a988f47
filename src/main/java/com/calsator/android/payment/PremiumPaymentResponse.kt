/*
 * Holds a premium payment check result: a message, validity and premium flag.
 */
package com.calsator.android.payment

data class PremiumPaymentResponse(
    val msg: String,
    val valid: Boolean,
    val premium: Boolean
)
