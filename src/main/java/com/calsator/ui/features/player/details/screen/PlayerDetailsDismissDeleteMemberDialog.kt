/*
 * Dismiss callback for the delete-member dialog that resets the shared dialog state to null.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.MutableState

internal class PlayerDetailsDismissDeleteMemberDialog(
    private val dialogShown: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        setDialogShown(dialogShown, null)
    }
}
