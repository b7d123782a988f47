/*
 * Pins a layout's start edge to its parent's start and centres it vertically within the parent.
 */
package com.calsator.ui.features.team.list

import androidx.constraintlayout.compose.ConstrainScope

private object ClubTeamViewStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.centerVerticallyTo(scope.parent)
    }
}
