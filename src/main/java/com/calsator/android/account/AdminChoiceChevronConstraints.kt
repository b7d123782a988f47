/*
 * Pins an element to its parent's start edge and centers it vertically, as a ConstrainScope block.
 */
package com.calsator.android.account

import androidx.constraintlayout.compose.ConstrainScope

internal object AdminChoiceChevronConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(scope.parent)
        scope.start.linkTo(scope.parent.start)
    }
}
