/*
 * Binds a chore to onChoreClick, giving a no-argument action that passes that chore on.
 */
package com.calsator.ui.features.event.tab.player

import com.calsator.domain.models.Chore

private class PlayerCellChoreClickAction(
    private val onChoreClick: (Chore) -> Unit,
    private val chore: Chore
) : () -> Unit {
    override fun invoke() = onChoreClick(chore)
}
