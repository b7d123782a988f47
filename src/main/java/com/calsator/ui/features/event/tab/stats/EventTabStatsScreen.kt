/*
 * Renders an event's statistics tab from three state flows on EventTabStatsViewModel: the action
 * rows, the player list and a loading flag. EventTabStatsScreen wraps Content in LightTheme.
 * Content collects the flows and chooses between an empty-state view and a scrolling list that
 * places the actions above either the players or a no-players label. The loader is declared last
 * in the same Box, so it draws over whichever branch is showing while the flag is true.
 */
package com.calsator.ui.features.event.tab.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import com.calsator.R
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.features.event.tab.stats.composables.EventStatsActionsView
import com.calsator.ui.features.event.tab.stats.composables.EventStatsList
import com.calsator.ui.features.event.tab.stats.composables.NoStatisticsView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

@Composable
private fun Content(model: EventTabStatsViewModel) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        val actions by model.actions.collectAsState()
        val isLoading by model.isLoading.collectAsState()
        val players by model.players.collectAsState()
        val scrollState = rememberScrollState()
        // Actions count only if at least one has canUpdate. Four actions that all have canUpdate
        // false are treated like an empty list.
        val showActions = actions.any { it.canUpdate }
        val showPlayers = players.isNotEmpty()
        // Example: with no updatable action and no players, only NoStatisticsView shows. With
        // updatable actions and no players, the list shows the actions followed by the no-players
        // label.
        if (!showActions && !showPlayers) {
            NoStatisticsView(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 90.dp),
            )
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(rememberNestedScrollInteropConnection()),
            ) {
                if (showActions) {
                    // These calls sit in the LazyColumn builder scope, so they add entries to the
                    // list instead of drawing on their own.
                    EventStatsActionsView(actions)
                }
                if (showPlayers) {
                    // scrollState is remembered in Content, so it keeps its position across
                    // recompositions that are triggered by the collected flows.
                    EventStatsList(players, scrollState)
                } else {
                    item {
                        NoPlayersInEventView()
                    }
                }
            }
        }
        // The loader sits 100dp above the centre, so it stays clear of the empty-state view that
        // is padded 90dp from the top.
        if (isLoading) {
            Loader(
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(y = (-100).dp),
            )
        }
    }
}

@Composable
fun EventTabStatsScreen(viewModel: EventTabStatsViewModel) = LightTheme {
    Content(viewModel)
}

@Composable
private fun NoPlayersInEventView() {
    SmallLabel(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(
                horizontal = spacingCommon,
                vertical = spacingLarge,
            ),
        labelId = R.string.events_stats_no_players_results_caps,
        contentColor = mediumGrey,
        textAlign = TextAlign.Center,
    )
}
