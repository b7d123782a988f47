/*
 * Constraint block that places an element just above a given button in a ConstraintLayout. The
 * element has a fixed spacingCommon height and a width that stretches between its horizontal
 * constraints.
 */
package com.calsator.ui.features.onboarding.team.join

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingMedium

private class ChildrenContentButtonConstraints(
    private val button: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The bottom edge sits spacingMedium above the button's top, so the element stacks over
        // the button.
        scope.bottom.linkTo(anchor = button.top, margin = spacingMedium)
        scope.height = Dimension.value(spacingCommon)
        scope.width = Dimension.fillToConstraints
    }

}
