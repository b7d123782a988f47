/*
 * Text-change handler for a stat's right value. It mirrors the left handler but compares against
 * rightValue and sends UpdateRegularStatValue with isLeft = false.
 */
package com.calsator.ui.features.event.edition.opponent

import kotlin.Unit

internal class RegularValueContentRightValueChange(private val data: EditOpponentStatsViewModel.StatCategoryUIData.StatDetailsUIData.Value, private val onAction: (EditOpponentStatsViewModel.UIAction) -> Unit): (String) -> Unit {
    override fun invoke(newValue: String) {
        // No action is sent when the text equals the current rightValue or is a lone minus sign.
        if(newValue != data.rightValue && newValue != "-")
        {
            val value = if(newValue.startsWith("-"))
            {
                // One leading and one trailing minus are removed, so "-7" is sent as "7" and
                // "-30-" as "30"; any other text passes through as typed.
                newValue.removePrefix("-").removeSuffix("-")
            }
            else newValue
            onAction(
                EditOpponentStatsViewModel.UIAction.UpdateRegularStatValue(
                    data.slugName,
                    isLeft = false,
                    value = value
                )
            )
        }
    }

}
