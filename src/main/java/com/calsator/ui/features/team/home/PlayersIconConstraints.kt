package com.calsator.ui.features.team.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Fills the width allowed by its horizontal links and takes half the parent height, anchored to
 * the top.
 */
object PlayersIconConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) =
        with(scope) {
            // fillToConstraints only resolves against horizontal links, so both are set to the
            // parent edges below.
            width = Dimension.fillToConstraints
            height = Dimension.percent(.5f)
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
}
