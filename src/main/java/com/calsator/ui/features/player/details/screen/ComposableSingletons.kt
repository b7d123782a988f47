/*
 * Holds ready-made composable lambdas for the player details screen: an error snack bar, a thin
 * progress bar, a text renderer for animated content, and two preview bodies. Each lambda lives in
 * a val of a singleton object, so callers share one instance instead of building a new lambda on
 * every recomposition. The receiver types (AnimatedVisibilityScope, AnimatedContentScope,
 * BoxScope) mean each lambda can only be invoked inside the matching container. The preview bodies
 * drive Content with no-op callbacks and managers remembered on the spot.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calsator.android.R
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.utils.StringResource
import com.calsator.ui.core.views.composables.ErrorSnackBar
import com.calsator.ui.core.views.composables.bottomsheets.rememberBottomSheetManager
import com.calsator.ui.core.views.composables.rememberScaffoldManager

import androidx.compose.foundation.layout.BoxScope

internal object ComposableSingletonsPlayerDetailsScreenKt {
    internal val errorSnackBar: @Composable () -> Unit =
        @Composable {
            // The text comes from one fixed string resource, so every call shows the same message;
            // stringResource must run inside composition, which is why it is read within the
            // lambda.
            ErrorSnackBar(message = stringResource(R.string.composable_singletons_2))
        }

    internal val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit =
        @Composable {
            // Full width with a fixed 2 dp height keeps the indicator a thin strip; the
            // AnimatedVisibilityScope receiver is not used in the body.
            LinearProgressIndicator(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(2.dp),
                color = greenFern,
            )
        }

    internal val animatedText: @Composable AnimatedContentScope.(StringResource) -> Unit =
        @Composable {
            // The StringResource argument is the value AnimatedContent is animating, so each new
            // target is resolved through getText and drawn in white at 16 sp.
            Text(
                text = it.getText(),
                fontSize = 16.sp,
                color = Color.White,
                fontWeight = FontWeight.e(),
                modifier =
                    Modifier
                        .padding(bottom = spacingCommon),
            )
        }

    internal val defaultPreviewContent: @Composable BoxScope.() -> Unit =
        @Composable {
            // Uses the default PlayerDetailsUIState, a header size of 0 and defaultImagesOption
            // true; every callback ignores its input, so interactions in a preview change nothing.
            Content(
                uiState = PlayerDetailsUIState(),
                onAction = {},
                bottomSheetManager = rememberBottomSheetManager(),
                scaffoldManager = rememberScaffoldManager(),
                currentHeaderSize = 0,
                onHeaderSizeChange = {},
                defaultImagesOption = true,
                onDefaultImagesOptionChange = {},
                onSelectFileMedical = {},
                onSelectFileAvatar = {},
                onSelectFileMembership = {},
                onShowDisclaimer = {},
            )
        }

    /**
     * Same as defaultPreviewContent except the state is forced to Loaded.Idle, giving the loaded
     * screen with no operation in progress.
     */
    internal val loadedIdlePreviewContent: @Composable BoxScope.() -> Unit =
        @Composable {
            // Only uiMode differs from the default preview, so any change to the parameters of
            // Content must be made in both preview bodies.
            Content(
                uiState =
                    PlayerDetailsUIState(
                        uiMode = PlayerDetailsUIMode.Loaded.Idle,
                    ),
                onAction = {},
                bottomSheetManager = rememberBottomSheetManager(),
                scaffoldManager = rememberScaffoldManager(),
                currentHeaderSize = 0,
                onHeaderSizeChange = {},
                defaultImagesOption = true,
                onDefaultImagesOptionChange = {},
                onSelectFileMedical = {},
                onSelectFileAvatar = {},
                onSelectFileMembership = {},
                onShowDisclaimer = {},
            )
        }
}
