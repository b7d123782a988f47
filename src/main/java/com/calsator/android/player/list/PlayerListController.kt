/*
 * An Epoxy controller that turns named player lists into rows. The rows can include a health-check
 * banner, a header per list followed by one row per player, and an empty-state block. Assigning
 * playerLists triggers a rebuild. The lateinit click callbacks are read while models are built, so
 * they must be set before the first build that has players. emptyPlayerClick is needed only in the
 * empty case.
 */
package com.calsator.android.player.list

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.calsator.android.R
import com.calsator.android.common.NamedList
import com.calsator.android.common.epoxymodels.SectionHeaderModel_
import com.calsator.android.data.ws.model.Player
import com.calsator.android.manager.UserDataManager
import com.calsator.android.player.model.PlayerModel_
import com.calsator.android.player.model.PlayersEmptyModeModel_
import com.calsator.android.player.model.UpdateMultipleHealthCheckModel_
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isSingleton

class PlayerListController(
    private val context: Context,
) : EpoxyController() {
    /**
     * Every assignment rebuilds, even if the same list is assigned again.
     */
    var playerLists: List<NamedList<Player>> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    lateinit var playerClick: (player: Player) -> Unit
    lateinit var playerActionClick: (player: Player) -> Unit
    lateinit var emptyPlayerClick: () -> Unit
    lateinit var playerHealthCheckClick: (player: Player) -> Unit

    override fun buildModels() {
        // && short-circuits, so playerLists[0] is read only after the first check holds. An empty
        // playerLists therefore never indexes.
        val isEmptyPlayerList = playerLists.isSingleton() && playerLists[0].items.isSingleton()
        // Only the first player of the first list is checked; with no lists or no items the value
        // is null.
        val healthCheck: String? = playerLists.firstOrNull()?.items?.firstOrNull()?.profile?.healthCheck
        if (isNotNull(healthCheck) && !isEmptyPlayerList) {
            val updateMultipleHealthCheckModel =
                UpdateMultipleHealthCheckModel_()
                    .id("ic_health_pass_phone")
            add(updateMultipleHealthCheckModel)
        }
        for (playerList in playerLists) {
            add(
                SectionHeaderModel_()
                    .id(playerList.title)
                    .title(playerList.title),
            )
            for (player in playerList.items) {
                add(
                    PlayerModel_().apply {
                        // Using profileId as the model id lets Epoxy match each player's row
                        // across rebuilds.
                        id(player.profileId)
                        player(player)
                        onClick(playerClick)
                        onActionClick(playerActionClick)
                        onHealthCheckClick(playerHealthCheckClick)
                    },
                )
            }
        }
        // The single section and its player have already been added above. This appends a second
        // header and the empty-state row after them.
        if (isEmptyPlayerList) {
            val suffix =
                context.getString(
                    if (UserDataManager.currentTeamIsFemaleTeam()) {
                        R.string.title_players_f
                    } else {
                        R.string.title_players
                    },
                ) + " (0)"
            add(
                SectionHeaderModel_()
                    .id(suffix)
                    .title(suffix),
            )
            add(
                PlayersEmptyModeModel_()
                    .id("player_empty_mode")
                    .onClick(emptyPlayerClick),
            )
        }
    }
}
