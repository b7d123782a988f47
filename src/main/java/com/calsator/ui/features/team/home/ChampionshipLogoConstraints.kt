/*
 * Constraints for the championship name: vertically between the icon's bottom and the parent's
 * bottom, centred horizontally. The logo reference must come from the same ConstraintLayout scope.
 */
package com.calsator.ui.features.team.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ChampionshipLogoConstraints(
    private val logo: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) =
        with(scope) {
            top.linkTo(logo.bottom)
            bottom.linkTo(parent.bottom)
            centerHorizontallyTo(parent)
        }
}
