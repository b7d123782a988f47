/*
 * Pins an element to its parent's end edge and centers it vertically, as a ConstrainScope block.
 */
package com.calsator.android.account

import androidx.constraintlayout.compose.ConstrainScope

internal object AdminChoiceCenterConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(scope.parent)
        scope.end.linkTo(scope.parent.end)
    }
}
