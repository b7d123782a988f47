/*
 * General dismiss callback, used by the delete-file dialog, that resets the dialog state to null.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.MutableState

internal class PlayerDetailsDismissDialog(
    private val dialogShown: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        setDialogShown(dialogShown, null)
    }
}
