/*
 * Renders the delete-member dialog from a ShowDeleteMemberDialog event. It passes the event's
 * profile id and member name, along with a dismiss callback that resets the shared dialog state to
 * null.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.calsator.ui.features.player.details.screen.dialog.deletemember.DeleteMemberDialog

internal class PlayerDetailsDeleteMemberDialogContent(
    private val event: Any,
    private val dialogShown: MutableState<Any?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val deleteEvent = event as PlayerDetailsEvent.ShowDeleteMemberDialog
        val userId = deleteEvent.profileId
        val name = deleteEvent.memberName
        // Keyed on dialogShown, this gives DeleteMemberDialog the same callback instance across
        // recompositions.
        val onDismiss =
            remember(dialogShown) {
                PlayerDetailsDismissDeleteMemberDialog(dialogShown)
            }
        DeleteMemberDialog(userId, name, onDismiss)
    }
}
