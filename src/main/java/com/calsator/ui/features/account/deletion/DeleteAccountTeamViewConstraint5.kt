package com.calsator.ui.features.account.deletion

import androidx.constraintlayout.compose.ConstrainScope

// Pins the item's bottom to the parent's bottom.
internal object DeleteAccountTeamViewConstraint5 : (ConstrainScope) -> Unit {

    /**
     * No horizontal link is made here, so the item's horizontal position follows the layout's
     * default.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
