/*
 * Binds a player and a possibly null fragment manager at construction, so the view model's
 * showPlayerPresence can run from a plain no-argument callback.
 */
package com.calsator.ui.features.event.tab.player

import androidx.fragment.app.FragmentManager
import com.calsator.domain.models.players.Player

/** Shows the presence of [player] through the [viewModel]. */
private class ShowPlayerPresenceAction(
    private val viewModel: EventAttendeesViewModel,
    private val player: Player,
    private val fragmentManager: FragmentManager?
) : () -> Unit {
    override fun invoke() = viewModel.showPlayerPresence(player, fragmentManager)
}
