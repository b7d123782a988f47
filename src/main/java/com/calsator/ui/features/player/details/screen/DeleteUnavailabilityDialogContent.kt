/*
 * Returns the composable body of the delete-unavailability dialog, which shows the event's start
 * and end dates. Confirming deletes through the view model and then closes the dialog, while
 * clearing only closes it; both close it by nulling the shared dialog state.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.calsator.ui.features.player.details.screen.dialog.deleteunavailability.DeleteUnAvailabilityDialog

internal fun DeleteUnavailabilityDialogContent(
  event: Any?,
  dialogShownDelegate: MutableState<Any?>,
  viewModel: PlayerDetailsViewModel,
): @Composable () -> Unit = {
  event as PlayerDetailsEvent.ShowDeleteUnavailabilityDialog
  DeleteUnAvailabilityDialog(
    startDate = event.unavailability.startDate,
    endDate = event.unavailability.endDate,
    onConfirmDeletion = DeleteUnavailabilityAction(
      viewModel = viewModel,
      event = event,
      dialogShownDelegate = dialogShownDelegate,
    ),
    onClearDialog = remember(dialogShownDelegate) {
      // Remembered per state holder, so recompositions reuse one clear callback.
      ClearDialogAction(dialogShownDelegate)
    },
  )
}
