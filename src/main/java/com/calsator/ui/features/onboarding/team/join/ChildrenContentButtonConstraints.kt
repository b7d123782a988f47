package com.calsator.ui.features.onboarding.team.join

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingMedium

private class ChildrenContentButtonConstraints(
    private val button: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(p: ConstrainScope) {
        // Sits a medium spacing above the given button, at a fixed common height, so it moves with
        // the button.
        p.bottom.linkTo(anchor = button.top, margin = spacingMedium)
        p.height = Dimension.value(spacingCommon)
        p.width = Dimension.fillToConstraints
    }

}
