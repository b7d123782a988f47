/*
 * Shows the player list area as a loading spinner, an error message or the loaded content, and
 * cross-fades whenever the PlayerListState changes. AnimatedContent treats a target state that is
 * not equal to the current one as a change, so two different values of the same kind also fade.
 * The error message can be tapped only when its state carries an action, and that action goes back
 * through onAction. The loaded branch passes the same onAction to PlayersLoadedContent.
 */
package com.calsator.ui.features.team.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.utils.noRippleClickable
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.features.team.home.TeamHomeViewModel.PlayerListState
import com.calsator.ui.features.team.home.TeamHomeViewModel.UIAction

class PlayersContentTransition(
    private val state: PlayerListState,
    private val onAction: (UIAction) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Inside the content lambda, the lambda's state parameter shadows the property; during a
        // fade the outgoing content keeps drawing with its own older state.
        AnimatedContent(
            targetState = state,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "Content state transition"
        ) { state ->
            when (state) {
                // The spinner is centred in the whole content area while loading.
                PlayerListState.Loading -> {
                    Box(Modifier.fillMaxSize()) {
                        Loader(Modifier.align(Alignment.Center))
                    }
                }
                is PlayerListState.Error -> {
                    Box(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        RegularLabel(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxWidth()
                                .padding(horizontal = spacingBig)
                                .let {
                                    // With no action, the modifier is left unchanged and the label
                                    // does not react to taps; with an action, a tap gives no
                                    // ripple feedback.
                                    if (state.action != null) it.noRippleClickable { onAction(state.action) }
                                    else it
                                },
                            text = state.message,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                is PlayerListState.Loaded -> {
                    // All interaction in the loaded list goes through the same onAction callback
                    // as the error retry.
                    PlayersLoadedContent(state.model, onAction)
                }
            }
        }
    }
}
