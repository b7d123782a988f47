/*
 * Semantics block that sets the node's designInfoProvider property to the given constraint layout
 * Measurer.
 */
package com.calsator.ui.features.team.list

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ClubTeamViewSemanticsLambda(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(
        semantics: SemanticsPropertyReceiver,
    ) {
        semantics.designInfoProvider = measurer
    }
}
