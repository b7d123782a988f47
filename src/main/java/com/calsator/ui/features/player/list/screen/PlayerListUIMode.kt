/*
 * Lists what the player list can show: loading, error, or one of three loaded views. These are
 * sectioned members with an unavailability flag, an empty list, or the lone coach with a
 * female-team flag.
 */
package com.calsator.ui.features.player.list.screen

import com.calsator.domain.models.ProfileDetails
import com.calsator.domain.models.players.NamedList

sealed interface PlayerListUIMode {
    data object Loading : PlayerListUIMode
    data object Error : PlayerListUIMode
    sealed interface Loaded : PlayerListUIMode {
        data class MemberList(val sections: List<NamedList<ProfileDetails>>, val showUnavailabilities: Boolean) : Loaded
        data object EmptyMode : Loaded
        data class CoachIsAlone(val coach: ProfileDetails, val isFemaleTeam: Boolean) : Loaded
    }
}
