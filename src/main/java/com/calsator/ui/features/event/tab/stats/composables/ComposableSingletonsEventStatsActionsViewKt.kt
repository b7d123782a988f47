/*
 * Holds two composable lambdas that draw the stats action list on a grey LazyColumn, one for each
 * data state. Each lambda builds four EventTabStatsAction entries in the same order and passes the
 * list to EventStatsActionsView inside the column's item-building block.
 */
package com.calsator.ui.features.event.tab.stats.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calsator.ui.core.themes.veryAlmostGrey

object ComposableSingletonsEventStatsActionsViewKt {

    // Preview content: no action has been filled in yet
    internal val actionsPreview: @Composable () -> Unit = {
        LazyColumn(modifier = Modifier.background(veryAlmostGrey)) {
            // LazyColumn's builder block is not composable, so EventStatsActionsView is called
            // there to add list items. Every entry passes an empty trailing lambda, so that
            // callback does nothing.
            EventStatsActionsView(
                listOf(
                    EventTabStatsAction(true, true, "Adversaire", "Renseignez un adversaire") {},
                    EventTabStatsAction(true, true, "Score", "\u00c9ditez le score final") {},
                    EventTabStatsAction(true, true, "Stats des joueurs", "\u00c9ditez les stats des joueurs") {},
                    EventTabStatsAction(true, true, "Notes des joueurs", "Notez chaque joueur") {}
                )
            )
        }
    }

    // Preview content: opponent and score already set
    internal val filledActionsPreview: @Composable () -> Unit = {
        LazyColumn(modifier = Modifier.background(veryAlmostGrey)) {
            // The four titles keep the same order as in actionsPreview. Only the first two entries
            // change: they pass false as the second flag and a value as the subtitle.
            EventStatsActionsView(
                listOf(
                    EventTabStatsAction(true, false, "Adversaire", "Colombes U19") {},
                    EventTabStatsAction(true, false, "Score", "3 - 2") {},
                    EventTabStatsAction(true, true, "Stats des joueurs", "\u00c9ditez les stats des joueurs") {},
                    EventTabStatsAction(true, true, "Notes des joueurs", "Notez chaque joueur") {}
                )
            )
        }
    }
}
