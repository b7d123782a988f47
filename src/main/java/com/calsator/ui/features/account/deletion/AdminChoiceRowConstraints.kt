/*
 * Constraint block for an element placed between two sibling references: its end sits a medium
 * spacing before the logo's start, and its start follows the chevron's end.
 */
package com.calsator.ui.features.account.deletion

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingMedium

class AdminChoiceRowConstraints(
    private val logo: ConstrainedLayoutReference,
    private val chevron: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerVerticallyTo(parent)
            end.linkTo(logo.start, spacingMedium)
            start.linkTo(chevron.end)
            // With both horizontal sides linked, wrapContent keeps the content's own width and
            // centers it between the anchors.
            width = Dimension.wrapContent
        }
    }
}
