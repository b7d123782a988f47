/*
 * Constraint block that gives an element a width of 28dp and the height of its content. It places
 * the element's start on the parent's start and links its end to the start of the reference passed
 * in as middle.
 */
package com.calsator.ui.features.team.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingMedium

internal class SegmentedControlMiddleConstraints(
    private val middle: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(
        constrainScope: ConstrainScope,
    ) {
        constrainScope.run {
            start.linkTo(
                anchor = parent.start,
                margin = 0.dp
            )
            // The spacingMedium margin leaves a gap before middle's start edge.
            end.linkTo(
                anchor = middle.start,
                margin = spacingMedium
            )
            width = Dimension.value(28.dp)
            height = Dimension.wrapContent
        }
    }
}
