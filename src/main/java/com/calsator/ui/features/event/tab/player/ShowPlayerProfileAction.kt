package com.calsator.ui.features.event.tab.player

import com.calsator.domain.models.players.Player

/** Shows the profile of [player] through the [viewModel]. */
private class ShowPlayerProfileAction(
    private val viewModel: EventAttendeesViewModel,
    private val player: Player
) : () -> Unit {
    /**
     * Passes the profile id, not the whole player, to the view model.
     */
    override fun invoke() = viewModel.showPlayerProfile(player.profileId)
}
