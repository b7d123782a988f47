/*
 * Calls the view model's handleAction with RetryRequest each time it is invoked.
 */
package com.calsator.ui.features.event.edition.opponent

internal class RetryRequestAction(private val viewModel: EditOpponentStatsViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.handleAction(EditOpponentStatsViewModel.UIAction.RetryRequest)
    }
}
