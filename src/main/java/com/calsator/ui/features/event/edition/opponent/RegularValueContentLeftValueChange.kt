package com.calsator.ui.features.event.edition.opponent

import kotlin.Unit

/**
 * Turns the left text field's new text into an update action, skipping no-op edits.
 */
internal class RegularValueContentLeftValueChange(private val data: EditOpponentStatsViewModel.StatCategoryUIData.StatDetailsUIData.Value, private val onAction: (EditOpponentStatsViewModel.UIAction) -> Unit) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        // Unchanged text and a lone minus sign send nothing, so typing "-" alone triggers no
        // update.
        if (p1 != data.leftValue && p1 != "-") {
            val value = if (p1.startsWith("-")) {
                // Leading and trailing minus signs are dropped: "-5" and "-5-" both become "5";
                // "5-" passes through unchanged.
                p1.removePrefix("-").removeSuffix("-")
            } else p1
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
