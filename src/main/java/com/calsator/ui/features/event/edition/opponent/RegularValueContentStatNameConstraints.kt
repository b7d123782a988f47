/*
 * Constraints for a child pinned to the parent's top and start, whose end edge stops spacingCommon
 * before statName's start.
 */
package com.calsator.ui.features.event.edition.opponent

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingCommon

internal class RegularValueContentStatNameConstraints(private val statName: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(statName.start, spacingCommon)
            // fillToConstraints makes the width span the whole gap from the parent's start to that
            // spaced end link.
            width = Dimension.fillToConstraints
        }
    }
}
