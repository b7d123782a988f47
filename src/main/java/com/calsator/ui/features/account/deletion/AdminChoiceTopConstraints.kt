/*
 * Constraint block that anchors only an element's top edge to the parent's top.
 */
package com.calsator.ui.features.account.deletion

import androidx.constraintlayout.compose.ConstrainScope

object AdminChoiceTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
        }
    }
}
