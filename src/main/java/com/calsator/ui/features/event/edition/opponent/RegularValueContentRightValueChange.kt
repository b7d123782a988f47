package com.calsator.ui.features.event.edition.opponent

import kotlin.Unit

/**
 * Right-side twin of the left value handler; it differs only in sending isLeft = false.
 */
internal class RegularValueContentRightValueChange(private val data: EditOpponentStatsViewModel.StatCategoryUIData.StatDetailsUIData.Value, private val onAction: (EditOpponentStatsViewModel.UIAction) -> Unit): (String) -> Unit {
    override fun invoke(p1: String) {
        // Unchanged text or a lone "-" produces no action.
        if(p1 != data.rightValue && p1 != "-")
        {
            val value = if(p1.startsWith("-"))
            {
                // "-3" and "-3-" both become "3"; a trailing minus without a leading one is kept.
                p1.removePrefix("-").removeSuffix("-")
            }
            else p1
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
