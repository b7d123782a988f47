/*
 * Constraint block that pins an element to the parent's end edge and centers it vertically.
 */
package com.calsator.ui.features.account.deletion

import androidx.constraintlayout.compose.ConstrainScope

object AdminChoiceBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerVerticallyTo(parent)
            end.linkTo(parent.end)
        }
    }
}
