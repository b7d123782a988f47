package com.calsator.ui.features.account.deletion

import androidx.constraintlayout.compose.ConstrainScope

// Places the item against the parent's end edge, centered vertically in the parent.
internal object DeleteAccountTeamViewConstraint3 : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // Linking start to the parent's end places the item just beyond the parent's end edge,
        // outside its bounds.
        constrainAs.start.linkTo(constrainAs.parent.end)
        constrainAs.centerVerticallyTo(constrainAs.parent)
    }
}
