package com.calsator.ui.features.event.tab.player

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Keeps the name on the parent's end edge, centred vertically, at its own content width.
 */
private object PlayerCellNameConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
        }
    }

}
