/*
 * Handles the stop-editing choice by telling the view model to stop editing, then closes the
 * dialog by nulling its state.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.MutableState
import com.calsator.ui.features.player.details.screen.actions.RequestStopEditing

internal class RequestStopEditingAction(
  private val viewModel: PlayerDetailsViewModel,
  private val dialogShownDelegate: MutableState<Any?>,
) : () -> Unit {
  override fun invoke() {
    viewModel.handleAction(RequestStopEditing(true))
    dialogShownDelegate.value = null
  }
}
