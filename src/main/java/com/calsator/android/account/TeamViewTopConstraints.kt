/*
 * Pins an element to its parent's start edge and centers it vertically, matching
 * AdminChoiceChevronConstraints.
 */
package com.calsator.android.account

import androidx.constraintlayout.compose.ConstrainScope

internal object TeamViewTopConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.centerVerticallyTo(scope.parent)
    }
}
