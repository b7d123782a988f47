/*
 * Constraint block that pins an element to the parent's start edge and centers it vertically.
 */
package com.calsator.ui.features.account.deletion

import androidx.constraintlayout.compose.ConstrainScope

object AdminChoiceMiddleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerVerticallyTo(parent)
            start.linkTo(parent.start)
        }
    }
}
