package com.calsator.ui.features.event.edition.opponent

import S0.e_2
import S0.f_2

internal class BooleanValueEndConstraints(private val name: f_2) :
    Function1<e_2, Unit> {

    override fun invoke(constrainAs: e_2) {
        // This mirrors BooleanValueLabelConstraints, with the parent and name anchors used on the
        // opposite sides.
        constrainAs.h().a(constrainAs.j().b())

        constrainAs.k().a(name.b())

        constrainAs.f(constrainAs.j())
    }
}
