/*
 * Renders one row of a lazy team list: the team at the given index as a TeamView, followed by a
 * vertical spacer.
 */
package com.calsator.ui.features.team.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.calsator.domain.models.Team
import com.calsator.ui.core.views.composables.CommonVSpacer

class TeamListItem(private val items: List<Team>, private val viewModel: TeamListViewModel) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; an out-of-range index throws.
        val item = items[index]
        TeamView(viewModel, team = item)
        CommonVSpacer()
    }
}
