/*
 * Constraint block for a fixed 1dp by 1dp element. The element is centred horizontally in the
 * parent and pinned to the parent's top with zero margin.
 */
package com.calsator.ui.features.team.list

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object SegmentedControlLeftConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(
        constrainScope: ConstrainScope,
    ) {
        constrainScope.run {
            centerHorizontallyTo(parent)
            top.linkTo(
                anchor = parent.top,
                margin = 0.dp
            )
            width = Dimension.value(1.dp)
            height = Dimension.value(1.dp)
        }
    }
}
