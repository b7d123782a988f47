/*
 * Places a layout child directly below labelMembers with no margin and lines its start up with the
 * parent's start; it fits anywhere a ConstrainScope lambda is expected.
 */
package com.calsator.ui.features.team.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PlayersLoadedContentMembersConstraints(
    private val labelMembers: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(this@PlayersLoadedContentMembersConstraints.labelMembers.bottom)
            start.linkTo(parent.start)
        }
    }
}
