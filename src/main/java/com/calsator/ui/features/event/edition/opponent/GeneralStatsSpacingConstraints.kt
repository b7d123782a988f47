package com.calsator.ui.features.event.edition.opponent

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import com.calsator.ui.core.themes.spacingCommon

/**
 * Constraints of the save button: anchored to the parent with the common spacing
 * and centred on the parent.
 */
internal object GeneralStatsSpacingConstraints : Function1<ConstrainScope, Unit> {

    /**
     * The bottom anchor keeps spacingCommon from the parent. Changing the spacing also shifts the
     * content placed above the button.
     */
    override fun invoke(scope: ConstrainScope) {
        val bottom: HorizontalAnchorable = scope.bottom

        bottom.linkTo(scope.parent.bottom, spacingCommon)

        scope.centerHorizontallyTo(scope.parent)
    }
}
