/*
 * Draws round player avatars whose images are loaded with Coil, with a name-based fallback when
 * loading fails, an optional loading overlay, an animated camera badge for editing and a larger
 * preview dialog. Avatar builds a single ImageRequest and passes it to both the small image and
 * the dialog, so both show the same source. URLs containing "default/" are dropped before the
 * request is built, so Coil gets no data, reports an error and shows the fallback. The ImageLoader
 * comes from Koin, except in previews, where the context's loader is used.
 */
package com.calsator.ui.core.views.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.repeatCount
import com.calsator.ui.core.R
import com.calsator.ui.core.extensions.fakeScope
import com.calsator.ui.core.extensions.isInPreviewMode
import com.calsator.ui.core.themes.almostGrey
import com.calsator.ui.core.themes.black60
import com.calsator.ui.core.themes.blueDark
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.utils.noRippleClickable
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.utils.toDp
import org.koin.compose.LocalKoinScope
import org.koin.compose.koinInject

// Previews have no Koin graph, so the given fallback is used there instead of the injected instance.
@Composable
private inline fun <reified T : Any> koinInjectOrDefault(default: T): T {
    val scope = if (isInPreviewMode) fakeScope else LocalKoinScope.current
    // Because T is reified, koinInject resolves by the caller's type; every call in this document
    // asks for an ImageLoader.
    return if (isInPreviewMode) default else koinInject(scope = scope)
}

/**
 * A tap opens the preview dialog only when there is a usable URL and the size is Medium. Otherwise
 * it calls onEditAvatar, if one was given. The camera badge shows only when onEditAvatar is
 * non-null.
 */
@Composable
fun Avatar(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    url: String?,
    imageLoader: ImageLoader = koinInjectOrDefault(LocalContext.current.imageLoader),
    size: AvatarSize = AvatarSize.Medium,
    playerFullName: String,
    isDarkCamera: Boolean = false,
    onEditAvatar: (() -> Unit)? = null,
) {
    // Because this is remember rather than rememberSaveable, the dialog stays open across
    // recompositions but not when the activity is recreated.
    var showDialog by remember { mutableStateOf(false) }
    // A null url stays null, and a path such as "images/default/a.png" becomes null, so a
    // placeholder image stored on the server is never shown.
    val validUrl = url.takeUnless { it?.contains("default/") == true }
    val localContext = LocalContext.current
    // The request is rebuilt on every recomposition. repeatCount(-1) makes animated images loop
    // without end, and crossfade fades the result in over the error or loading state.
    val model = ImageRequest.Builder(localContext)
        .repeatCount(-1)
        .data(validUrl)
        .crossfade(true)
        .build()

    // The Dialog opens in its own window, so its place before the Box has no effect on layout.
    // hideDialog only clears the flag.
    if (showDialog) {
        AvatarPreviewDialog(
            imageRequest = model,
            imageLoader = imageLoader,
            playerFullName = playerFullName,
            hideDialog = { showDialog = false }
        )
    }
    Box(
        modifier = modifier
            .noRippleClickable {
                // Example: with a valid URL and AvatarSize.Medium, the dialog opens. With the same
                // URL at another size, or with a null URL, the tap goes to onEditAvatar instead.
                if (validUrl != null && size == AvatarSize.Medium) {
                    showDialog = true
                } else {
                    onEditAvatar?.invoke()
                }
            }
    ) {
        // The outer modifier is applied only to the Box, so padding or size passed in by the caller
        // takes effect once.
        SimpleAvatar(
            modifier = Modifier,
            imageRequest = model,
            imageLoader = imageLoader,
            playerFullName = playerFullName,
            size = size
        )
        // Children of a Box stack in declaration order, so the loader is drawn over the image and
        // the badge over both.
        AvatarLoader(
            visible = isLoading,
            size = size
        )
        // The badge has its own click handler, so a tap on it calls onEditAvatar even when the
        // avatar's own tap would open the dialog.
        AvatarCamera(
            visible = onEditAvatar != null,
            isDark = isDarkCamera,
            onClick = { onEditAvatar?.invoke() },
        )
    }
}

/**
 * The BoxScope receiver is what makes align(BottomEnd) available, which pins the badge to the
 * avatar's corner.
 */
@Composable
private fun BoxScope.AvatarCamera(
    visible: Boolean,
    isDark: Boolean,
    onClick: () -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.align(Alignment.BottomEnd),
        enter = fadeIn() + scaleIn(),
        exit = fadeOut() + scaleOut()
    ) {
        // In the dark variant a white icon sits on a translucent white disc inside a blueDark
        // ring. In the light variant a mediumGrey icon sits on almostGrey inside a white ring.
        val tint = if (isDark) Color.White else mediumGrey
        val backgroundTint = if (isDark) blueDark else Color.White
        val content = if (isDark) Color.White.copy(alpha = 0.2f) else almostGrey
        // clip comes before rippleClickable so the ripple stays inside the circle. The 2.dp
        // padding after background leaves a ring of backgroundTint around the inner disc.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .rippleClickable(true, onClick = onClick)
                .background(backgroundTint, CircleShape)
                .padding(2.dp)
        ) {
            // The background is applied before padding, so the inner disc covers the spacingMedium
            // padding plus the 16.dp icon.
            Image(
                painter = painterResource(R.drawable.draw_16),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(content, CircleShape)
                    .padding(spacingMedium)
                    .size(16.dp),
                colorFilter = ColorFilter.tint(tint)
            )
        }
    }
}

@Composable
private fun AvatarLoader(
    visible: Boolean,
    size: AvatarSize,
) {
    // This is not scoped to BoxScope, so it sits at the Box's top-start corner. Its size matches
    // SimpleAvatar's size.value.dp, so it covers the image exactly.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier
                .size(size.value.dp)
                .clip(CircleShape)
                .background(black60, CircleShape)
        ) {
            Loader(Modifier.align(Alignment.Center))
        }
    }
}

@Composable
private fun AvatarPreviewDialog(
    imageRequest: ImageRequest,
    imageLoader: ImageLoader,
    playerFullName: String,
    hideDialog: () -> Unit,
) {
    Dialog(onDismissRequest = hideDialog) {
        // This starts at zero, so on the first frame the image has height 0. onGloballyPositioned
        // then records the real width. Recomposition sets the height from that width, for example
        // 900 px wide becomes 900 px high, which makes a square that clip turns into a full
        // circle.
        var foregroundSize by remember {
            mutableStateOf(IntSize.Zero)
        }
        Box(
            modifier = Modifier
                .padding(spacingLarge)
        ) {
            // The error content gets foregroundSize.width, the measured width in pixels, so it
            // scales with the dialog rather than with AvatarSize.
            SubcomposeAsyncImage(
                model = imageRequest,
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(foregroundSize.width.toDp())
                    .clip(CircleShape)
                    .onGloballyPositioned { coordinates ->
                        foregroundSize = coordinates.size
                    },
                error = {
                    ImageErrorContent(
                        text = playerFullName,
                        contentSize = foregroundSize.width
                    )
                },
                contentScale = ContentScale.Crop
            )
            // This is drawn after the image in the Box, so the close icon sits over its top-end
            // corner. A tap on it dismisses the dialog the same way as a tap outside.
            Image(
                imageVector = Icons.Default.Close,
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .noRippleClickable(onClick = hideDialog),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}

/**
 * This public overload applies the same "default/" filter and request settings as Avatar and then
 * passes the request to the private overload. It has no dialog, loader, badge or click handling.
 */
@Composable
fun SimpleAvatar(
    modifier: Modifier = Modifier,
    url: String?,
    imageLoader: ImageLoader = koinInjectOrDefault(LocalContext.current.imageLoader),
    playerFullName: String,
    size: AvatarSize = AvatarSize.Medium,
) {
    val validUrl = url.takeUnless { it?.contains("default/") == true }
    val localContext = LocalContext.current
    val model = ImageRequest.Builder(localContext)
        .repeatCount(-1)
        .data(validUrl)
        .crossfade(true)
        .build()
    SimpleAvatar(
        modifier = modifier,
        imageRequest = model,
        imageLoader = imageLoader,
        playerFullName = playerFullName,
        size = size
    )
}

/**
 * The caller's modifier comes before size and clip, so any padding the caller passes is laid out
 * outside the size.value.dp circle.
 */
@Composable
private fun SimpleAvatar(
    modifier: Modifier = Modifier,
    imageRequest: ImageRequest,
    imageLoader: ImageLoader = koinInjectOrDefault(LocalContext.current.imageLoader),
    playerFullName: String,
    size: AvatarSize = AvatarSize.Medium,
) {
    // When loading fails, or when the request has no data, ImageErrorContent is shown with the
    // player's name and size.value.
    SubcomposeAsyncImage(
        model = imageRequest,
        contentDescription = null,
        imageLoader = imageLoader,
        modifier = modifier.size(size.value.dp).clip(CircleShape),
        error = {
            ImageErrorContent(
                text = playerFullName,
                contentSize = size.value
            )
        },
        contentScale = ContentScale.Crop
    )
}
