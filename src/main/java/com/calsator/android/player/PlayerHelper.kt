/*
 * Extension functions on Player that turn its server-supplied status slug and action keys into UI
 * choices: a PlayerStatus, an icon, a color resource and an error text. They also open the delete,
 * edit and unspam dialogs. getStatusType folds the statuses of the player's parents into one
 * combined value, while getSpecificStatusType reads only the player's own slug, and the drawable,
 * color and string helpers each build on one of these two. An icon is returned only when the
 * matching action key is present, so a status with no permitted action shows no icon.
 */
package com.calsator.android.player

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.data.ws.model.Player
import com.calsator.android.dialog.DeletePlayerDialog
import com.calsator.android.dialog.EditPlayerDialog
import com.calsator.android.utils.isTrue

/**
 * The player is set as a property on a new dialog instance before show is called, and the tag
 * string names it in the fragment manager.
 */
fun Player.displayDeletePlayerDialog(fragmentManager: FragmentManager) {
    val deletePlayerDialog = DeletePlayerDialog()
    deletePlayerDialog.player = this
    deletePlayerDialog.show(fragmentManager, "DeletePlayerDialog")
}

/**
 * parent may be null, and playerUpdate is not called here; it is handed to the dialog as its
 * onPlayerUpdated callback.
 */
fun Player.displayEditPlayerDialog(
    parent: Player?,
    fragmentManager: FragmentManager,
    isAdult: Boolean,
    playerUpdate: () -> Unit
) {
    val editPlayerDialog = EditPlayerDialog()
    editPlayerDialog.player = this
    editPlayerDialog.parent = parent
    editPlayerDialog.onPlayerUpdated = playerUpdate
    // The adult flag is passed to the dialog's isMaterial property.
    editPlayerDialog.isMaterial = isAdult
    editPlayerDialog.show(fragmentManager, "EditPlayerDialog")
}

fun Player.getGeneralErrorDrawable(): Int? {
    // Picks the first parent whose slug is set and not activated, the same filter getStatusType
    // uses. getStatusType returns a PARENT_ case only when exactly one parent matches, so this is
    // that parent, and its own action keys, not the child's, decide the icon.
    val player = profile.parents?.firstOrNull { it.status?.slug != null && it.status?.slug != Player.Status.STATUS_ACTIVATED }
    // A null result means no icon, which the else branch gives for NONE, ACTIVATED,
    // UNSPAM_PENDING, PARENT_UNSPAM_PENDING and MULTIPLE_ERRORS.
    return when (getStatusType()) {
        PlayerStatus.INVALID -> if (canFixEmail()) R.drawable.ic_player_invalid_email else null
        PlayerStatus.PENDING -> if (canRemind()) R.drawable.ic_player_reminder else null
        PlayerStatus.NO_EMAIL -> if (canInvite()) R.drawable.ic_player_add_email else null
        PlayerStatus.SPAM -> if (canUnspam()) R.drawable.ic_player_invalid_email else null
        PlayerStatus.NOT_INVITED -> if (canSendInvites()) R.drawable.ic_player_not_invited else null
        PlayerStatus.PARENT_INVALID -> if (player?.canFixEmail() == true) R.drawable.ic_player_invalid_email else null
        PlayerStatus.PARENT_PENDING -> if (player?.canRemind() == true) R.drawable.ic_player_reminder else null
        PlayerStatus.PARENT_SPAM -> if (player?.canUnspam() == true) R.drawable.ic_player_invalid_email else null
        PlayerStatus.PARENT_NOT_INVITED -> if (player?.canSendInvites() == true) R.drawable.ic_player_not_invited else null
        else -> null
    }
}

fun Player.getErrorColor(): Int {
    return getStatusType().errorColor
}

fun Player.getSpecificErrorColor(): Int {
    return getSpecificStatusType().errorColor
}

/**
 * Parent and multiple-error cases get fixed app strings, while the player's own error cases fall
 * back to the status name carried on the player, which may be null.
 */
fun Player.getErrorString(context: Context): String? {
    return when (getStatusType()) {
        PlayerStatus.PARENT_INVALID -> context.getString(R.string.error_parent_invalid)
        PlayerStatus.PARENT_PENDING -> context.getString(R.string.error_parent_not_activated)
        PlayerStatus.PARENT_SPAM -> context.getString(R.string.error_parent_spam)
        PlayerStatus.PARENT_NOT_INVITED -> context.getString(R.string.error_parent_not_invited)
        PlayerStatus.PARENT_UNSPAM_PENDING -> context.getString(R.string.error_parent_unspam_pending)
        PlayerStatus.MULTIPLE_ERRORS -> context.getString(R.string.error_multiple_email_error)
        PlayerStatus.NONE, PlayerStatus.ACTIVATED -> null
        else -> status?.name
    }
}

fun Player.getStatusType(): PlayerStatus {
    var status = when (status?.slug) {
        Player.Status.STATUS_INVALID -> PlayerStatus.INVALID
        Player.Status.STATUS_ACTIVATED -> PlayerStatus.ACTIVATED
        Player.Status.STATUS_SPAM -> PlayerStatus.SPAM
        Player.Status.STATUS_PENDING -> PlayerStatus.PENDING
        Player.Status.STATUS_UNSPAM_PENDING -> PlayerStatus.UNSPAM_PENDING
        Player.Status.STATUS_NOT_INVITED -> PlayerStatus.NOT_INVITED
        Player.Status.STATUS_NO_EMAIL -> PlayerStatus.NO_EMAIL
        else -> PlayerStatus.NONE
    }

    // Check parents status
    if (profile.parents.isNullOrEmpty()) return status
    // Parents whose slug is null are not counted as errors. Example: a PENDING player with one
    // SPAM parent gives MULTIPLE_ERRORS, a NO_EMAIL player with one PENDING parent gives
    // PARENT_PENDING, and any two erroring parents give MULTIPLE_ERRORS.
    val parentsErrors = profile.parents?.filter { it.status?.slug != null && it.status?.slug != Player.Status.STATUS_ACTIVATED } ?: emptyList()
    // The player's own state counts as an error unless it is ACTIVATED, NO_EMAIL or NONE.
    val playerIsError = status != PlayerStatus.ACTIVATED && status != PlayerStatus.NO_EMAIL && status != PlayerStatus.NONE
    status = when (parentsErrors.size) {
        // With parents present but none in error, a player whose own state is NO_EMAIL or NONE is
        // reported as ACTIVATED.
        0 -> {
            if (playerIsError) status
            else PlayerStatus.ACTIVATED
        }
        1 -> {
            if (playerIsError) PlayerStatus.MULTIPLE_ERRORS
            else when (parentsErrors.first().status?.slug) {
                // A single erroring parent whose slug is not listed here, for example the no-email
                // slug, maps to NONE.
                Player.Status.STATUS_PENDING -> PlayerStatus.PARENT_PENDING
                Player.Status.STATUS_UNSPAM_PENDING -> PlayerStatus.PARENT_UNSPAM_PENDING
                Player.Status.STATUS_SPAM -> PlayerStatus.PARENT_SPAM
                Player.Status.STATUS_INVALID -> PlayerStatus.PARENT_INVALID
                Player.Status.STATUS_NOT_INVITED -> PlayerStatus.PARENT_NOT_INVITED
                else -> PlayerStatus.NONE
            }
        }
        else -> PlayerStatus.MULTIPLE_ERRORS
    }

    return status
}

/**
 * Uses the same action checks as getGeneralErrorDrawable, but on the player's own status only, so
 * parents never affect the icon.
 */
fun Player.getSpecificErrorDrawable(): Int? {
    return when (getSpecificStatusType()) {
        PlayerStatus.INVALID -> if (canFixEmail()) R.drawable.ic_player_invalid_email else null
        PlayerStatus.SPAM -> if (canUnspam()) R.drawable.ic_player_invalid_email else null
        PlayerStatus.PENDING -> if (canRemind()) R.drawable.ic_player_reminder else null
        PlayerStatus.NO_EMAIL -> if (canInvite()) R.drawable.ic_player_add_email else null
        PlayerStatus.NOT_INVITED -> if (canSendInvites()) R.drawable.ic_player_not_invited else null
        else -> null
    }
}

/**
 * Repeats the first mapping step of getStatusType without the parent pass, so unknown or missing
 * slugs give NONE.
 */
fun Player.getSpecificStatusType(): PlayerStatus {
    return when (status?.slug) {
        Player.Status.STATUS_INVALID -> PlayerStatus.INVALID
        Player.Status.STATUS_ACTIVATED -> PlayerStatus.ACTIVATED
        Player.Status.STATUS_SPAM -> PlayerStatus.SPAM
        Player.Status.STATUS_PENDING -> PlayerStatus.PENDING
        Player.Status.STATUS_UNSPAM_PENDING -> PlayerStatus.UNSPAM_PENDING
        Player.Status.STATUS_NOT_INVITED -> PlayerStatus.NOT_INVITED
        Player.Status.STATUS_NO_EMAIL -> PlayerStatus.NO_EMAIL
        else -> PlayerStatus.NONE
    }
}

/**
 * Each can* check looks only for the presence of a key in the status's action map and does not
 * read the value stored under it.
 */
fun Player.canFixEmail(): Boolean {
    return status?.actions?.containsKey(Player.Status.ACTION_FIX_EMAIL).isTrue()
}

fun Player.canInvite(): Boolean {
    return status?.actions?.containsKey(Player.Status.ACTION_INVITE_EMAIL).isTrue()
}

fun Player.canRemind(): Boolean {
    return status?.actions?.containsKey(Player.Status.ACTION_REMIND_INVITATION).isTrue()
}

fun Player.canSendInvites(): Boolean {
    return status?.actions?.containsKey(Player.Status.ACTION_SEND_INVITES).isTrue()
}

fun Player.canUnspam(): Boolean {
    return status?.actions?.containsKey(Player.Status.ACTION_REQUEST_UNSPAM).isTrue()
}

/**
 * Confirm invokes onClick, while cancel has a null listener and only dismisses. Title and message
 * come from the player's status and may be null.
 */
fun Player.displayUnspamPlayerDialog(context: Context, onClick: () -> Unit) {
    MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme_Material)
        .setPositiveButton(R.string.action_confirm) { _, _ -> onClick.invoke() }
        .setNegativeButton(android.R.string.cancel, null)
        .setMessage(status?.localizedHelp)
        .setTitle(status?.name)
        .show()
}
