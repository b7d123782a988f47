package com.calsator.ui.features.team.list

import androidx.constraintlayout.compose.ConstrainScope

private object ClubTeamViewEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Pins the view to the parent's end edge, centred vertically.
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.centerVerticallyTo(constrainAs.parent)
    }
}
