/*
 * Constrains a layout child against two other references: it fills its horizontal constraints, its
 * top sits spacingCommon below the top edge of labelNumOfMembers, its bottom sits spacingMedium
 * above the chevron's bottom, and its end lines up with the parent's end.
 */
package com.calsator.ui.features.team.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingMedium

private class PlayersLoadedContentConstraints(
    private val labelNumOfMembers: ConstrainedLayoutReference,
    private val chevron: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            width = Dimension.fillToConstraints
            top.linkTo(this@PlayersLoadedContentConstraints.labelNumOfMembers.top, spacingCommon)
            bottom.linkTo(this@PlayersLoadedContentConstraints.chevron.bottom, spacingMedium)
            end.linkTo(parent.end)
        }
    }
}
