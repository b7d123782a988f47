/*
 * A composable body that shows the un-spam dialog for an event carrying a member and its parent.
 * Each run can skip, and it is wrapped in trace events while tracing is active. It remembers a
 * DismissUnSpamAction bound to dialogShown and passes it to UnSpamDialog, so dismissing the dialog
 * clears the shared dialog state.
 */
package com.calsator.ui.features.player.list.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.calsator.ui.features.player.composables.MemberModal
import com.calsator.ui.features.player.dialogs.unspam.UnSpamDialog

internal class UnSpamContent(
    private val event: Any,
    private val dialogShown: MutableState<PlayerListDialogType?>
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // With masked change flags equal to 2 and a skipping composer, it jumps to the group end
        // and returns before any drawing.
        if ((changed and 11) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -695094560, changed, -1, "com.calsator.ui.features.player.list.screen.PlayerListScreen.<anonymous>.<anonymous>.<anonymous> (PlayerListScreen.kt:134)"
            )
        }

        // Dismiss callback is remembered and recreated only when the dialog state changes
        composer.startReplaceableGroup(1157296644)
        val dialogShownChanged = composer.changed(dialogShown)
        var onDismiss = composer.rememberedValue()
        // The dismiss callback is only recreated on first composition or when dialogShown is a
        // different state object.
        if (dialogShownChanged || onDismiss === Composer.Empty) {
            onDismiss = DismissUnSpamAction(dialogShown)
            composer.updateRememberedValue(onDismiss)
        }
        composer.endReplaceableGroup()

        // event must be a MemberModal.ShowUnSpamDialog, or the casts throw a ClassCastException.
        UnSpamDialog(
            (event as MemberModal.ShowUnSpamDialog).member,
            (event as MemberModal.ShowUnSpamDialog).parent,
            onDismiss as () -> Unit,
            composer,
            64
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
