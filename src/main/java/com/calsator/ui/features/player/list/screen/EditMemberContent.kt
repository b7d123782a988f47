/*
 * A composable body that shows the edit-member dialog for an event carrying a member and its
 * parent. Each run may skip entirely, and it is wrapped in trace events while tracing is active.
 * It keeps one remembered DismissEditMemberAction bound to dialogShown and hands it to
 * EditMemberDialog, so dismissing the dialog clears the shared dialog state.
 */
package com.calsator.ui.features.player.list.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.calsator.ui.features.player.composables.MemberModal
import com.calsator.ui.features.player.dialogs.editmember.EditMemberDialog

internal class EditMemberContent(
    private val event: Any,
    private val dialogShown: MutableState<PlayerListDialogType?>
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the masked change flags equal 2 and the composer reports skipping, it jumps to the
        // group end and returns, so nothing below runs.
        if ((changed and 11) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }

        if (isTraceInProgress()) {
            traceEventStart(
                716768026, changed, -1, "com.calsator.ui.features.player.list.screen.PlayerListScreen.<anonymous>.<anonymous>.<anonymous> (PlayerListScreen.kt:114)"
            )
        }

        // Dismiss callback is remembered and recreated only when the dialog state changes
        composer.startReplaceableGroup(1157296644)
        val dialogShownChanged = composer.changed(dialogShown)
        var onDismiss = composer.rememberedValue()
        // A new callback is built on first composition, when nothing is remembered yet, or when
        // dialogShown differs from the remembered state object.
        if (dialogShownChanged || onDismiss === Composer.Empty) {
            onDismiss = DismissEditMemberAction(dialogShown)
            composer.updateRememberedValue(onDismiss)
        }
        composer.endReplaceableGroup()

        // event must be a MemberModal.ShowEditMemberDialog, or the casts throw a
        // ClassCastException.
        EditMemberDialog(
            (event as MemberModal.ShowEditMemberDialog).member,
            (event as MemberModal.ShowEditMemberDialog).parent,
            onDismiss as () -> Unit,
            composer,
            0
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
