/*
 * Builds the list shown when choosing a player for a lineup slot: section headers plus players
 * taken from the event's present attendees, flattened into one list of wrappers. The constructor
 * fills that list once through setUp, which picks the challenge or the regular layout from the
 * lineup response, and nothing rebuilds it later. Header wrappers carry item type 1 and a title,
 * and player wrappers carry a Player. getItemViewType passes that type to onCreateViewHolder, so
 * each row gets the matching holder. Binding reads the current lineup and tactic to label each
 * player with a position name or a substitute label.
 */
package com.calsator.android.event.lineup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.common.ItemWrapper
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.response.isChallengeLineup
import com.calsator.android.event.EventManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.isNotNull

class EditLineupPlayerChoiceAdapter(private val context: Context,
                                    private val selectedProfileId: Int,
                                    private val editLineupObject: EditLineupObject,
                                    private val onPlayerClickListener: OnDataClickListener<Player>?,
                                    private val onPlayerCleanListener: View.OnClickListener?) : RecyclerView.Adapter<EditLineupPlayerChoiceVH>() {

    /**
     * Flat row list in display order; header rows hold only a title, and player rows hold a Player
     * that can be null because the attendee lookup is null-safe.
     */
    private val wrappers = ArrayList<ItemWrapper<Player?>>()
    /**
     * Row index of the selected profile's player row, or -1 when that profile is not among the
     * present players; when found it is 1, because the list starts empty and gains a header and
     * then the player.
     */
    private var selectedProfilePosition = -1

    init {
        setUp()
        notifyDataSetChanged()
    }

    private fun setUp() {
        // Challenge lineups add a section for players already placed in the opposing lineup;
        // regular lineups only look at the current one.
        if (editLineupObject.lineupResponse.isChallengeLineup()) setUpChallenge() else setUpRegular()
        notifyDataSetChanged()
    }

    private fun setUpChallenge() {
        // Only the first attendee group whose status is "present" supplies players; if none
        // matches, no rows are built at all.
        val allPlayers = EventManager.event?.attendees?.find { it.groupAttendanceStatus == "present" }
        val disponiblePlayerIds = ArrayList<Int>()
        disponiblePlayerIds.addAll(allPlayers?.players?.map { it.profileId } ?: emptyList())
        // The selected profile, if present, goes first under its own header and is removed from
        // the pool so it is not listed again below.
        disponiblePlayerIds.find { it == selectedProfileId }?.also { profileId ->
            wrappers.add(ItemWrapper<Player?>(context.getString(R.string.label_edit_lineup_player_section_selected_position)).apply { itemType = 1 })
            wrappers.add(ItemWrapper(allPlayers?.players?.first { it.profileId == profileId }))
            disponiblePlayerIds.remove(profileId)
        }
        selectedProfilePosition = wrappers.size - 1
        // Ids used in the current lineup: field slots with a non-zero profileId, plus the bench
        // ids.
        val allPlayerProfileIds = editLineupObject.currentLineup.field.filter { it.profileId != 0 }.map { it.profileId }.toMutableList().apply {
            addAll(editLineupObject.currentLineup.bench)
        }
        // Pool ids already used in the current lineup, kept in pool order rather than lineup
        // order.
        val selectedPlayerFirstListProfileIds = disponiblePlayerIds.filter { allPlayerProfileIds.contains(it) }.toMutableList()
        // Players already placed in the other side's lineup
        val opponentLineup = (if (editLineupObject.currentLineup == editLineupObject.leftLineup) editLineupObject.rightLineup else editLineupObject.leftLineup)!!
        val allPlayerProfileIds2 = opponentLineup.field.filter { it.profileId != 0 }.map { it.profileId }.toMutableList().apply {
            addAll(opponentLineup.bench)
        }
        // Both filters read the pool before either removal, so a player found in both lineups is
        // listed under both sections; for example, pool [4,7,9] with 7 in the current lineup and 7
        // and 9 in the opponent gives sections [7] and [7,9] and leaves 4 available.
        val selectedPlayerSecondListProfileIds = disponiblePlayerIds.filter { allPlayerProfileIds2.contains(it) }.toMutableList()
        disponiblePlayerIds.removeAll(selectedPlayerFirstListProfileIds)
        disponiblePlayerIds.removeAll(selectedPlayerSecondListProfileIds)

        // A section header is added only when at least one player will sit under it; the later
        // headers follow the same rule.
        if (disponiblePlayerIds.any()) {
            wrappers.add(ItemWrapper<Player?>(context.getString(R.string.label_edit_lineup_player_section_available)).apply { itemType = 1 })
        }
        disponiblePlayerIds.iterator().also {
            while (it.hasNext()) {
                val id = it.next()
                // first finds a match here because every pool id was read from this same player
                // list.
                wrappers.add(ItemWrapper(allPlayers?.players?.first { it.profileId == id }))
                it.remove()
            }
        }
        // The title depends on whether the current team is a female team; each lineup section
        // appends that lineup's opponent display name in brackets.
        val sectionTitle = context.getString(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.label_edit_lineup_player_section_already_selected_f else R.string.label_edit_lineup_player_section_already_selected)
        if (selectedPlayerFirstListProfileIds.any()) {
            wrappers.add(ItemWrapper<Player?>("$sectionTitle (${editLineupObject.currentLineup.opponent?.displayName})").apply { itemType = 1 })
        }
        selectedPlayerFirstListProfileIds.forEach { id ->
            wrappers.add(ItemWrapper(allPlayers?.players?.first { it.profileId == id }))
            disponiblePlayerIds.remove(id)
        }
        if (selectedPlayerSecondListProfileIds.any()) {
            wrappers.add(ItemWrapper<Player?>("$sectionTitle (${opponentLineup.opponent?.displayName})").apply { itemType = 1 })
        }
        selectedPlayerSecondListProfileIds.forEach { id ->
            wrappers.add(ItemWrapper(allPlayers?.players?.first { it.profileId == id }))
            disponiblePlayerIds.remove(id)
        }
    }

    /**
     * Same order as the challenge layout without the opponent section: the selected player, then
     * available players, then players already in the current lineup.
     */
    private fun setUpRegular() {
        val allPlayers = EventManager.event?.attendees?.find { it.groupAttendanceStatus == "present" }
        val disponiblePlayerIds = ArrayList<Int>()
        disponiblePlayerIds.addAll(allPlayers?.players?.map { it.profileId } ?: emptyList())
        disponiblePlayerIds.find { it == selectedProfileId }?.also { profileId ->
            wrappers.add(ItemWrapper<Player?>(context.getString(R.string.label_edit_lineup_player_section_selected_position)).apply { itemType = 1 })
            wrappers.add(ItemWrapper(allPlayers?.players?.first { it.profileId == profileId }))
            disponiblePlayerIds.remove(profileId)
        }
        selectedProfilePosition = wrappers.size - 1
        val allPlayerProfileIds = editLineupObject.currentLineup.field.filter { it.profileId != 0 }.map { it.profileId }.toMutableList().apply {
            addAll(editLineupObject.currentLineup.bench)
        }
        val selectedPlayerProfileIds = disponiblePlayerIds.filter { allPlayerProfileIds.contains(it) }.toMutableList()

        disponiblePlayerIds.removeAll(selectedPlayerProfileIds)

        if (disponiblePlayerIds.any()) {
            wrappers.add(ItemWrapper<Player?>(context.getString(R.string.label_edit_lineup_player_section_available)).apply { itemType = 1 })
        }
        disponiblePlayerIds.iterator().also {
            while (it.hasNext()) {
                val id = it.next()
                wrappers.add(ItemWrapper(allPlayers?.players?.first { it.profileId == id }))
                it.remove()
            }
        }
        if (selectedPlayerProfileIds.any()) {
            wrappers.add(ItemWrapper<Player?>(context.getString(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.label_edit_lineup_player_section_already_selected_f else R.string.label_edit_lineup_player_section_already_selected)).apply { itemType = 1 })
        }
        selectedPlayerProfileIds.forEach { id ->
            wrappers.add(ItemWrapper(allPlayers?.players?.first { it.profileId == id }))
            disponiblePlayerIds.remove(id)
        }
    }

    override fun getItemCount(): Int {
        return wrappers.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 marks a header row; onCreateViewHolder creates any other value as a player row.
        return wrappers[position].itemType
    }

    override fun onBindViewHolder(holder: EditLineupPlayerChoiceVH, position: Int) {
        if (holder is EditLineupPlayerChoiceHeaderVH) {
            holder.bind(wrappers[position].header)
        } else if (holder is EditLineupPlayerChoicePlayerVH) {
            val player = wrappers[position].data
            // A field entry matches on profileId, and a null player never matches, so a null
            // player gets no subtitle.
            val selectedTerrainPlayer = editLineupObject.currentLineup.field.firstOrNull { player != null && it.profileId == player.profileId }
            // Subtitle precedence: the field position name first, found by matching the field
            // entry's order to a tactic position's order, then the substitute label for bench ids,
            // otherwise none; a field entry whose order has no tactic position also ends with
            // null.
            val subtitle = if (selectedTerrainPlayer.isNotNull()) {
                selectedTerrainPlayer?.let { s ->
                    editLineupObject.currentTactic.positions.firstOrNull { it.order == s.order }?.name
                }
            } else if (player != null && editLineupObject.currentLineup.bench.contains(player.profileId)) {
                context.getString(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.label_substitute_f else R.string.label_substitute)
            } else null
            // Only the row at selectedProfilePosition is flagged, so with -1 no row is flagged.
            holder.bind(player, subtitle, onPlayerClickListener, onPlayerCleanListener, position == selectedProfilePosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditLineupPlayerChoiceVH {
        // Header rows use the section header layout, and every other type uses the player row
        // layout.
        return if (viewType == 1) {
            EditLineupPlayerChoiceHeaderVH(LayoutInflater.from(parent.context).inflate(R.layout.item_section_header, parent, false))
        } else {
            EditLineupPlayerChoicePlayerVH(LayoutInflater.from(parent.context).inflate(R.layout.item_player_action, parent, false))
        }
    }
}
