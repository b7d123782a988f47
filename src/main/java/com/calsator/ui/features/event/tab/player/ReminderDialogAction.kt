/*
 * Shows a ReminderDialog tagged "ReminderDialog" on the given fragment manager, with
 * finishAfterSuccess turned off.
 */
package com.calsator.ui.features.event.tab.player

import androidx.fragment.app.FragmentManager
import com.calsator.ui.core.views.dialogs.ReminderDialog

private class ReminderDialogAction(
    private val fragmentManager: FragmentManager?
) : () -> Unit {
    override fun invoke() {
        // With a null manager, a click does nothing.
        fragmentManager?.let {
            ReminderDialog().apply {
                finishAfterSuccess = false
            }.show(it, "ReminderDialog")
        }
    }
}
