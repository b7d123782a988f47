/*
 * Opens the player actions sheet by handing sheetManager a MenuActionsSheetContent built from this
 * action's state and callbacks. The same manager is passed into the content, and the state
 * captured at construction decides which rows appear.
 */
package com.calsator.ui.features.player.details.screen

import com.calsator.ui.core.views.composables.bottomsheets.BottomSheetManager

internal class MenuActionsShowSheetAction(
    private val sheetManager: BottomSheetManager,
    private val state: PlayerDetailsUIState,
    private val launchEdition: () -> Unit,
    private val startImagePicking: () -> Unit,
    private val manageUnavailabilities: () -> Unit,
    private val createParent: () -> Unit,
    private val showDeletePlayerDialog: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        sheetManager.show(
            MenuActionsSheetContent(
                sheetManager = sheetManager,
                state = state,
                launchEdition = launchEdition,
                startImagePicking = startImagePicking,
                manageUnavailabilities = manageUnavailabilities,
                createParent = createParent,
                showDeletePlayerDialog = showDeletePlayerDialog,
            ),
        )
    }
}
