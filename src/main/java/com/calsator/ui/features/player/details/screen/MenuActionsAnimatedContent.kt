/*
 * Draws a tinted gear icon that serves as the content of an animated-visibility block. The scope
 * argument is not used. Tapping the circle-clipped icon runs a MenuActionsShowSheetAction. That
 * action is built from the same state and callbacks given here, and it opens the player actions
 * sheet.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import com.calsator.ui.core.views.composables.Image
import com.calsator.ui.core.views.composables.bottomsheets.BottomSheetManager

internal class MenuActionsAnimatedContent(
    private val sheetManager: BottomSheetManager,
    private val state: PlayerDetailsUIState,
    private val launchEdition: () -> Unit,
    private val startImagePicking: () -> Unit,
    private val manageUnavailabilities: () -> Unit,
    private val createParent: () -> Unit,
    private val showDeletePlayerDialog: () -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Image(
            modifier = Modifier
                .clip(CircleShape)
                .clickable(
                    onClick = MenuActionsShowSheetAction(
                        sheetManager = sheetManager,
                        state = state,
                        launchEdition = launchEdition,
                        startImagePicking = startImagePicking,
                        manageUnavailabilities = manageUnavailabilities,
                        createParent = createParent,
                        showDeletePlayerDialog = showDeletePlayerDialog,
                    ),
                ),
            R.drawable.ic_gear,
            colorFilter = ColorFilter.tint(Color.h()),
        )
    }
}
