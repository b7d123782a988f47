/*
 * Holds the dialog's state; keepAttendingStatistics defaults to null until a statistics choice is
 * made.
 */
package com.calsator.ui.features.player.details.screen.dialog.deletemember

public data class DeleteMemberDialogState(
    public val nameOfMember: String = "",
    public val keepAttendingStatistics: Boolean? = null,
    public val isWaitingForResponse: Boolean = false
)
