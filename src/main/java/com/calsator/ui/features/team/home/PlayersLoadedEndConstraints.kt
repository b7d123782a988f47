/*
 * Constraints that centre an element vertically in its parent and pin it to the parent's end edge
 * with no margin.
 */
package com.calsator.ui.features.team.home

import androidx.constraintlayout.compose.ConstrainScope

object PlayersLoadedEndConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) =
        with(scope) {
            centerVerticallyTo(parent)
            end.linkTo(parent.end)
        }
}
