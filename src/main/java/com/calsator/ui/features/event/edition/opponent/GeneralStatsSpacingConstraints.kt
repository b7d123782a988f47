package com.calsator.ui.features.event.edition.opponent

import S0.e_2
import S0.u_2
import com.calsator.ui.core.themes.spacingCommon

/**
 * Constraints of the save button: anchored to the parent with the common spacing
 * and centred on the parent.
 */
internal object GeneralStatsSpacingConstraints : Function1<e_2, Unit> {

    /**
     * The bottom anchor keeps spacingCommon from the parent. Changing the spacing also shifts the
     * content placed above the button.
     */
    override fun invoke(constrainAs: e_2) {
        val bottom: u_2 = constrainAs.g()

        bottom.a(constrainAs.j().a(), spacingCommon)

        constrainAs.c(constrainAs.j())
    }
}
