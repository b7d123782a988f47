/*
 * Pairs a url with the list of Referral entries returned in the same response.
 */
package com.calsator.data.remote.dtos.responses

data class ReferralResponse(val url: String, val referrals: List<Referral>)
