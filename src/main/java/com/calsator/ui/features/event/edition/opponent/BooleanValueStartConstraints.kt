/*
 * Centres the element on the parent on both axes and sizes its width as a share of the parent.
 */
package com.calsator.ui.features.event.edition.opponent

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object BooleanValueStartConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerTo(scope.parent);
        // The width is a quarter of the parent's width, so a 400 dp parent gives 100 dp.
        scope.width = Dimension.percent(0.25f);
    }
}
