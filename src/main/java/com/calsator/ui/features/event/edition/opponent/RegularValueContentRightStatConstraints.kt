/*
 * Constraints for a child pinned to the parent's top and end, whose start edge sits spacingCommon
 * after statName's end.
 */
package com.calsator.ui.features.event.edition.opponent

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingCommon

internal class RegularValueContentRightStatConstraints(private val statName: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            start.linkTo(statName.end, spacingCommon)
            // fillToConstraints stretches the width across the whole gap between statName's end
            // plus the spacing and the parent's end.
            width = Dimension.fillToConstraints
        }
    }
}
