package com.calsator.ui.features.event.edition.opponent

import S0.e_2
import S0.s_2

internal object BooleanValueStartConstraints : Function1<e_2, Unit> {
    override fun invoke(constrainAs: e_2) {
        constrainAs.d(constrainAs.j());
        // The 0.25f fraction is a fixed value and is not derived from any input.
        constrainAs.u(s_2.a_7.d(0.25f));
    }
}
