/*
 * Places a row's middle element between a logo reference on its left and a chevron reference on
 * its right, vertically centered in the parent.
 */
package com.calsator.android.account

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AdminChoiceRowConstraints(
    private val logo: ConstrainedLayoutReference,
    private val chevron: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(scope.parent)
        scope.start.linkTo(logo.end, margin = 8.dp)
        scope.end.linkTo(chevron.start)
        // fillToConstraints sets the width to the gap from the logo's end plus 8dp to the
        // chevron's start, so the element cannot grow past either anchor.
        scope.width = Dimension.fillToConstraints
    }
}
