/*
 * Pins an element to the parent's start edge, centers it vertically and fixes its size to a 44 by
 * 44 dp square.
 */
package com.calsator.ui.features.event.tab.player

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object PlayerCellAvatarConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
            height = Dimension.value(44.dp)
            width = Dimension.value(44.dp)
        }
    }

}
