/*
 * Turns a per-player action into a chore callback. The player and the fragment manager are fixed
 * at construction, and the clicked chore arrives as the argument passed to showChoreEdition.
 */
package com.calsator.ui.features.event.tab.player

import androidx.fragment.app.FragmentManager
import com.calsator.domain.models.Chore
import com.calsator.domain.models.players.Player

/** Shows the chore edition for [player] through the [viewModel]. */
private class ShowChoreEditionAction(
    private val viewModel: EventAttendeesViewModel,
    private val player: Player,
    private val fragmentManager: FragmentManager?
) : (Chore) -> Unit {
    override fun invoke(chore: Chore) =
        viewModel.showChoreEdition(player, chore, fragmentManager)
}
