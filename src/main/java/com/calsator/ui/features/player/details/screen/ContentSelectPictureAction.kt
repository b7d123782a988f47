/*
 * Starts album picking by giving selectPicture a ContentPickedFileHandler, so the file it returns
 * reaches handle as PostPicture.
 */
package com.calsator.ui.features.player.details.screen

import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent

internal class ContentSelectPictureAction(
    private val selectPicture: ((PickedFile) -> Unit) -> Unit,
    private val handle: (PlayerDetailsIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        selectPicture(ContentPickedFileHandler(handle))
    }
}
