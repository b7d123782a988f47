package com.calsator.ui.features.event.edition.opponent

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BooleanValueLabelConstraints(private val name: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        // Anchors the label between the parent and the name reference, so the label stays tied to
        // the parent.
        scope.start.linkTo(scope.parent.start)

        scope.end.linkTo(name.start)

        scope.centerVerticallyTo(scope.parent)
    }
}
