/*
 * Lock state of a field; Locked holds the action run when its lock is clicked.
 */
package com.calsator.ui.core.views.composables.fields

sealed interface LockedStatus {
    data object Unlocked : LockedStatus
    data class Locked(val onLockClicked: () -> Unit) : LockedStatus
}
