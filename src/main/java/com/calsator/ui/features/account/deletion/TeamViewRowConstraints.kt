/*
 * Constraint block for the middle element of a team row. Its end sits a medium spacing before the
 * image, and its start depends on whether the row is selected.
 */
package com.calsator.ui.features.account.deletion

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingMedium

class TeamViewRowConstraints(
    private val image: ConstrainedLayoutReference,
    private val isSelected: Boolean,
    private val chevron: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerVerticallyTo(parent)
            end.linkTo(image.start, spacingMedium)
            // The chevron is only laid out for the selected team
            if (isSelected) {
                // Selected rows start a medium spacing after the chevron, while other rows start
                // at the parent's start.
                start.linkTo(chevron.end, margin = spacingMedium)
            } else {
                start.linkTo(parent.start)
            }
            // With both sides linked, wrapContent keeps the intrinsic width and centers the
            // element between its anchors.
            width = Dimension.wrapContent
        }
    }
}
