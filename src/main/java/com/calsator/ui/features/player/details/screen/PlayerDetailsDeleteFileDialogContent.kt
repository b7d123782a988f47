/*
 * Shows the delete-file confirmation for a ShowDeleteFileDialog event. The file name is read from
 * the field's content. Confirming goes through PlayerDetailsDeleteFileConfirm, and dismissing only
 * resets the dialog state.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.calsator.domain.models.players.DocumentValue
import com.calsator.ui.core.views.composables.dialogs.DeleteFileDialog

internal class PlayerDetailsDeleteFileDialogContent(
    private val event: Any,
    private val dialogShown: MutableState<Any?>,
    private val viewModel: PlayerDetailsViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The safe cast gives null when the content value is not a DocumentValue. The dialog then
        // shows an empty file name instead of failing, but the outer cast still throws for other
        // event types.
        val documentValue = (event as PlayerDetailsEvent.ShowDeleteFileDialog).documentField.content.value as? DocumentValue
        val fileName = documentValue?.documentName ?: ""
        val onConfirm = PlayerDetailsDeleteFileConfirm(viewModel, event, dialogShown)
        // Unlike onConfirm, the dismiss callback is remembered.
        val onDismiss = remember(dialogShown) { PlayerDetailsDismissDialog(dialogShown) }
        DeleteFileDialog(fileName, onConfirm, onDismiss)
    }
}
