/*
 * A callback that hides the current dialog by clearing the shared dialog state to null.
 */
package com.calsator.ui.features.player.list.screen

import androidx.compose.runtime.MutableState

internal class DismissUnSpamAction(
    private val dialogShown: MutableState<PlayerListDialogType?>
): Function0<Unit> {
    override fun invoke() {
        dialogShown.value = null
    }
}
