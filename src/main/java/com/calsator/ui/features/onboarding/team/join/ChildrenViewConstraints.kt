package com.calsator.ui.features.onboarding.team.join

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingLarge

/**
 * Square icon slot of large spacing, aligned to the parent's start and centred vertically.
 */
private object ChildrenViewConstraints: (ConstrainScope) -> Unit {
    override fun invoke(p: ConstrainScope) {
        p.centerVerticallyTo(other = p.parent)
        p.start.linkTo(anchor = p.parent.start)
        p.width = Dimension.value(spacingLarge)
        p.height = Dimension.value(spacingLarge)
    }

}
