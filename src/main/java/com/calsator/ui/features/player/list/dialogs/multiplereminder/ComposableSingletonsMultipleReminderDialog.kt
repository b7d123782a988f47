/*
 * Holds three ready-built composable lambdas, each a BoxScope extension that calls Content with a
 * fixed MultipleReminderDialogState and an empty callback. The states differ only in reminder
 * count and the waiting flag, so each lambda renders one dialog variant.
 */
package com.calsator.ui.features.player.list.dialogs.multiplereminder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.BoxScope

object `ComposableSingletons$MultipleReminderDialogKt` {
    internal val oneSelectedPreviewContent = composableLambdaInstance(2011403502, false, @Composable fun BoxScope.() {
        Content(
            MultipleReminderDialogState(
                numberOfReminders = 1
            ),
            {}
        )
        return Unit
    })

    /**
     * Same as the lambda above but with a reminder count of twelve.
     */
    internal val twelveSelectedPreviewContent = composableLambdaInstance(1845301348, false, @Composable fun BoxScope.() {
        Content(
            MultipleReminderDialogState(
                numberOfReminders = 12
            ),
            {}
        )
        return Unit
    })

    /**
     * Sets isWaitingForResponse on the twelve-reminder state; other fields keep their defaults.
     */
    internal val loadingPreviewContent = composableLambdaInstance(-1749229006, false, @Composable fun BoxScope.() {
        Content(
            MultipleReminderDialogState(
                isWaitingForResponse = true,
                numberOfReminders = 12
            ),
            {}
        )
        return Unit
    })
}
