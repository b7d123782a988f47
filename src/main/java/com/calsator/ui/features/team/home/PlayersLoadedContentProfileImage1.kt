/*
 * Error slot for a Coil SubcomposeAsyncImage. When the first profile image fails to load,
 * ImageErrorContent is drawn at size 40 in its place, with the model's profileName1 as the text to
 * show.
 */
package com.calsator.ui.features.team.home

import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope
import androidx.compose.runtime.Composable
import com.calsator.ui.core.views.composables.ImageErrorContent

private class PlayersLoadedContentProfileImage1(
    private val model: TeamHomeViewModel.PlayerListUIModel,
) : @Composable ((SubcomposeAsyncImageScope, AsyncImagePainter.State.Error) -> Unit) {
    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Error) {
        ImageErrorContent(
            text = this@PlayersLoadedContentProfileImage1.model.profileName1,
            size = 40,
        )
    }
}
