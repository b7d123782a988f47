/*
 * Anchors a 20 by 20 dp element to the avatar's bottom-end corner. Its end and bottom edges sit
 * flush with the avatar's, so it overlaps that corner of the avatar.
 */
package com.calsator.ui.features.event.tab.player

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class PlayerCellInitialsConstraints(private val avatar: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(avatar.end)
            bottom.linkTo(avatar.bottom)
            height = Dimension.value(20.dp)
            width = Dimension.value(20.dp)
        }
    }
}
