/*
 * Turns named player lists into Epoxy rows: a section header per list, keyed by its title, then
 * one row per player, keyed by profileId and wired to the click callbacks. Assigning playerLists
 * stores the value and requests a rebuild, so the three lambdas must be set before any build or it
 * hits an uninitialized lateinit. When the empty case holds, a zero-count header and an
 * empty-state row are added after the regular rows.
 */
package com.calsator.ui.features.player.list

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.calsator.android.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.players.NamedList
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.utils.isSingleton
import com.calsator.ui.core.views.adapters.epoxy.models.SectionHeaderModel_
import com.calsator.ui.features.player.model.PlayerModel_
import com.calsator.ui.features.player.model.PlayersEmptyModeModel_

class PlayerListController(private val context: Context) : EpoxyController() {
    var playerLists: List<NamedList<Player>> = listOf()
        set(value) {
            field = value
            requestModelBuild()
        }

    lateinit var playerClick: (Player) -> Unit
    lateinit var playerActionClick: (Player) -> Unit
    lateinit var emptyPlayerClick: () -> Unit

    override fun buildModels() {
        // This is checked before any rows are added, and the && short-circuit reads playerLists[0]
        // only when the outer list passes isSingleton.
        val isEmpty = playerLists.isSingleton() && playerLists[0].items.isSingleton()
        playerLists.forEach { list ->
            add(
                SectionHeaderModel_()
                    .id(list.title)
                    .title(list.title)
            )

            list.items.forEach { player ->
                add(
                    PlayerModel_()
                        .id(player.profileId)
                        .player(player)
                        .onClick(playerClick)
                        .onActionClick(playerActionClick)
                )
            }
        }

        if (isEmpty) {
            val prefix = if (UserDataManager.currentTeamIsFemaleTeam()) {
                context.getString(R.string.title_players_f)
            } else {
                context.getString(R.string.title_players)
            }
            // The header text also serves as its model id.
            val title = "$prefix (0)"
            add(
                SectionHeaderModel_()
                    .id(title)
                    .title(title)
            )

            add(
                PlayersEmptyModeModel_()
                    .id("player_empty_mode")
                    .onClick(emptyPlayerClick)
            )
        }
    }
}
