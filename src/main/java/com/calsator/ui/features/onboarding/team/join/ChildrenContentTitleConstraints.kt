package com.calsator.ui.features.onboarding.team.join

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingBig

private object ChildrenContentTitleConstraints: (ConstrainScope) -> Unit {
    override fun invoke(p: ConstrainScope) {
        // Fixed-height strip at the parent's top; width fills whatever horizontal constraints
        // apply.
        p.top.linkTo(anchor = p.parent.top)
        p.height = Dimension.value(spacingBig)
        p.width = Dimension.fillToConstraints
    }

}
