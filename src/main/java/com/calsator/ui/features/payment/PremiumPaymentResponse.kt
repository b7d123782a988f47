/*
 * Holds the message, validity flag and premium flag of a premium payment reply.
 */
package com.calsator.ui.features.payment

data class PremiumPaymentResponse(
    val msg : String,
    val valid : Boolean,
    val premium : Boolean
)
