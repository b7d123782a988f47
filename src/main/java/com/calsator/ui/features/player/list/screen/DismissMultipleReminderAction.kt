/*
 * A no-argument callback that closes the shown dialog by setting the shared dialog state back to
 * null.
 */
package com.calsator.ui.features.player.list.screen

import androidx.compose.runtime.MutableState

internal class DismissMultipleReminderAction(
    private val dialogShown: MutableState<PlayerListDialogType?>
) : Function0<Unit> {

    override fun invoke() {
        dialogShown.value = null
    }
}
