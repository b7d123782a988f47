/*
 * Constraint block that pins an element to the parent's top. The element has a fixed spacingBig
 * height and a width that stretches between its horizontal constraints.
 */
package com.calsator.ui.features.onboarding.team.join

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingBig

private object ChildrenContentTitleConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor = scope.parent.top)
        scope.height = Dimension.value(spacingBig)
        scope.width = Dimension.fillToConstraints
    }

}
