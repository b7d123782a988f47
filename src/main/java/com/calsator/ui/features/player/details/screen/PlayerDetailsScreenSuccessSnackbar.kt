/*
 * Shows a success snackbar for a ShowDownloadSuccessSnackbar event, using the text of the event's
 * title as the heading and its text as the message.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.Composable
import com.calsator.ui.core.views.composables.SuccessSnackBar
import com.calsator.ui.features.player.details.common.SnackbarEvent

internal class PlayerDetailsScreenSuccessSnackbar(
    private val event: Any,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The cast throws for any other event type.
        val successEvent = event as SnackbarEvent.ShowDownloadSuccessSnackbar
        SuccessSnackBar(successEvent.title.text, successEvent.text)
    }
}
