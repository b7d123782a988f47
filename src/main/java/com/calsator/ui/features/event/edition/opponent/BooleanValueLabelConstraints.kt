package com.calsator.ui.features.event.edition.opponent

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BooleanValueLabelConstraints(private val name: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        // Anchors the label between the parent and the name reference. Both ends use the parent
        // j(), so the label stays tied to the parent.
        constrainAs.start.linkTo(constrainAs.parent.start)

        constrainAs.end.linkTo(name.start)

        constrainAs.centerVerticallyTo(constrainAs.parent)
    }
}
