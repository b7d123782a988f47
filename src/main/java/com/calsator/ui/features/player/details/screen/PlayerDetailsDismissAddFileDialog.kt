/*
 * Callback that dismisses the add-file dialog by setting the shared dialog state to null.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.MutableState

internal class PlayerDetailsDismissAddFileDialog(
    private val dialogShown: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        setDialogShown(dialogShown, null)
    }
}
