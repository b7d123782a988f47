/*
 * Pins a layout's end edge to its parent's end and centres it vertically within the parent.
 */
package com.calsator.ui.features.team.list

import androidx.constraintlayout.compose.ConstrainScope

private object ClubTeamViewEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.centerVerticallyTo(scope.parent)
    }
}
