/*
 * Constraint block for a ConstraintLayout child placed under the left button row, with its width
 * sized by its own content.
 */
package com.calsator.ui.features.event.edition.opponent

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingLarge

internal class RegularValueContentLeftButtonRowConstraints(private val leftButtonRow: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The top edge sits spacingLarge below leftButtonRow's bottom. No start or end links
            // are set here, so this block does not set the horizontal position.
            top.linkTo(leftButtonRow.bottom, spacingLarge)
            width = Dimension.wrapContent
        }
    }
}
