/*
 * Closes whichever dialog is showing by setting the shared dialog state back to null when invoked.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.MutableState

internal class ClearDialogAction(
  private val dialogShownDelegate: MutableState<Any?>,
) : () -> Unit {
  override fun invoke() {
    dialogShownDelegate.value = null
  }
}
