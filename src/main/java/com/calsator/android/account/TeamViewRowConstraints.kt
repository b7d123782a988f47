/*
 * Places a team row's middle element, vertically centered, from 8dp after an image reference to a
 * right edge that depends on selection.
 */
package com.calsator.android.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TeamViewRowConstraints(
    private val image: ConstrainedLayoutReference,
    private val isSelected: Boolean,
    private val chevron: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(scope.parent)
        scope.start.linkTo(image.end, margin = 8.dp)
        // Only a selected row leaves room for the chevron: its end stops 8dp before the chevron's
        // start. An unselected row stretches to the parent's end.
        if (isSelected) {
            scope.end.linkTo(chevron.start, margin = 8.dp)
        } else {
            scope.end.linkTo(scope.parent.end)
        }
        scope.width = Dimension.fillToConstraints
    }
}
