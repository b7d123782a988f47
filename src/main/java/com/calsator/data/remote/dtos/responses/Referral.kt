/*
 * Models one referral with its status, expiry date and invitee, counting it as completed only when
 * status is exactly "completed".
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Referral(
    val status: String,
    @SerializedName("expires_at") val expiresAt: Date,
    val invitee: ReferralInvitee
) {
    val isCompleted get() = status == "completed"
}
