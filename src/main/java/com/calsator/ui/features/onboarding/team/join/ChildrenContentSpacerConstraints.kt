/*
 * Constraint block that pins an element spacingLarge above the parent's bottom edge and centres it
 * horizontally in the parent.
 */
package com.calsator.ui.features.onboarding.team.join

import androidx.constraintlayout.compose.ConstrainScope
import com.calsator.ui.core.themes.spacingLarge

private object ChildrenContentSpacerConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(anchor = scope.parent.bottom, margin = spacingLarge)
        scope.centerHorizontallyTo(other = scope.parent)
    }

}
