/*
 * Extension functions on Player that turn its status, presence and attendance strings into UI
 * values and open dialogs for it. getStatusType merges the player's own status slug with its
 * parents' slugs into one PlayerStatus, which getErrorColor, getErrorString and
 * getGeneralErrorDrawable read. The Specific variants look only at the player's own slug. A
 * drawable is returned only when the matching action key is in status.actions, checked through the
 * can* helpers. The dialog helpers build, configure and show a dialog and keep no state.
 */
package com.calsator.ui.features.player

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.themes.presenceAbsent
import com.calsator.ui.core.themes.presenceExcused
import com.calsator.ui.core.themes.presenceInjured
import com.calsator.ui.core.themes.presenceLate
import com.calsator.ui.core.themes.presencePresent
import com.calsator.ui.core.utils.isTrue
import com.calsator.ui.core.views.dialogs.DeletePlayerDialog
import com.calsator.ui.core.views.dialogs.EditPlayerDialog

/**
 * Only whether the key is present in status.actions matters, not its value; a null status or
 * actions map makes the chain null before isTrue is applied.
 */
fun Player.canFixEmail() = status?.actions?.containsKey("update_profile_fix_email").isTrue()
fun Player.canInvite() = status?.actions?.containsKey("update_profile_invite_by_email").isTrue()
fun Player.canRemind() = status?.actions?.containsKey("remind_invitation").isTrue()
fun Player.canSendInvites() = status?.actions?.containsKey("profile_send_invitation").isTrue()
fun Player.canUnspam() = status?.actions?.containsKey("request_profile_unspam").isTrue()

/**
 * Presence is checked before attendance, so presence "late" with attendance "participant" gives
 * the late icon; when neither string matches, both values of the pair are null and callers must
 * handle that.
 */
fun Player.getAttendanceIconAndColor() =
    when {
        presence == "on_time" -> Pair(R.drawable.ic_attendance_synthesis_status_on_time, presencePresent)
        presence == "late" -> Pair(R.drawable.ic_attendance_synthesis_status_late, presenceLate)
        presence == "excused" -> Pair(R.drawable.ic_attendance_synthesis_status_excused, presenceExcused)
        presence == "not_excused" -> Pair(
            R.drawable.ic_attendance_synthesis_status_not_excused,
            presenceAbsent
        )
        presence == "injured" -> Pair(R.drawable.ic_attendance_status_injured, presenceInjured)
        // not_selected uses the same color as injured but its own icon.
        presence == "not_selected" -> Pair(R.drawable.ic_attendance_status_not_selected, presenceInjured)
        // participant and available both map to the on-time icon and present color; unavailable
        // maps to the not-excused icon.
        attendance == "participant" -> Pair(R.drawable.ic_attendance_synthesis_status_on_time, presencePresent)
        attendance == "available" -> Pair(R.drawable.ic_attendance_synthesis_status_on_time, presencePresent)
        attendance == "unavailable" -> Pair(R.drawable.ic_attendance_synthesis_status_not_excused, presenceAbsent)
        attendance == "rsvp" -> Pair(R.drawable.ic_attendance_status_rsvp, presenceLate)
        attendance == "waiting_list" -> Pair(R.drawable.ic_attendance_status_waiting_list, presenceLate)
        else -> Pair(null, null)
    }

fun Player.getErrorColor() = getStatusType().errorColor
/**
 * Only parent-derived states and MULTIPLE_ERRORS get a localized string; NONE and ACTIVATED give
 * null, and the player's own states such as INVALID or PENDING fall to else and return the raw
 * status name.
 */
fun Player.getErrorString(context: Context) = with(getStatusType()){
    when (this) {
        PlayerStatus.PARENT_INVALID -> context.getString(R.string.error_parent_invalid)
        PlayerStatus.PARENT_PENDING -> context.getString(R.string.error_parent_not_activated)
        PlayerStatus.PARENT_SPAM -> context.getString(R.string.error_parent_spam)
        PlayerStatus.PARENT_NOT_INVITED -> context.getString(R.string.error_parent_not_invited)
        PlayerStatus.PARENT_UNSPAM_PENDING -> context.getString(R.string.error_parent_unspam_pending)
        PlayerStatus.MULTIPLE_ERRORS -> context.getString(R.string.error_multiple_email_error)
        PlayerStatus.PARENT_ACCOUNT_NOT_VERIFIED -> context.getString(R.string.error_parent_account_not_verified)
        PlayerStatus.NONE,
        PlayerStatus.ACTIVATED -> null
        else -> status?.name
    }
}
/**
 * userParent is picked with the same filter getStatusType uses, so when the result is a PARENT_
 * state exactly one parent matched and this is that parent; its own actions, not the player's,
 * decide the icon.
 */
fun Player.getGeneralErrorDrawable(): Int? {
    val userParent = profile.parents?.firstOrNull { it.status?.slug != null && it.status?.slug != "activated" }

    // PARENT_ACCOUNT_NOT_VERIFIED, PARENT_UNSPAM_PENDING, ACCOUNT_NOT_VERIFIED, UNSPAM_PENDING and
    // MULTIPLE_ERRORS fall to else and show no icon.
    return when (getStatusType()) {
        PlayerStatus.INVALID -> if (canFixEmail()) R.drawable.ic_player_invalid_email else null
        PlayerStatus.PENDING -> if (canRemind()) R.drawable.ic_player_reminder else null
        PlayerStatus.NO_EMAIL -> if (canInvite()) R.drawable.ic_player_add_email else null
        PlayerStatus.NOT_INVITED -> if (canSendInvites()) R.drawable.ic_player_not_invited else null
        PlayerStatus.SPAM -> if (canUnspam()) R.drawable.ic_player_invalid_email else null
        PlayerStatus.PARENT_INVALID -> if (userParent?.canFixEmail().isTrue()) R.drawable.ic_player_invalid_email else null
        PlayerStatus.PARENT_PENDING -> if (userParent?.canRemind().isTrue()) R.drawable.ic_player_reminder else null
        PlayerStatus.PARENT_SPAM -> if (userParent?.canUnspam().isTrue()) R.drawable.ic_player_invalid_email else null
        PlayerStatus.PARENT_NOT_INVITED -> if (userParent?.canSendInvites().isTrue()) R.drawable.ic_player_not_invited else null
        else -> null
    }
}

fun Player.getSpecificErrorColor() = getSpecificStatusType().errorColor
/**
 * Same mapping as the player branches of getGeneralErrorDrawable, but keyed on the player's own
 * slug, so a parent problem never yields an icon here.
 */
fun Player.getSpecificErrorDrawable() = when (getSpecificStatusType()) {
    PlayerStatus.INVALID -> if (canFixEmail()) R.drawable.ic_player_invalid_email else null
    PlayerStatus.PENDING -> if (canRemind()) R.drawable.ic_player_reminder else null
    PlayerStatus.NO_EMAIL -> if (canInvite()) R.drawable.ic_player_add_email else null
    PlayerStatus.NOT_INVITED -> if (canSendInvites()) R.drawable.ic_player_not_invited else null
    PlayerStatus.SPAM -> if (canUnspam()) R.drawable.ic_player_invalid_email else null
    else -> null
}

/**
 * Same slug mapping as the first step of getStatusType; a null or unknown slug gives NONE.
 */
fun Player.getSpecificStatusType() = when(status?.slug) {
    "invalid" -> PlayerStatus.INVALID
    "pending" -> PlayerStatus.PENDING
    "no_email" -> PlayerStatus.NO_EMAIL
    "not_invited" -> PlayerStatus.NOT_INVITED
    "spam" -> PlayerStatus.SPAM
    "email_not_verified" -> PlayerStatus.ACCOUNT_NOT_VERIFIED
    "unspam_pending" -> PlayerStatus.UNSPAM_PENDING
    "activated" -> PlayerStatus.ACTIVATED
    else -> PlayerStatus.NONE
}

/**
 * Example: own slug "activated" with one parent "pending" gives PARENT_PENDING; own slug "invalid"
 * with one parent "spam" gives MULTIPLE_ERRORS; two failing parents always give MULTIPLE_ERRORS. A
 * null or empty parent list keeps the player's own status.
 */
fun Player.getStatusType(): PlayerStatus {
    var userStatus = when(status?.slug) {
        "invalid" -> PlayerStatus.INVALID
        "pending" -> PlayerStatus.PENDING
        "no_email" -> PlayerStatus.NO_EMAIL
        "not_invited" -> PlayerStatus.NOT_INVITED
        "spam" -> PlayerStatus.SPAM
        "email_not_verified" -> PlayerStatus.ACCOUNT_NOT_VERIFIED
        "unspam_pending" -> PlayerStatus.UNSPAM_PENDING
        "activated" -> PlayerStatus.ACTIVATED
        else -> PlayerStatus.NONE
    }

    profile.parents?.let { userParents ->
        if (userParents.isNotEmpty()) {
            // Parents with a null slug are ignored, as are activated ones.
            val parentErrors = userParents.filter { it.status?.slug != null && it.status?.slug != "activated" }
            // NO_EMAIL and NONE do not count as the player's own error, so a single parent problem
            // replaces them.
            val hasOtherError = userStatus != PlayerStatus.ACTIVATED && userStatus != PlayerStatus.NO_EMAIL && userStatus != PlayerStatus.NONE

            when {
                // With no failing parent and no own error, NO_EMAIL or NONE is promoted to
                // ACTIVATED; own errors are kept as they are.
                parentErrors.isEmpty() -> if (!hasOtherError) userStatus = PlayerStatus.ACTIVATED
                parentErrors.size == 1 -> {
                    // A single parent slug outside the listed ones, such as "no_email", maps to
                    // NONE.
                    if (hasOtherError) userStatus = PlayerStatus.MULTIPLE_ERRORS
                    else userStatus = when (parentErrors.first().status?.slug) {
                        "invalid" -> PlayerStatus.PARENT_INVALID
                        "pending" -> PlayerStatus.PARENT_PENDING
                        "not_invited" -> PlayerStatus.PARENT_NOT_INVITED
                        "spam" -> PlayerStatus.PARENT_SPAM
                        "email_not_verified" -> PlayerStatus.PARENT_ACCOUNT_NOT_VERIFIED
                        "unspam_pending" -> PlayerStatus.PARENT_UNSPAM_PENDING
                        else -> PlayerStatus.NONE
                    }
                }
                else -> userStatus = PlayerStatus.MULTIPLE_ERRORS
            }
        }
    }

    return userStatus
}

fun Player.isRSVP() = attendance == "rsvp"
/**
 * Title and message come from the status name and localizedHelp; confirm only runs onClick, and
 * cancel dismisses without a callback.
 */
fun Player.displayUnspamPlayerDialog(context: Context, onClick: () -> Unit) {
    MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme_Material)
        .setPositiveButton(R.string.action_confirm) { _, _ -> onClick() }
        .setNegativeButton(android.R.string.cancel, null)
        .setMessage(status?.localizedHelp)
        .setTitle(status?.name)
        .show()
}

fun Player.displayDeletePlayerDialog(fragmentManager: FragmentManager) {
    // The player must be set before show so the dialog has it when displayed.
    val dialog = DeletePlayerDialog()
    dialog.setPlayer(this)
    // The class simple name serves as the fragment tag.
    dialog.show(fragmentManager, DeletePlayerDialog::class.java.simpleName)
}

/**
 * parent may be null and is handed to the dialog as is; playerUpdate is registered before show.
 */
fun Player.displayEditPlayerDialog(parent: Player?, fragmentManager: FragmentManager, material: Boolean, playerUpdate: () -> Unit) {
    val dialog = EditPlayerDialog()
    dialog.setPlayer(this)
    dialog.setParent(parent)
    dialog.setOnPlayerUpdated(playerUpdate)
    dialog.setMaterial(material)
    dialog.show(fragmentManager, EditPlayerDialog::class.java.simpleName)
}
