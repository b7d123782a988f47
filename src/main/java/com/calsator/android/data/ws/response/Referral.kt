/*
 * Describes a referral read by Gson, with expires_at mapped to a Date and the invited person kept
 * as a ReferralInvitee; equality and hashing cover all three fields.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Referral(
    val status: String,
    @SerializedName("expires_at")
    val expiresAt: Date,
    val invitee: ReferralInvitee
) {

    /**
     * True only for the exact status string completed; any other status, including a different
     * casing, counts as not completed.
     */
    val isCompleted: Boolean
        get() = status == "completed"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Referral) return false

        if (status != other.status) return false
        if (expiresAt != other.expiresAt) return false
        if (invitee != other.invitee) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + expiresAt.hashCode()
        result = 31 * result + invitee.hashCode()
        return result
    }

    override fun toString(): String {
        return "Referral(status=$status, expiresAt=$expiresAt, invitee=$invitee)"
    }
}
