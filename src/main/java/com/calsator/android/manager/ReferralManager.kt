package com.calsator.android.manager

import android.content.Context
import com.calsator.android.utils.PrefUtils

/**
 * Decides where the referral programme is offered: the profile card until the user closes it, the
 * settings entry whenever a user is logged in.
 */
object ReferralManager {

    private const val KEY_REFERRAL_CARD_CLOSED = "referral_card_closed"

    fun canDisplayReferralCard(context: Context): Boolean =
        UserDataManager.isLoggedIn && !PrefUtils.getSafeBoolean(context, KEY_REFERRAL_CARD_CLOSED, false)

    fun closeReferralCard(context: Context) {
        PrefUtils.edit(context).putBoolean(KEY_REFERRAL_CARD_CLOSED, true).apply()
    }

    fun canDisplayReferralSettingsEntry(): Boolean = UserDataManager.isLoggedIn
}
