/*
 * Adds up to two action icons to the player list toolbar. The add-person icon sends the invite
 * action, and the help icon sends the remind action. Each icon has its own flag in the UI state,
 * so none, one or both may show. Clicks use a no-ripple clickable, and each handler is remembered
 * against the view model so it is reused across recompositions.
 */
package com.calsator.ui.features.player.list.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.calsator.R
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.utils.noRippleClickable
import androidx.compose.foundation.layout.RowScope

internal class PlayerListToolbarLambda(
    val state: PlayerListUIState,
    val viewModel: PlayerListViewModel
) {
    @Composable
    fun RowScope.invoke() {
        // When this flag is false, the icon is skipped, and its remembered handler is not created
        // during that composition.
        if (this@PlayerListToolbarLambda.state.isActionInviteVisible) {
            val viewModel = this@PlayerListToolbarLambda.viewModel
            Image(
                painter = painterResource(R.drawable.icon_person_add_right),
                contentDescription = "",
                modifier = Modifier.padding(end = spacingCommon)
                    .noRippleClickable(
                        onClick = remember(viewModel) {
                            PlayerListInvitePlayersLambda(
                                viewModel = viewModel
                            )
                        }
                    )
            );
        };
        // This is checked apart from the invite flag. With both flags set, the invite icon comes
        // first and the help icon follows, each with end padding.
        if (this@PlayerListToolbarLambda.state.isActionReminderVisible) {
            val viewModel = this@PlayerListToolbarLambda.viewModel
            Image(
                painter = painterResource(R.drawable.icon_help),
                contentDescription = "",
                modifier = Modifier.padding(end = spacingCommon)
                    .noRippleClickable(
                        onClick = remember(viewModel) {
                            PlayerListRemindPlayersLambda(
                                viewModel = viewModel
                            )
                        }
                    )
            );
        };
    }
}
