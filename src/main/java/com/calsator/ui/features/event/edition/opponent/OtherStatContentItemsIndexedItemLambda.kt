/*
 * Renders one lazy-list item as a StatCard for the stat at the given index, passing onAction
 * through unchanged.
 */
package com.calsator.ui.features.event.edition.opponent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class OtherStatContentItemsIndexedItemLambda(private val items: List<EditOpponentStatsViewModel.StatCategoryUIData.StatDetailsUIData>, private val state: EditOpponentStatsViewModel.OtherStatsUIState, private val onAction:(EditOpponentStatsViewModel.UIAction)->Unit):@Composable (LazyItemScope, Int)->Unit{
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        StatCard(
            stat = items[index],
            isLast = index == state.data.details.lastIndex,
            onAction = onAction
        )
    }
}
