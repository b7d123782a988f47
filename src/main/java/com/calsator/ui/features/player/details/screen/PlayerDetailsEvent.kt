/*
 * Lists the navigation, dialog and snackbar events the player details screen can emit, each
 * carrying only the data it needs.
 */
package com.calsator.ui.features.player.details.screen

import com.calsator.domain.models.PlayerUnavailability
import com.calsator.domain.models.players.ProfileField
import com.calsator.ui.core.utils.PickedFile

/**
 * Being sealed, a when over these events can be exhaustive without an else branch.
 */
sealed interface PlayerDetailsEvent {

    data object NavigateToParentTab : PlayerDetailsEvent

    /**
     * prefillEmail defaults to null when no email is supplied.
     */
    data class NavigateToCreateParent(val prefillEmail: String? = null) : PlayerDetailsEvent

    data class NavigateToUpdateParent(val parentId: Int) : PlayerDetailsEvent

    data class ShowDeleteMemberDialog(
        val profileId: Int,
        val memberName: String
    ) : PlayerDetailsEvent

    data object ShowStopEditingDialog : PlayerDetailsEvent

    data class ShowDeleteFileDialog(val documentField: ProfileField) : PlayerDetailsEvent

    /**
     * Only withName has a default (null), so documentId and profileId must always be given.
     */
    data class ShowAddFileDialog(
        val file: PickedFile,
        val withName: String? = null,
        val documentId:String,
        val profileId:Int
    ) : PlayerDetailsEvent

    data class ShowDeleteUnavailabilityDialog(val unavailability: PlayerUnavailability) :
        PlayerDetailsEvent

    data object ShowFormatErrorSnackbar : PlayerDetailsEvent
}
