/*
 * Returns the composable body of the edit-member dialog, passing on the event's member and parent
 * and a clear callback that nulls the shared dialog state.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.calsator.ui.features.player.composables.MemberModal
import com.calsator.ui.features.player.dialogs.editmember.EditMemberDialog

internal fun EditMemberDialogContent(
  event: Any?,
  dialogShownDelegate: MutableState<Any?>,
): @Composable () -> Unit = {
  event as MemberModal.ShowEditMemberDialog
  EditMemberDialog(
    member = event.member,
    parent = event.parent,
    onClearDialog = remember(dialogShownDelegate) {
      // Keyed on the state holder, so the same callback survives recomposition.
      ClearDialogAction(dialogShownDelegate)
    },
  )
}
