/*
 * Places an element between the avatar and the action row, spacingCommon away from each, and
 * centers it vertically in the parent.
 */
package com.calsator.ui.features.event.tab.player

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingCommon

private class PlayerCellActionRowConstraints(
    private val avatar: ConstrainedLayoutReference,
    private val actionRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(avatar.end, margin = spacingCommon)
            end.linkTo(actionRow.start, margin = spacingCommon)
            centerVerticallyTo(parent)
            // The width takes the space left between both margins rather than wrapping its
            // content.
            width = Dimension.fillToConstraints
        }
    }
}
