/*
 * Returns the composable body of the stop-editing dialog, which offers save, stop and dismiss.
 * Every choice ends by nulling the shared dialog state, and save and stop first send an action to
 * the view model.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.calsator.ui.features.player.details.screen.dialog.stopediting.StopEditingDialog

internal fun StopEditingDialogContent(
  viewModel: PlayerDetailsViewModel,
  selectedTabIndexDelegate: MutableIntState,
  dialogShownDelegate: MutableState<Any?>,
): @Composable () -> Unit = {
  val onSave = remember(
    viewModel,
    selectedTabIndexDelegate,
    dialogShownDelegate,
  ) {
    // Rebuilt only when one of its three dependencies changes; the tab index itself is read later,
    // on click.
    SaveChangesAction(
      viewModel = viewModel,
      selectedTabIndexDelegate = selectedTabIndexDelegate,
      dialogShownDelegate = dialogShownDelegate,
    )
  }
  val onStopEditing = remember(viewModel, dialogShownDelegate) {
    RequestStopEditingAction(
      viewModel = viewModel,
      dialogShownDelegate = dialogShownDelegate,
    )
  }
  StopEditingDialog(
    onSave = onSave,
    onStop = onStopEditing,
    onDismiss = remember(dialogShownDelegate) {
      ClearDialogAction(dialogShownDelegate)
    },
  )
}
