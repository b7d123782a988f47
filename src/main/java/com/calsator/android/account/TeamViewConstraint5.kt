package com.calsator.android.account

import androidx.constraintlayout.compose.ConstrainScope

// Constraint block of TeamView: links one anchor of the scope to an anchor of its parent.
internal object TeamViewConstraint5 : Function1<ConstrainScope, Unit> {
    /**
     * Keeps no state and reads only the scope passed in, so this single shared object can serve
     * every call.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
    }
}
