package com.calsator.android.account

import i2.e_2
import kotlin.jvm.internal.Lambda

// Constraint block of TeamView: links one anchor of the scope to an anchor of its parent.
internal object TeamViewConstraint5 : Lambda<Unit>(1), Function1<e_2, Unit> {
    /**
     * Keeps no state and reads only the scope passed in, so this single shared object can serve
     * every call.
     */
    override fun invoke(constrainAs: e_2) {
        i2.v_2.a_2.a(
            constrainAs.l(),
            constrainAs.j().e(),
            0.0f,
            0.0f,
            6,
            null,
        )
    }
}
