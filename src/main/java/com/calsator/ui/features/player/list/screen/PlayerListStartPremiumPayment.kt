/*
 * A shared click handler that opens premium payment for the members feature. The ad item uses it
 * as its upgrade action.
 */
package com.calsator.ui.features.player.list.screen

import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.payment.PremiumPaymentViewModel

internal object PlayerListStartPremiumPayment : Function0<Unit> {
    override fun invoke() {
        NavigationManager.startPremiumPaymentActivity(
            PremiumPaymentViewModel.Feature.MEMBERS
        )
    }
}
