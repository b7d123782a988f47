package com.calsator.ui.features.onboarding.team.join

import androidx.constraintlayout.compose.ConstrainScope
import com.calsator.ui.core.themes.spacingLarge

private object ChildrenContentSpacerConstraints: (ConstrainScope) -> Unit {
    override fun invoke(p: ConstrainScope) {
        // Pins the element a large spacing above the parent's bottom edge, centred horizontally.
        p.bottom.linkTo(anchor = p.parent.bottom, margin = spacingLarge)
        p.centerHorizontallyTo(other = p.parent)
    }

}
