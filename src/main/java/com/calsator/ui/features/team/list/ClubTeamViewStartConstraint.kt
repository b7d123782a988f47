package com.calsator.ui.features.team.list

import androidx.constraintlayout.compose.ConstrainScope

private object ClubTeamViewStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Pins the view to the parent's start edge, centred vertically.
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.centerVerticallyTo(constrainAs.parent)
    }
}
