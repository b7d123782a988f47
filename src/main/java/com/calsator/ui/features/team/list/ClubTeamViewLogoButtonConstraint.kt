package com.calsator.ui.features.team.list

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingCommon

private class ClubTeamViewLogoButtonConstraint(
    private val logo: ConstrainedLayoutReference,
    private val button: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Places the view between logo and button with common spacing on both sides.
        constrainAs.start.linkTo(logo.end, spacingCommon)
        constrainAs.end.linkTo(button.start, spacingCommon)
        constrainAs.centerVerticallyTo(constrainAs.parent)
        // Width stretches to fill the space between logo and button instead of wrapping content.
        constrainAs.width = Dimension.fillToConstraints
    }
}
