package com.calsator.ui.features.team.home

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints that centre an element vertically in its parent and pin it to the parent's start
 * edge with no margin.
 */
object PlayersLoadedStartConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) =
        with(scope) {
            centerVerticallyTo(parent)
            start.linkTo(parent.start)
        }
}
