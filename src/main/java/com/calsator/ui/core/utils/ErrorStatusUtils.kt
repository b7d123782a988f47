/*
 * Builds the error badge shown for a member on screens used by admins and coaches. It resolves the
 * member's effective status type, then maps that type to text, colors, a banner icon and a field
 * icon, and returns null when no text applies. The three private mappers each switch on the same
 * Status.Type, so one type's look is spread over them. The field mapper has no else branch, so
 * every new enum value must be added there.
 */
package com.calsator.ui.core.utils

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.calsator.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.players.Member
import com.calsator.domain.models.players.Parent
import com.calsator.domain.models.players.Status
import com.calsator.domain.models.players.getEffectiveStatusType
import com.calsator.domain.models.players.statusType
import com.calsator.ui.core.extensions.types.isFalse
import com.calsator.ui.core.themes.blue
import com.calsator.ui.core.themes.orange
import com.calsator.ui.core.themes.red

/**
 * getActualStatus defaults to true only when the receiver is a Parent, and it is passed straight
 * to getEffectiveStatusType.
 */
fun Member.getErrorStatusOrNull(
    getActualStatus: Boolean = this is Parent
): ErrorStatus? {
    return if (UserDataManager.connectedUserIsAdminOrCoach.isFalse()) {
        // Only admins and coaches get an error status
        null
    } else {
        // The error text decides whether anything is returned. None, Activated, or a status
        // without a name give null, so colors and drawables are built only when text exists. For
        // example, ParentSpam yields the spam notice text, orange colors, the warning banner and
        // the orange field icon.
        this.getEffectiveStatusType(getActualStatus).let { statusType ->
            getErrorText(statusType)?.let { errorToDisplay ->
                ErrorStatus(
                    errorText = errorToDisplay,
                    colors = getErrorColors(statusType),
                    drawables = ErrorDrawables(
                        banner = getBannerDrawable(statusType),
                        field = getFieldDrawable(statusType)
                    ),
                    statusType = statusType
                )
            }
        }
    }
}


/**
 * Known parent types and MultipleErrors map to fixed strings. Any other type except None and
 * Activated falls back to the member's own status name, read from this.status rather than from the
 * statusType argument, and gives null when that name is null.
 */
private fun Member.getErrorText(statusType: Status.Type = this.statusType): StringResource? {
    return when (statusType) {
        Status.Type.None -> null

        // Parent status
        Status.Type.ParentPending -> asStringResource(R.string.parentNotifiedPending)
        Status.Type.ParentInvalid -> asStringResource(R.string.parentNotifiedInvalid)
        Status.Type.ParentSpam -> asStringResource(R.string.parentNotifiedSpam)
        Status.Type.ParentUnSpamPending -> asStringResource(R.string.parentNotifiedUnSpamPending)
        Status.Type.MultipleErrors -> asStringResource(R.string.multipleErrors)
        Status.Type.ParentNotInvited -> asStringResource(R.string.parentNotInvited)
        Status.Type.ParentAccountNotVerified -> asStringResource(R.string.parentUnverifiedError)

        // Player status
        Status.Type.Activated -> null
        else -> this.status.name?.asStringResource()
    }
}

/**
 * The red branch and the default branch produce the same colors, so types such as ParentPending or
 * Pending end up red. Blue types use their accent at 20% alpha as the background.
 */
private fun getErrorColors(type: Status.Type): ErrorColors = when (type) {
    // Blue
    Status.Type.ParentAccountNotVerified,
    Status.Type.ParentNotInvited ->
        ErrorColors(
            accentColor = blue,
            backgroundColor = blue.copy(alpha = 0.2f)
        )

    // Orange
    Status.Type.Invalid,
    Status.Type.NoEmail,
    Status.Type.Spam,
    Status.Type.ParentInvalid,
    Status.Type.ParentSpam,
    Status.Type.ParentUnSpamPending ->
        ErrorColors(
            accentColor = orange,
            backgroundColor = Color(0xFFFFF8DD)
        )

    // Red
    Status.Type.MultipleErrors,
    Status.Type.NotInvited ->
        ErrorColors(
            accentColor = red,
            backgroundColor = Color(0xFFFFD7D3)
        )

    // Default
    else ->
        ErrorColors(
            accentColor = red,
            backgroundColor = Color(0xFFFFD7D3)
        )
}

/**
 * Uses the same grouping as getErrorColors: an info icon for the blue group, a warning icon for
 * the orange group and an alert circle for everything else.
 */
@DrawableRes
private fun getBannerDrawable(type: Status.Type): Int = when (type) {
    // Blue
    Status.Type.ParentAccountNotVerified,
    Status.Type.ParentNotInvited ->
        R.drawable.ic_info

    // Orange
    Status.Type.Invalid,
    Status.Type.NoEmail,
    Status.Type.Spam,
    Status.Type.ParentInvalid,
    Status.Type.ParentSpam,
    Status.Type.ParentUnSpamPending ->
        R.drawable.ic_warning

    // Red
    Status.Type.MultipleErrors,
    Status.Type.NotInvited ->
        R.drawable.alert_circle

    // Default
    else ->
        R.drawable.alert_circle
}

/**
 * Unlike the other mappers, this one has no else branch, so the when must list every Status.Type
 * and a new enum value fails to compile until it is placed here. The grouping also differs:
 * NotInvited is blue here but red in getErrorColors, and NoEmail is grey.
 */
@DrawableRes
private fun getFieldDrawable(type: Status.Type): Int? = when (type) {
    // Blue
    Status.Type.ParentNotInvited,
    Status.Type.NotInvited ->
        R.drawable.ic_text_status_blue

    // Orange
    Status.Type.ParentInvalid,
    Status.Type.ParentSpam,
    Status.Type.Invalid,
    Status.Type.Spam ->
        R.drawable.ic_text_status_orange

    // Red
    Status.Type.ParentPending,
    Status.Type.Pending ->
        R.drawable.ic_text_status_red

    Status.Type.NoEmail ->
        R.drawable.ic_text_status_grey

    // These types show no field icon, so ErrorDrawables.field receives null for them.
    Status.Type.None,
    Status.Type.Activated,
    Status.Type.ParentUnSpamPending -> null

    Status.Type.ParentAccountNotVerified -> null
    Status.Type.MultipleErrors -> null
}
