/*
 * Closes a dialog by setting its shown-state to null, which recomposes anything that reads it.
 */
package com.calsator.ui.features.player.list.screen

import androidx.compose.runtime.MutableState

internal class PlayerListDismissDialogLambda<T>(
    val dialogShown: MutableState<T?>
) : Function0<Unit> {
    override fun invoke() {
        dialogShown.value = null
    }
}
