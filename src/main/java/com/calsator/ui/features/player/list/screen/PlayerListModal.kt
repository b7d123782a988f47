/*
 * Names the modals the player list can open: the two pop-ups carry the data they show, and the
 * bottom sheet carries none.
 */
package com.calsator.ui.features.player.list.screen

import com.calsator.domain.models.ProfileDetails
import com.calsator.domain.models.ReminderInformation

sealed interface PlayerListModal {
    data object InvitationBottomSheet : PlayerListModal
    data class InvitePlayersPopUp(val playersIds: List<Int>) : PlayerListModal
    data class ReminderPopUp(
        val profiles: List<ProfileDetails>,
        val information: ReminderInformation
    ) : PlayerListModal
}
