/*
 * Wraps the view model as a function value that forwards each PlayerDetailsAction unchanged to its
 * handleAction method.
 */
package com.calsator.ui.features.player.details.screen

import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsAction

internal class PlayerDetailsActionHandler(
    private val viewModel: PlayerDetailsViewModel,
) : (PlayerDetailsAction) -> Unit {
    override fun invoke(action: PlayerDetailsAction) {
        viewModel.handleAction(action)
    }
}
