/*
 * Serves as the error slot of Coil's subcomposed async image. When the player's picture fails to
 * load, it draws ImageErrorContent from the player's full name at size 44, ignoring the scope and
 * the error state.
 */
package com.calsator.ui.features.event.tab.player

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.views.composables.ImageErrorContent

private class PlayerCellImageContent(
    private val player: Player
) : @Composable (SubcomposeAsyncImageScope, AsyncImagePainter.State.Error) -> Unit {
    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Error) =
        ImageErrorContent(userName = player.profile.fullName, size = 44)
}
