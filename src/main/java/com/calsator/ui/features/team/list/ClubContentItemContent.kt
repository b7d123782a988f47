/*
 * Renders one team row per lazy list index by handing the team at that index and the shared view
 * model to ClubTeamView; the scope argument is unused.
 */
package com.calsator.ui.features.team.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.calsator.domain.models.Team

private class ClubContentItemContent(
    private val items: List<Team>,
    private val viewModel: TeamListViewModel,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        ClubTeamView(viewModel = viewModel, team = items[index])
    }
}
