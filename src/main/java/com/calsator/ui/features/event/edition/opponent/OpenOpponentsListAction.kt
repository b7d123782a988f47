/*
 * Calls the view model's handleAction with OpenOpponentsList each time it is invoked.
 */
package com.calsator.ui.features.event.edition.opponent

internal class OpenOpponentsListAction(private val viewModel: EditOpponentStatsViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.handleAction(EditOpponentStatsViewModel.UIAction.OpenOpponentsList)
    }
}
