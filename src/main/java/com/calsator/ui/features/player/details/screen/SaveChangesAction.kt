/*
 * Handles the save choice by asking the view model to save, then closes the dialog by nulling its
 * state.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.calsator.ui.features.player.details.screen.actions.SaveChanges

internal class SaveChangesAction(
  private val viewModel: PlayerDetailsViewModel,
  private val selectedTabIndexDelegate: MutableIntState,
  private val dialogShownDelegate: MutableState<Any?>,
) : () -> Unit {
  override fun invoke() {
    // Reads the selected tab at click time, so SaveChanges carries the tab index that is current
    // then.
    viewModel.handleAction(SaveChanges(selectedTabIndexDelegate.intValue))
    dialogShownDelegate.value = null
  }
}
