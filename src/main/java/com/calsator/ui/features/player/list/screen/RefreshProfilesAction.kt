/*
 * A no-argument callback that asks the view model to reload profiles by sending the
 * RefreshProfiles action.
 */
package com.calsator.ui.features.player.list.screen

import com.calsator.ui.features.player.list.screen.actions.RefreshProfiles

internal class RefreshProfilesAction(
    private val viewModel: PlayerListViewModel
): Function0<Unit> {
    override fun invoke() {
        viewModel.handleAction(RefreshProfiles)
    }
}
