/*
 * Turns a switch change into an UpdateBooleanStatValue action for one boolean stat and passes it
 * to the onAction callback.
 */
package com.calsator.ui.features.event.edition.opponent

internal class BooleanValueOnToggleAction(
    private val onAction: (EditOpponentStatsViewModel.UIAction) -> Unit,
    private val data: EditOpponentStatsViewModel.StatCategoryUIData.StatDetailsUIData.BoolValue
) : Function1<Boolean, Unit> {

    /**
     * The second argument is always true here; the stat's slugName picks the stat, and checked is
     * the switch's new state.
     */
    override fun invoke(checked: Boolean) {
        onAction(
            EditOpponentStatsViewModel.UIAction.UpdateBooleanStatValue(
                this.data.slugName,
                true,
                checked
            )
        )
    }
}
