/*
 * Returns the composable body of the unspam dialog for the event's member and parent, with a clear
 * callback that closes it by nulling the shared dialog state.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.calsator.ui.features.player.composables.MemberModal
import com.calsator.ui.features.player.dialogs.unspam.UnSpamDialog

internal fun UnSpamDialogContent(
  event: Any?,
  dialogShownDelegate: MutableState<Any?>,
): @Composable () -> Unit = {
  event as MemberModal.ShowUnSpamDialog
  UnSpamDialog(
    member = event.member,
    parent = event.parent,
    onClearDialog = remember(dialogShownDelegate) {
      // Keyed on the state holder, so recompositions reuse this callback.
      ClearDialogAction(dialogShownDelegate)
    },
  )
}
