/*
 * Pairs onChoreClick with a fixed chore, so a no-argument click forwards that chore.
 */
package com.calsator.ui.features.event.tab.player

import com.calsator.domain.models.Chore

private class PlayerCellChoreOnClick(
    private val onChoreClick: (Chore) -> Unit,
    private val chore: Chore
) : () -> Unit {
    override fun invoke() {
        onChoreClick(chore)
    }
}
