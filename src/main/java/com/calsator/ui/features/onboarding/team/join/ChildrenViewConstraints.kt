/*
 * Constraint block for a square element with sides of spacingLarge. It is centred vertically in
 * the parent and aligned to the parent's start edge.
 */
package com.calsator.ui.features.onboarding.team.join

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingLarge

private object ChildrenViewConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(other = scope.parent)
        scope.start.linkTo(anchor = scope.parent.start)
        scope.width = Dimension.value(spacingLarge)
        scope.height = Dimension.value(spacingLarge)
    }

}
