package com.calsator.ui.features.event.edition.opponent

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BooleanValueEndConstraints(private val name: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        // This mirrors BooleanValueLabelConstraints, with the parent and name anchors used on the
        // opposite sides.
        constrainAs.end.linkTo(constrainAs.parent.end)

        constrainAs.start.linkTo(name.end)

        constrainAs.centerVerticallyTo(constrainAs.parent)
    }
}
