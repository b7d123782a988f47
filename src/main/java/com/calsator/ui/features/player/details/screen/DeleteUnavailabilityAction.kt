/*
 * Confirms an unavailability deletion by sending the event's unavailability to the view model as
 * DeleteUnavailability, then nulls the dialog state so the dialog closes.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.MutableState
import com.calsator.ui.features.player.details.screen.actions.unavailabilities.DeleteUnavailability

internal class DeleteUnavailabilityAction(
  private val viewModel: PlayerDetailsViewModel,
  private val event: Any?,
  private val dialogShownDelegate: MutableState<Any?>,
) : () -> Unit {
  override fun invoke() {
    // The cast throws unless the event is a ShowDeleteUnavailabilityDialog.
    viewModel.handleAction(
      DeleteUnavailability((event as PlayerDetailsEvent.ShowDeleteUnavailabilityDialog).unavailability),
    )
    dialogShownDelegate.value = null
  }
}
