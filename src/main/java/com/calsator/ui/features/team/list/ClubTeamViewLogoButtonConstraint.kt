/*
 * Places a layout between a logo reference and a button reference, with a spacingCommon gap on
 * each side, and centres it vertically in the parent.
 */
package com.calsator.ui.features.team.list

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingCommon

private class ClubTeamViewLogoButtonConstraint(
    private val logo: ConstrainedLayoutReference,
    private val button: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(logo.end, spacingCommon)
        scope.end.linkTo(button.start, spacingCommon)
        scope.centerVerticallyTo(scope.parent)
        // The width fills the whole span between the two links rather than wrapping the content.
        scope.width = Dimension.fillToConstraints
    }
}
