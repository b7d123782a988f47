package com.calsator.ui.features.event.edition.opponent

import S0.e_2
import S0.f_2

internal class BooleanValueLabelConstraints(private val name: f_2) :
    Function1<e_2, Unit> {

    override fun invoke(constrainAs: e_2) {
        // Anchors the label between the parent and the name reference. Both ends use the parent
        // j(), so the label stays tied to the parent.
        constrainAs.k().a(constrainAs.j().d())

        constrainAs.h().a(name.d())

        constrainAs.f(constrainAs.j())
    }
}
