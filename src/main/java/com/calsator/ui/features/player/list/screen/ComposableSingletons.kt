/*
 * Holds ready-made composable lambdas for the player list screen: one add icon and several
 * BoxScope preview bodies. Each preview passes Content a PlayerListUIState in a single UI mode:
 * coach alone, empty, member list or error. One preview passes no state at all. Each lambda is a
 * val on a single object, so it is built once and reused by every caller.
 */
package com.calsator.ui.features.player.list.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import com.calsator.domain.models.players.NamedList

object ComposableSingletons {
    /**
     * Passes null as the content description, so the icon carries no accessibility label of its
     * own.
     */
    internal val addIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Add, null)
    }

    /**
     * Shows the coach-alone mode with the information sheet hidden.
     */
    internal val coachAlonePreviewContent: @Composable BoxScope.() -> Unit = {
        Content(
            state = PlayerListUIState(
                uiMode = PlayerListUIMode.Loaded.CoachIsAlone(
                    coachProfile = profileDetailsMock("Alfonso", "Louis"),
                    isInformationSheetVisible = false
                )
            )
        )
    }

    internal val emptyModePreviewContent: @Composable BoxScope.() -> Unit = {
        Content(
            state = PlayerListUIState(uiMode = PlayerListUIMode.Loaded.EmptyMode)
        )
    }

    /**
     * Builds four named groups in display order. The counts in the titles are written by hand
     * ("Coach (1)", "Joueurs (3)"), so changing a list's size means editing its title too.
     * Inviting is enabled here.
     */
    internal val memberListPreviewContent: @Composable BoxScope.() -> Unit = {
        val coach = profileDetailsMock("Alfonso", "Louis")
        val coachList = NamedList(
            title = "Coach (1)",
            profiles = mutableListOf(coach)
        )
        val players = mutableListOf(
            profileDetailsMock("José", "Louis"),
            profileDetailsMock("Rodrigo", "Louis"),
            profileDetailsMock("Joao", "Louis")
        )
        val playerList = NamedList(
            title = "Joueurs (3)",
            profiles = players
        )
        val occasionalPlayers = mutableListOf(
            profileDetailsMock("Roberto", "Louis")
        )
        val occasionalPlayersList = NamedList(
            title = "Joueur occasionnel",
            profiles = occasionalPlayers
        )
        val friends = mutableListOf(
            profileDetailsMock("Martha", "Louis"),
            profileDetailsMock("Benito", "Louis")
        )
        val friendsList = NamedList(
            title = "Amis",
            profiles = friends
        )

        val uiState = PlayerListUIMode.Loaded.MemberList(
            namedList = listOf(coachList, playerList, occasionalPlayersList, friendsList),
            canInvitePlayers = true
        )
        Content(
            state = PlayerListUIState(uiMode = uiState)
        )
    }

    /**
     * Calls Content without arguments, so whatever default state Content declares is shown.
     */
    internal val defaultStatePreviewContent: @Composable BoxScope.() -> Unit = {
        Content()
    }

    /**
     * Error mode needs no data beyond the mode itself.
     */
    internal val errorPreviewContent: @Composable BoxScope.() -> Unit = {
        Content(
            state = PlayerListUIState(uiMode = PlayerListUIMode.Error)
        )
    }
}
