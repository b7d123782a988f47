/*
 * Holds the texts that the team plan screen binds to, filled in two steps. setUp with a team sets
 * the plan title, its colour and the team name. setUp with a subscription then adds the payer,
 * expiry and renewal state, and shows that optional block.
 */
package com.calsator.android.payment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.calsator.android.R
import com.calsator.android.data.ws.model.Subscription
import com.calsator.android.data.ws.model.Team
import com.calsator.android.data.ws.model.getPlanColor
import com.calsator.android.data.ws.model.getPlanTitle
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.getString
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isTrue
import java.util.Locale

class TeamPlanViewModel(application: Application) : AndroidViewModel(application) {

    val offerText = MutableLiveData<String>()
    val offerTextColor = MutableLiveData<Int>()
    val expirationText = MutableLiveData<String>()
    val renewalText = MutableLiveData<String>()
    val paymentText = MutableLiveData<String>()

    val teamText = MutableLiveData<String>()

    /**
     * Stays hidden until a subscription arrives.
     */
    val optionalContentVisibility = MutableLiveData<Boolean>().apply { value = false }

    fun setUp(team: Team?) {
        // Uppercasing with Locale.ROOT keeps the title the same whatever the device language.
        offerText.value = getString(team.getPlanTitle()).uppercase(Locale.ROOT)
        offerTextColor.value = team.getPlanColor()
        teamText.value = team?.fullName
    }

    fun setUp(subscription: Subscription) {
        optionalContentVisibility.value = true
        paymentText.value = subscription.profile?.fullName
        // A null or empty end date leaves the expiration text unchanged.
        subscription.endAt?.let { endAt ->
            if (endAt.isNotEmpty()) {
                expirationText.value = LocaleUtils.formatSimpleDate(subscription.endAt)
            }
        }
        // autoRenew true gives the automatic label, false gives the canceled label, and null gives
        // an empty text.
        renewalText.value = if (subscription.autoRenew.isTrue()) {
            getString(R.string.label_automatic)
        } else if (subscription.autoRenew.isNotNull()) {
            getString(R.string.event_canceled)
        } else {
            ""
        }
    }
}
