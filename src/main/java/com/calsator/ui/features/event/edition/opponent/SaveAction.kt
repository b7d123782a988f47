/*
 * Sends the Save action through the onAction callback each time it is invoked.
 */
package com.calsator.ui.features.event.edition.opponent

internal class SaveAction(private val onAction: (EditOpponentStatsViewModel.UIAction) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onAction(EditOpponentStatsViewModel.UIAction.Save)
    }
}
