/*
 * Lazy-list item that renders ChampionshipView for one SeasonCategory, fixed when the item is
 * built, and sends every UI action the view raises on to onAction.
 */
package com.calsator.ui.features.team.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.calsator.domain.models.SeasonCategory

private class TeamHomeScreenChampionshipItem(
    private val championship: SeasonCategory,
    private val onAction: (TeamHomeViewModel.UIAction) -> Unit,
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ChampionshipView(
            championship = championship,
            onAction = onAction,
        )
    }
}
