package com.calsator.ui.features.account.deletion

import androidx.constraintlayout.compose.ConstrainScope

// Places the item against the parent's end edge, centered vertically in the parent.
internal object DeleteAccountTeamViewConstraint3 : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.centerVerticallyTo(scope.parent)
    }
}
