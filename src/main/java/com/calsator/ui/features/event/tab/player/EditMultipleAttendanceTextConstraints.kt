/*
 * Pins an element to the parent's end edge and centers it vertically. Its height is fixed to
 * spacingCommon, while its width keeps following its content.
 */
package com.calsator.ui.features.event.tab.player

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.calsator.ui.core.themes.spacingCommon

private object EditMultipleAttendanceTextConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
            height = Dimension.value(spacingCommon)
        }
    }
}
