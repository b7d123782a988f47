/*
 * Turns each picked file into a ShowAddFileDialog intent that carries the file and the field id
 * fixed at construction, and passes it to the handler.
 */
package com.calsator.ui.features.player.details.screen

import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent
import com.calsator.ui.features.player.details.screen.actions.documents.ShowAddFileDialog

internal class PlayerDetailsTabContentAddFileById(
    private val handle: (PlayerDetailsIntent) -> Unit,
    private val fieldId: String,
) : Function1<PickedFile, Unit> {
    override fun invoke(file: PickedFile) {
        // Only file and fieldId are named, so every other parameter of ShowAddFileDialog keeps its
        // declared default value.
        handle(
            ShowAddFileDialog(
                file = file,
                fieldId = fieldId,
            )
        )
    }
}
