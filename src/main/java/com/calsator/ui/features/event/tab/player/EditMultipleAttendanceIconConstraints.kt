/*
 * Pins an element to the parent's start edge and centers it vertically; the object holds no state.
 */
package com.calsator.ui.features.event.tab.player

import androidx.constraintlayout.compose.ConstrainScope

private object EditMultipleAttendanceIconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
    }
}
