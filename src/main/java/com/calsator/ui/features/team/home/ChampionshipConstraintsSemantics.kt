/*
 * Semantics block that sets the given Measurer as the node's designInfoProvider; it can be passed
 * wherever a SemanticsPropertyReceiver lambda is expected.
 */
package com.calsator.ui.features.team.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ChampionshipConstraintsSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
