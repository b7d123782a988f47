package com.calsator.ui.features.account.deletion

import androidx.constraintlayout.compose.ConstrainScope

// Pins the item's top to the parent's top.
internal object DeleteAccountTeamViewConstraint4 : (ConstrainScope) -> Unit {

    /**
     * Only the vertical edge is linked, so horizontal placement is left to the layout's default.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
    }
}
