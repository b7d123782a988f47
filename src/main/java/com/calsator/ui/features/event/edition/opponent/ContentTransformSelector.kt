package com.calsator.ui.features.event.edition.opponent

import androidx.compose.animation.a_2
import androidx.compose.animation.d_2
import androidx.compose.animation.f_2
import t.k_2

/**
 * Chooses the animation from the initial and target UI states. Only the two transitions between
 * GeneralStats and OtherStats get custom offsets.
 */
internal object ContentTransformSelector : Function1<d_2<EditOpponentStatsViewModel.UIState>, k_2> {
    override fun invoke(transitionScope: d_2<EditOpponentStatsViewModel.UIState>): k_2 {
        return when {
            // From GeneralStats to OtherStats
            transitionScope.b() is EditOpponentStatsViewModel.UIState.GeneralStats && transitionScope.d() is EditOpponentStatsViewModel.UIState.OtherStats -> {
                // Going forward, the entering content gets offset +fullSize and the exiting
                // content gets -fullSize. With a size of 300, that is 300 and -300.
                transitionScope.a(
                    a_2.e(
                        f_2.D { ContentIndexIdentity(it) },
                        f_2.I { ContentIndexNegated(it) }
                    ),
                    a_2.d(false)
                )
            }

            // From OtherStats to GeneralStats
            transitionScope.b() is EditOpponentStatsViewModel.UIState.OtherStats && transitionScope.d() is EditOpponentStatsViewModel.UIState.GeneralStats -> {
                // The signs are swapped relative to the forward branch, so going back moves in the
                // opposite direction. Keep both branches symmetric.
                transitionScope.a(
                    a_2.e(
                        f_2.D { ContentIndexNegatedAlt(it) },
                        f_2.I { ContentIndexIdentityAlt(it) }
                    ),
                    a_2.d(false)
                )
            }

            // Any other change uses the default enter and exit transitions
            else -> {
                // Any other pair of states, including a state changing to itself, uses the default
                // transitions with no a_2.d(false) wrapper.
                a_2.e(
                    f_2.o(),
                    f_2.q()
                )
            }
        }
    }
}
