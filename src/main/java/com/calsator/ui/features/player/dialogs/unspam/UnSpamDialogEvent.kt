/*
 * Enumerates dialog events; Dismiss is the only constant declared here.
 */
package com.calsator.ui.features.player.dialogs.unspam

enum class UnSpamDialogEvent {
    Dismiss
}
