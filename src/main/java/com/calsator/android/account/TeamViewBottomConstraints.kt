/*
 * Pins an element to its parent's end edge and centers it vertically, the same placement as
 * AdminChoiceCenterConstraints.
 */
package com.calsator.android.account

import androidx.constraintlayout.compose.ConstrainScope

internal object TeamViewBottomConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.centerVerticallyTo(scope.parent)
    }
}
