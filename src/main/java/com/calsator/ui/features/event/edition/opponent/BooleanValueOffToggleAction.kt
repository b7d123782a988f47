/*
 * Turns a switch change into an UpdateBooleanStatValue action for one boolean stat and passes it
 * to the onAction callback.
 */
package com.calsator.ui.features.event.edition.opponent

internal class BooleanValueOffToggleAction(
    private val onAction: (EditOpponentStatsViewModel.UIAction) -> Unit,
    private val data: EditOpponentStatsViewModel.StatCategoryUIData.StatDetailsUIData.BoolValue
) : Function1<Boolean, Unit> {

    /**
     * The second argument is always false here, unlike the companion action that passes true; the
     * switch's checked state goes third.
     */
    override fun invoke(checked: Boolean) {
        onAction(
            EditOpponentStatsViewModel.UIAction.UpdateBooleanStatValue(
                this.data.slugName,
                false,
                checked
            )
        )
    }
}
