/*
 * Pairs a url with a list of Referral entries, keys unrenamed.
 */
package com.calsator.android.data.ws.response

data class ReferralResponse(
    val url: String,
    val referrals: List<Referral>
)
