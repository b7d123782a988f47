/*
 * Sends OpenPeriodStats through the onAction callback each time it is invoked.
 */
package com.calsator.ui.features.event.edition.opponent

internal class OpenPeriodStatsAction(private val onAction: (EditOpponentStatsViewModel.UIAction) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onAction(EditOpponentStatsViewModel.UIAction.OpenPeriodStats)
    }
}
