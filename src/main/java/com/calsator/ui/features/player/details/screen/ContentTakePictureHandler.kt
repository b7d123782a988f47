/*
 * Forwards a camera-captured file to the intent handler as a PostPicture intent, just as album
 * picks are forwarded.
 */
package com.calsator.ui.features.player.details.screen

import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent
import com.calsator.ui.features.player.details.screen.actions.PostPicture

internal class ContentTakePictureHandler(
    private val handle: (PlayerDetailsIntent) -> Unit,
) : (PickedFile) -> Unit {
    override fun invoke(file: PickedFile) = handle(PostPicture(file))
}
