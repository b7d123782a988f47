/*
 * Constraints for the players list: linked to all four parent edges with the common spacing and
 * sized to its content, so it sits centred between those edges.
 */
package com.calsator.ui.features.team.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingCommon

object PlayersListConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) =
        with(scope) {
            top.linkTo(parent.top, margin = spacingCommon)
            bottom.linkTo(parent.bottom, margin = spacingCommon)
            start.linkTo(parent.start, margin = spacingCommon)
            end.linkTo(parent.end, margin = spacingCommon)
            // Under wrapContent the four links only position the list and do not limit its size.
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
}
