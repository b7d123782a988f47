/*
 * Constraint block that stretches an element vertically from one gradient's top to another
 * gradient's bottom. Width and height both fill the space their constraints allow.
 */
package com.calsator.ui.features.onboarding.team.join

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ChildrenContentGradientConstraints(
    private val topGradient: ConstrainedLayoutReference,
    private val bottomGradient: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Top and bottom link to two different references, so the element covers both gradients
        // and anything between them.
        scope.top.linkTo(anchor = topGradient.top)
        scope.bottom.linkTo(anchor = bottomGradient.bottom)
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }

}
