package com.calsator.ui.features.event.edition.opponent

import S0.e_2
import S0.f_2
import S0.s_2
import com.calsator.ui.core.themes.spacingCommon

/**
 * Constraints of the content laid out between the parent and the save button.
 */
internal class SaveButtonConstraints(
    private val saveButton: f_2
) : Function1<e_2, Unit> {

    /**
     * The bottom anchor keeps spacingCommon from the save button, so this content never overlaps
     * it.
     */
    override fun invoke(constrainAs: e_2) {
        constrainAs.l().a(constrainAs.j().e())

        constrainAs.g().a(saveButton.e(), spacingCommon)

        // Both dimensions come from s_2.a_7 and are set after the anchors.
        constrainAs.u(s_2.a_7.b())
        constrainAs.s(s_2.a_7.a())
    }
}
