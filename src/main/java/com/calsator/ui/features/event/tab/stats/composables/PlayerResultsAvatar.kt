/*
 * Draws a 30 dp circular player avatar that loads asynchronously from a URL and falls back to
 * generated error content when loading fails. For positions up to 3 it also draws a 30 dp medal
 * badge. Both layers are centred in one Box, so the badge is drawn over the photo in the same
 * square.
 */
package com.calsator.ui.features.event.tab.stats.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.views.composables.ImageErrorContent

@Composable
fun PlayerResultsAvatar(
    avatarUrl: String?,
    fullName: String,
    position: Int
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        SubcomposeAsyncImage(
            modifier = Modifier
                .clip(CircleShape)
                .size(30.dp),
            model = if (avatarUrl?.startsWith("default/").isTrue) {
                null
            } else {
                avatarUrl
            },
            contentDescription = null,
            error = {
                ImageErrorContent(
                    modifier = Modifier.size(30.dp),
                    firstName = fullName,
                    dimension = 30
                )
            }
        )


        // Only positions of 3 or lower get a badge; for example, position 4 shows the avatar
        // alone.
        if (position <= 3) {
            // Positions 1 and 2 each get their own badge, and every other value that reaches this
            // point, such as 3, gets the third-place badge.
            val imageResId =  when (position) {
                1 -> R.drawable.ic_first
                2 -> R.drawable.ic_second
                else -> R.drawable.ic_third
            }

            Image(
                painter = painterResource(imageResId),
                contentDescription = "",
                modifier = Modifier.size(30.dp)
            )
        }
    }
}

@Composable
private fun PlayerResultsPreview() {
    LightTheme {
        PlayerResultsAvatar("", "Noa", 2)
    }
}
