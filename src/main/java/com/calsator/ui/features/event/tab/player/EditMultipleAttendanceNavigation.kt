/*
 * When invoked, asks NavigationManager to open EDIT_MULTIPLE_ATTENDANCE, so it can stand wherever
 * a no-argument callback is expected.
 */
package com.calsator.ui.features.event.tab.player

import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager

internal object EditMultipleAttendanceNavigation : () -> Unit {
    override fun invoke() {
        NavigationManager.goTo(Destination.EDIT_MULTIPLE_ATTENDANCE)
    }
}
