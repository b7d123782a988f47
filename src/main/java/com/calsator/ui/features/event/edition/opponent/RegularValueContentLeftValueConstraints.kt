/*
 * Constraints that center a child horizontally in the parent and vertically on the leftValue
 * reference, at a quarter of the parent's width.
 */
package com.calsator.ui.features.event.edition.opponent

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RegularValueContentLeftValueConstraints(private val leftValue: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(parent)
            centerVerticallyTo(leftValue)
            // The percentage is of the parent's width, so a 200dp parent gives a 50dp child.
            width = Dimension.percent(.25f)
        }
    }
}
