package com.calsator.ui.features.player.details.screen.dialog.deletemember

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope

/**
 * Holds the preview content lambdas as single shared instances, so each preview reuses one lambda
 * object instead of building a new one when it runs.
 */
internal object ComposableSingletonsDeleteMemberDialog {
    // Preview content for a member whose statistics choice has not been made yet
    internal val defaultPreviewContent: @Composable BoxScope.() -> Unit = {
        Content(DeleteMemberDialogState("Alex Durand"))
    }

    // Preview content for a member whose attending statistics are kept
    internal val keepStatisticsPreviewContent: @Composable BoxScope.() -> Unit = {
        Content(DeleteMemberDialogState("Alex Durand", keepAttendingStatistics = true))
    }

}
