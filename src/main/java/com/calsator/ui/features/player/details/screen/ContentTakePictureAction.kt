/*
 * Starts camera capture by giving takePicture a ContentTakePictureHandler, so the captured file
 * returns to handle as PostPicture.
 */
package com.calsator.ui.features.player.details.screen

import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent

internal class ContentTakePictureAction(
    private val takePicture: ((PickedFile) -> Unit) -> Unit,
    private val handle: (PlayerDetailsIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        takePicture(ContentTakePictureHandler(handle))
    }
}
