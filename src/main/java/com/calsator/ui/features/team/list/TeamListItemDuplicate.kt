/*
 * Renders the team at a lazy-list index as a TeamView with a spacer below it, reading items
 * directly by position.
 */
package com.calsator.ui.features.team.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.calsator.domain.models.Team
import com.calsator.ui.core.views.composables.CommonVSpacer

class TeamListItemDuplicate(
    private val items: List<Team>,
    private val viewModel: TeamListViewModel
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        TeamView(viewModel, team = items[index])
        CommonVSpacer()
    }
}
