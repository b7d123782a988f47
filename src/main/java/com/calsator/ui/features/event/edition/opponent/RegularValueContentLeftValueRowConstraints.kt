/*
 * Places a row spacingCommon below the leftValue reference and centers it horizontally on that
 * reference, so the row follows the field wherever it is laid out.
 */
package com.calsator.ui.features.event.edition.opponent

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.calsator.ui.core.themes.spacingCommon

internal class RegularValueContentLeftValueRowConstraints(private val leftValue: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(leftValue.bottom, spacingCommon)
            centerHorizontallyTo(leftValue)
        }
    }
}
