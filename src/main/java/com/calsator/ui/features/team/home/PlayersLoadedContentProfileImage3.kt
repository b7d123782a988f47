/*
 * Error slot for a Coil SubcomposeAsyncImage. When the third profile image fails to load,
 * ImageErrorContent is drawn at size 40 in its place, built from the model's profileName3.
 */
package com.calsator.ui.features.team.home

import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope
import androidx.compose.runtime.Composable
import com.calsator.ui.core.views.composables.ImageErrorContent

private class PlayersLoadedContentProfileImage3(
    private val model: TeamHomeViewModel.PlayerListUIModel,
) : @Composable ((SubcomposeAsyncImageScope, AsyncImagePainter.State.Error) -> Unit) {
    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Error) {
        // profileName3 may be null, and orEmpty turns a null into an empty string so the error
        // content still renders.
        ImageErrorContent(
            text = this@PlayersLoadedContentProfileImage3.model.profileName3.orEmpty(),
            size = 40,
        )
    }
}
