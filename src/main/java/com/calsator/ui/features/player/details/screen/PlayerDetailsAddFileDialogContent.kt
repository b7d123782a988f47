/*
 * Renders the add-file dialog for a ShowAddFileDialog event. It passes the event's file, name,
 * document id and profile id to the dialog, and its dismiss callback resets the shared dialog
 * state.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.calsator.ui.features.player.details.screen.dialog.addfile.AddFileDialog

internal class PlayerDetailsAddFileDialogContent(
    private val event: Any,
    private val dialogShown: MutableState<Any?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The cast throws if the event is of any other type, so build this only for
        // ShowAddFileDialog events.
        val addFileEvent = event as PlayerDetailsEvent.ShowAddFileDialog
        val file = addFileEvent.file
        val name = addFileEvent.withName
        val documentId = addFileEvent.documentId
        val profileId = addFileEvent.profileId
        val onDismiss = remember(dialogShown) { PlayerDetailsDismissAddFileDialog(dialogShown) }
        AddFileDialog(file, name, documentId, profileId, onDismiss)
    }
}
