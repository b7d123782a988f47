/*
 * Wraps each file delivered by a picked-file callback in a PostPicture intent and forwards it to
 * the screen's intent handler.
 */
package com.calsator.ui.features.player.details.screen

import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent
import com.calsator.ui.features.player.details.screen.actions.PostPicture

internal class ContentPickedFileHandler(
    private val handle: (PlayerDetailsIntent) -> Unit,
) : (PickedFile) -> Unit {
    override fun invoke(file: PickedFile) = handle(PostPicture(file))
}
