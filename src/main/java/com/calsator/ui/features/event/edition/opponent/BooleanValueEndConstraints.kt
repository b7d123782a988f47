/*
 * Places an element at the parent's end, right of the name reference and centred vertically in the
 * parent.
 */
package com.calsator.ui.features.event.edition.opponent

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BooleanValueEndConstraints(private val name: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)

        // With start and end both linked, the element sits between the name's end and the parent's
        // end.
        scope.start.linkTo(name.end)

        scope.centerVerticallyTo(scope.parent)
    }
}
