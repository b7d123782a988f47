/*
 * Enumerates the dialog's events, of which Dismiss is the only one.
 */
package com.calsator.ui.features.player.details.screen.dialog.addfile

enum class AddFileDialogEvent {
    Dismiss
}
