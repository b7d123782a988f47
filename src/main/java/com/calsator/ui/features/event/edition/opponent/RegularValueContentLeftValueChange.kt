/*
 * Text-change handler for a stat's left value: it filters the raw input and sends it as an
 * UpdateRegularStatValue action for data.slugName with isLeft = true.
 */
package com.calsator.ui.features.event.edition.opponent

import kotlin.Unit

internal class RegularValueContentLeftValueChange(private val data: EditOpponentStatsViewModel.StatCategoryUIData.StatDetailsUIData.Value, private val onAction: (EditOpponentStatsViewModel.UIAction) -> Unit) :
    (String) -> Unit {
    override fun invoke(newValue: String) {
        // No action is sent when the text equals the current leftValue or is a lone minus sign.
        if (newValue != data.leftValue && newValue != "-") {
            val value = if (newValue.startsWith("-")) {
                // Strips one leading and one trailing minus, so "-12" becomes "12" and "-5-"
                // becomes "5". Input that does not start with a minus is sent as typed.
                newValue.removePrefix("-").removeSuffix("-")
            } else newValue
            onAction(
                EditOpponentStatsViewModel.UIAction.UpdateRegularStatValue(
                    data.slugName,
                    isLeft = true,
                    value = value
                )
            )
        }
    }

}
