/*
 * A composable body that shows the multiple-reminder dialog for a reminder pop-up event, passing
 * its reminder information and profiles. Each run can skip, and it is wrapped in trace events
 * while tracing is on. A remembered DismissMultipleReminderAction tied to dialogShown becomes the
 * dialog's dismiss callback, and calling it clears the shown dialog.
 */
package com.calsator.ui.features.player.list.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.calsator.ui.features.player.list.dialogs.multiplereminder.MultipleReminderDialog

internal class MultipleReminderContent(
    private val event: Any,
    private val dialogShown: MutableState<PlayerListDialogType?>
): Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // If the masked change flags equal 2 and the composer is skipping, the body stops at the
        // group end and draws nothing new.
        if ((changed and 11) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }

        if (isTraceInProgress()) {
            traceEventStart(
                908909313, changed, -1, "com.calsator.ui.features.player.list.screen.PlayerListScreen.<anonymous>.<anonymous>.<anonymous> (PlayerListScreen.kt:126)"
            )
        }

        // Dismiss callback is remembered and recreated only when the dialog state changes
        composer.startReplaceableGroup(1157296644)
        val dialogShownChanged = composer.changed(dialogShown)
        var onDismiss = composer.rememberedValue()
        // The callback is rebuilt only on first use or when a different dialogShown state object
        // is passed.
        if (dialogShownChanged || onDismiss === Composer.Empty) {
            onDismiss = DismissMultipleReminderAction(dialogShown)
            composer.updateRememberedValue(onDismiss)
        }
        composer.endReplaceableGroup()

        // event must be a PlayerListModal.ReminderPopUp, since both casts throw otherwise.
        MultipleReminderDialog(
            (event as PlayerListModal.ReminderPopUp).information,
            (event as PlayerListModal.ReminderPopUp).profiles,
            onDismiss as () -> Unit,
            composer,
            72
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
