/*
 * Builds a sectioned RecyclerView list of the present attendees to choose from when editing a
 * lineup, mixing header rows with player rows in one flat list. At construction it groups the
 * attendees in one of two ways, depending on whether the lineup response is a challenge lineup,
 * and it fills the list only then. It also records which row holds the selected profile. While
 * binding, it works out each player's role from the current lineup and the current tactic, and the
 * view type decides which layout a row inflates.
 */
package com.calsator.ui.features.event.lineup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.R
import com.calsator.data.remote.dtos.responses.isChallengeLineup
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.players.Player
import com.calsator.domain.models.players.PlayerArray
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.views.adapters.ItemWrapper
import com.calsator.ui.core.views.adapters.listeners.OnDataClickListener

class EditLineupPlayerChoiceAdapter(
  private val context: Context,
  private val presentAttendees: PlayerArray?,
  private val selectedProfileId: Int,
  private val editLineupObject: EditLineupObject,
  private val onPlayerClickListener: OnDataClickListener<Player>?,
  private val onPlayerCleanListener: View.OnClickListener?): RecyclerView.Adapter<EditLineupPlayerChoiceVH>() {

  /**
   * Flat row list in display order; header entries carry a title and itemType 1, while player
   * entries carry the Player.
   */
  private val wrappers = mutableListOf<ItemWrapper<Player>>()
  private var selectedProfilePosition = -1

  init {
    setUp()
  }

  private fun setUp() {
    if (editLineupObject.lineupResponse.isChallengeLineup()) {
      setUpChallenge()
    } else {
      setUpRegular()
    }
    notifyItemRangeInserted(0, wrappers.size)
  }

  private fun setUpChallenge() {
    val players = mutableListOf<Int>().apply {
      presentAttendees?.players?.let { presentPlayers ->
        addAll(presentPlayers.map {it.profileId})
      }
    }

    // The selected profile goes first, under its own header, and its id is removed from the list
    // so it is not shown again in a later section.
    players.find { it == selectedProfileId }?.let { selectedId ->
      wrappers.add(ItemWrapper<Player>(context.getString(R.string.add_event_lineup_chose_title)).apply { itemType = 1 })
      wrappers.add(ItemWrapper(presentAttendees?.players?.first { it.profileId == selectedId }))
      players.remove(selectedId)
    }

    // This is the index of the selected player row, the last one added. If the selected profile is
    // not among the attendees, wrappers is still empty here, so the value becomes -1 and no row
    // matches it.
    selectedProfilePosition = wrappers.size - 1

    // Field entries with profileId 0 are skipped; bench entries are added as ids.
    val currentLineupIds = editLineupObject.currentLineup.field.filter { it.profileId != 0 }.map { it.profileId }.toMutableList()
    currentLineupIds.addAll(editLineupObject.currentLineup.bench)

    val startingPlayersInCurrentLineup = players.filter { currentLineupIds.contains(it) }
    // The other side of the challenge: if the current lineup is the left one, it is the right one,
    // otherwise the left. The !! below throws if that side is null.
    val startingLineup = if (editLineupObject.currentLineup == editLineupObject.leftLineup) editLineupObject.rightLineup else editLineupObject.leftLineup
    val opponentLineupIds = startingLineup!!.field.filter { it.profileId != 0 }.map { it.profileId }.toMutableList()
    opponentLineupIds.addAll(startingLineup.bench)
    val startingPlayersInOpponentLineup = players.filter { opponentLineupIds.contains(it) }

    // Whatever is left belongs to neither lineup. Example: attendees [1,2,3,4], selected 1,
    // current lineup holds 2, other side holds 3; the sections become chosen [1], available [4],
    // current team [2], other team [3].
    players.removeAll(startingPlayersInCurrentLineup)
    players.removeAll(startingPlayersInOpponentLineup)

    if (players.isNotEmpty()) {
      wrappers.add(ItemWrapper<Player>(context.getString(R.string.add_event_lineup_title)).apply { itemType = 1 })
    }

    // Iterates over a copy, because the loop removes ids from players as it goes.
    players.toList().forEach { playerId ->
      wrappers.add(ItemWrapper(presentAttendees?.players?.first { it.profileId == playerId }))
      players.remove(playerId)
    }

    val playersKeyTitle = context.getString(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.team_lineup_players_girls else R.string.team_lineup_players_boys)
    if (startingPlayersInCurrentLineup.isNotEmpty()) {
      // The header is the gendered players title followed by the current lineup's opponent display
      // name in parentheses.
      wrappers.add(ItemWrapper<Player>("$playersKeyTitle (${editLineupObject.currentLineup.opponent?.displayName})").apply { itemType = 1 })
    }

    startingPlayersInCurrentLineup.forEach { playerId ->
      wrappers.add(ItemWrapper(presentAttendees?.players?.first { it.profileId == playerId }))
      players.remove(playerId)
    }

    if (startingPlayersInOpponentLineup.isNotEmpty()) {
      wrappers.add(ItemWrapper<Player>("$playersKeyTitle (${startingLineup.opponent?.displayName})").apply { itemType = 1 })
    }

    startingPlayersInOpponentLineup.forEach { playerId ->
      wrappers.add(ItemWrapper(presentAttendees?.players?.first { it.profileId == playerId }))
      players.remove(playerId)
    }
  }

  /**
   * Same flow as the challenge case, but only the current lineup is checked; its players are
   * listed last under a plain gendered title.
   */
  private fun setUpRegular() {
    val players = mutableListOf<Int>().apply {
      presentAttendees?.players?.let { presentPlayers ->
        addAll(presentPlayers.map {it.profileId})
      }
    }

    players.find { it == selectedProfileId }?.let { selectedId ->
      wrappers.add(ItemWrapper<Player>(context.getString(R.string.add_event_lineup_chose_title)).apply { itemType = 1 })
      wrappers.add(ItemWrapper(presentAttendees?.players?.first { it.profileId == selectedId }))
      players.remove(selectedId)
    }

    selectedProfilePosition = wrappers.size - 1

    val currentLineupIds = editLineupObject.currentLineup.field.filter { it.profileId != 0 }.map { it.profileId }.toMutableList()
    currentLineupIds.addAll(editLineupObject.currentLineup.bench)

    val startingPlayersInCurrentLineup = players.filter { currentLineupIds.contains(it) }

    players.removeAll(startingPlayersInCurrentLineup)

    if (players.isNotEmpty()) {
      wrappers.add(ItemWrapper<Player>(context.getString(R.string.add_event_lineup_title)).apply { itemType = 1 })
    }

    players.toList().forEach { playerId ->
      wrappers.add(ItemWrapper(presentAttendees?.players?.first { it.profileId == playerId }))
      players.remove(playerId)
    }

    if (startingPlayersInCurrentLineup.isNotEmpty()) {
      val playersKeyTitle = context.getString(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.team_lineup_players_girls else R.string.team_lineup_players_boys)
      wrappers.add(ItemWrapper<Player>(playersKeyTitle).apply { itemType = 1 })
    }

    startingPlayersInCurrentLineup.forEach { playerId ->
      wrappers.add(ItemWrapper(presentAttendees?.players?.first { it.profileId == playerId }))
      players.remove(playerId)
    }
  }

  override fun getItemCount() = wrappers.size

  /**
   * Header rows return 1, which onCreateViewHolder uses to pick the section layout.
   */
  override fun getItemViewType(position: Int) = wrappers[position].itemType

  override fun onBindViewHolder(holder: EditLineupPlayerChoiceVH, position: Int) {
    if (holder is EditLineupPlayerChoiceHeaderVH) {
      holder.bind(wrappers[position].header)
    }
    else if (holder is EditLineupPlayerChoicePlayerVH) {
      val player = wrappers[position].data
      // Finds the field slot holding this player, if there is one.
      val field = editLineupObject.currentLineup.field.find { player?.profileId == it.profileId }
      val role = when {
        // A player on the field gets the name of the tactic position whose order matches the
        // slot's order, or null if there is none. A bench player gets the gendered substitute
        // label. Anyone else gets no role.
        isNotNull(field) -> field?.let { field -> editLineupObject.currentTactic.positions.find { it.order == field.order }?.name }
        player != null && editLineupObject.currentLineup.bench.contains(player.profileId) -> context.getString(
          if (UserDataManager.currentTeamIsFemaleTeam()) R.string.sports_substitute_title_girls else R.string.sports_substitute_title_boys
        )
        else -> null
      }

      // The final flag is true only for the row recorded as the selected profile's position.
      holder.bind(player, role, onPlayerClickListener,onPlayerCleanListener,  position == selectedProfilePosition)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditLineupPlayerChoiceVH
  {
    // View type 1 inflates a section header; any other type inflates a player row.
    return if (viewType == 1) {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.item_section_layout, parent, false)
      EditLineupPlayerChoiceHeaderVH(view)
    }
    else {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.item_step_player, parent, false)
      EditLineupPlayerChoicePlayerVH(view)
    }
  }
}
