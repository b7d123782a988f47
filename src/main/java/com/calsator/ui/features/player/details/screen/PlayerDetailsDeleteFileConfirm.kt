/*
 * Confirms a file deletion by sending a DeleteDocument action with the event's field id to the
 * view model, then resetting the shared dialog state.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.MutableState
import com.calsator.ui.features.player.details.screen.actions.documents.DeleteDocument

internal class PlayerDetailsDeleteFileConfirm(
    private val viewModel: PlayerDetailsViewModel,
    private val event: Any,
    private val dialogShown: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(DeleteDocument((event as PlayerDetailsEvent.ShowDeleteFileDialog).documentField.fieldId))
        // This runs only after the delete action has been handed to the view model.
        setDialogShown(dialogShown, null)
    }
}
