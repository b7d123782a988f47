/*
 * Lists the events the multiple-reminder dialog can raise, only Dismiss here.
 */
package com.calsator.ui.features.player.list.dialogs.multiplereminder

enum class MultipleReminderDialogEvent {
    Dismiss
}
