/*
 * Chooses the animation for a change between two UI states by checking the initial and target
 * states. A change from GeneralStats to OtherStats slides the new content in from the right and
 * the old content out to the left. The reverse change slides the other way. Both of these use
 * SizeTransform(false), so content is not clipped while the size animates. Every other pair of
 * states cross-fades.
 */
package com.calsator.ui.features.event.edition.opponent

import androidx.compose.animation.SizeTransform
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.ContentTransform

internal object ContentTransformSelector : Function1<AnimatedContentTransitionScope<EditOpponentStatsViewModel.UIState>, ContentTransform> {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<EditOpponentStatsViewModel.UIState>): ContentTransform {
        return when {
            // From GeneralStats to OtherStats
            transitionScope.initialState is EditOpponentStatsViewModel.UIState.GeneralStats && transitionScope.targetState is EditOpponentStatsViewModel.UIState.OtherStats -> {
                // The lambdas receive the full width. For a 400 px width the new content starts at
                // x = 400 and the old content ends at x = -400.
                transitionScope.run { ContentTransform(
                        slideInHorizontally { ContentIndexIdentity(it) },
                        slideOutHorizontally { ContentIndexNegated(it) }
                    ).using(
                    SizeTransform(false)
                ) }
            }

            // From OtherStats to GeneralStats
            transitionScope.initialState is EditOpponentStatsViewModel.UIState.OtherStats && transitionScope.targetState is EditOpponentStatsViewModel.UIState.GeneralStats -> {
                // The offsets are mirrored, so with a 400 px width the new content starts at -400
                // and the old content exits to 400.
                transitionScope.run { ContentTransform(
                        slideInHorizontally { ContentIndexNegatedAlt(it) },
                        slideOutHorizontally { ContentIndexIdentityAlt(it) }
                    ).using(
                    SizeTransform(false)
                ) }
            }

            // Any other change uses the default enter and exit transitions
            else -> {
                // Any other pair of states, including a state changing to itself, uses the default
                // transitions with no SizeTransform(false) wrapper.
                ContentTransform(
                    fadeIn(),
                    fadeOut()
                )
            }
        }
    }
}
