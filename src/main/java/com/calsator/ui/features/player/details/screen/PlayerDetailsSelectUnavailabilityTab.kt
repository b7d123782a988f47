/*
 * Selects the unavailability tab when the screen should start there. The class takes the shape of
 * a suspending block on a CoroutineScope, but it never suspends and returns Unit at once.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.MutableIntState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class PlayerDetailsSelectUnavailabilityTab(
    private val startOnUnavailabilityTab: Boolean,
    private val state: PlayerDetailsUIState,
    private val selectedTabIndex: MutableIntState,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (startOnUnavailabilityTab) {
            val index =
                state.tabs.indexOfFirst { tab -> (tab is PlayerDetailsTab.UnAvailabilities) }
            // indexOfFirst returns -1 when the list has no UnAvailabilities tab. In that case the
            // current selection is left as it was.
            if (index != -1) {
                setSelectedTabIndex(selectedTabIndex, index)
            }
        }
        return Unit
    }
}
