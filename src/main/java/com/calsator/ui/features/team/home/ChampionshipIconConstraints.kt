/*
 * Constraint block for the championship trophy icon: a fixed 32dp square placed the common spacing
 * below the parent's top edge and centred horizontally.
 */
package com.calsator.ui.features.team.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingCommon

object ChampionshipIconConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) =
        with(scope) {
            width = Dimension.value(32.dp)
            height = Dimension.value(32.dp)
            // The championship name is anchored to this icon's bottom, so moving the icon moves
            // the name too.
            top.linkTo(parent.top, margin = spacingCommon)
            centerHorizontallyTo(parent)
        }
}
