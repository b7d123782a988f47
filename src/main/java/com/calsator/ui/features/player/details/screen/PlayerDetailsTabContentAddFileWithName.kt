/*
 * Turns each picked file into a ShowAddFileDialog intent that also carries a field name. The name
 * and the field id are both fixed at construction, and the intent goes to the handler.
 */
package com.calsator.ui.features.player.details.screen

import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent
import com.calsator.ui.features.player.details.screen.actions.documents.ShowAddFileDialog

internal class PlayerDetailsTabContentAddFileWithName(
    private val handle: (PlayerDetailsIntent) -> Unit,
    private val fieldName: String,
    private val fieldId: String,
) : Function1<PickedFile, Unit> {
    override fun invoke(file: PickedFile) {
        // The arguments are positional and both are strings, so swapping fieldName and fieldId
        // would still compile but send the wrong values.
        handle(ShowAddFileDialog(file, fieldName, fieldId))
    }
}
