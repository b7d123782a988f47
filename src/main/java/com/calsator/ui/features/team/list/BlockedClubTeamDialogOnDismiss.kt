/*
 * Wraps a dismiss callback as a function object that forwards every call to it.
 */
package com.calsator.ui.features.team.list

private class BlockedClubTeamDialogOnDismiss(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() = onDismiss()
}
