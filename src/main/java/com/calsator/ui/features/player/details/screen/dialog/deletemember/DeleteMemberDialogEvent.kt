/*
 * Lists the events for this dialog; FinishActivity is the only constant.
 */
package com.calsator.ui.features.player.details.screen.dialog.deletemember

public enum class DeleteMemberDialogEvent {
    FinishActivity;
}
