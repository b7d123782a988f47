/*
 * Draws a floating button with a plus icon inside an animated visibility block. A click opens the
 * invitation bottom sheet.
 */
package com.calsator.ui.features.player.list.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class PlayerListCreateTeamLambda(
    val showInvitationBottomSheet: Function0<Unit>
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // A click calls the stored callback directly, with no wrapper around it.
        FloatingActionButton(
            onClick = this@PlayerListCreateTeamLambda.showInvitationBottomSheet,
            modifier = Modifier.testTag("Create Team"),
            content = {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
        );
    }
}
