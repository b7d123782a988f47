/*
 * Anchors only an element's bottom edge to its parent's bottom, leaving its horizontal placement
 * unconstrained.
 */
package com.calsator.android.account

import androidx.constraintlayout.compose.ConstrainScope

internal object AdminChoiceStartConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
