package com.calsator.ui.features.event.edition.opponent

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingCommon

/**
 * Constraints of the content laid out between the parent and the save button.
 */
internal class SaveButtonConstraints(
    private val saveButton: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    /**
     * The bottom anchor keeps spacingCommon from the save button, so this content never overlaps
     * it.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)

        scope.bottom.linkTo(saveButton.top, spacingCommon)

        // Both dimensions are set after the anchors.
        scope.width = Dimension.matchParent
        scope.height = Dimension.fillToConstraints
    }
}
