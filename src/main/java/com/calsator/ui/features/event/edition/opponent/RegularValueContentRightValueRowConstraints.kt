/*
 * Places a row spacingCommon below the rightValue reference and centers it horizontally on that
 * reference, matching the layout of the left value row.
 */
package com.calsator.ui.features.event.edition.opponent

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.calsator.ui.core.themes.spacingCommon

internal class RegularValueContentRightValueRowConstraints(private val rightValue: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(rightValue.bottom, spacingCommon)
            centerHorizontallyTo(rightValue)
        }
    }
}
