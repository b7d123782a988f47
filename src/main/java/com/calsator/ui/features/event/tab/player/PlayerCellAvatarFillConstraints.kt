/*
 * Stretches an element over the avatar's bounds. All four of its edges link to the avatar's edges,
 * and both dimensions fill those constraints, so it covers the avatar's area at the same size.
 */
package com.calsator.ui.features.event.tab.player

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class PlayerCellAvatarFillConstraints(private val avatar: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(avatar.start)
            top.linkTo(avatar.top)
            end.linkTo(avatar.end)
            bottom.linkTo(avatar.bottom)
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
