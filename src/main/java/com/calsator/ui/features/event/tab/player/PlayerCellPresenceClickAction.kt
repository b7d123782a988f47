/*
 * Wraps onPresenceClick as a no-argument action that forwards each invocation.
 */
package com.calsator.ui.features.event.tab.player

private class PlayerCellPresenceClickAction(
    private val onPresenceClick: () -> Unit
) : () -> Unit {
    override fun invoke() = onPresenceClick()
}
