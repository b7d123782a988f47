/*
 * Dialog state pairing a request-in-flight flag with the reminder count.
 */
package com.calsator.ui.features.player.list.dialogs.multiplereminder

data class MultipleReminderDialogState(
    val isWaitingForResponse: Boolean = false,
    val numberOfReminders: Int
)
