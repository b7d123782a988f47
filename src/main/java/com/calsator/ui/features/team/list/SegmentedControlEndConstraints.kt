/*
 * Constraint block that gives an element a width of 28dp and the height of its content. It places
 * the element with its end flush against the parent's end and its start linked to the end of the
 * reference passed in as middle.
 */
package com.calsator.ui.features.team.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingMedium

internal class SegmentedControlEndConstraints(
    private val middle: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(
        constrainScope: ConstrainScope,
    ) {
        constrainScope.run {
            end.linkTo(
                anchor = parent.end,
                margin = 0.dp
            )
            // The spacingMedium margin leaves a gap after middle's end edge.
            start.linkTo(
                anchor = middle.end,
                margin = spacingMedium
            )
            width = Dimension.value(28.dp)
            height = Dimension.wrapContent
        }
    }
}
