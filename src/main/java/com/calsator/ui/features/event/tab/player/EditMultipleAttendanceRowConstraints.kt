/*
 * Places an element horizontally between an icon and a chevron, spacingMedium away from each, and
 * centers it vertically in the parent.
 */
package com.calsator.ui.features.event.tab.player

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingMedium

private class EditMultipleAttendanceRowConstraints(
    private val icon: ConstrainedLayoutReference,
    private val chevron: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(icon.end, margin = spacingMedium)
            end.linkTo(chevron.start, margin = spacingMedium)
            centerVerticallyTo(parent)
            // The width fills the gap left between the two margins instead of wrapping its
            // content.
            width = Dimension.fillToConstraints
        }
    }
}
