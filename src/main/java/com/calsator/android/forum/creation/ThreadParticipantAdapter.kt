/*
 * Shows a list for picking thread participants: an optional title field, group checkboxes per
 * role, and one checkbox row per player. populate turns a player list into wrapper rows, which the
 * RecyclerView callbacks read by position, and query chooses between the full list and a
 * name-filtered one. Selection lives in two lists, selected profile ids and selected group slugs.
 * The click handlers keep them in step by toggling one list, updating the other and notifying the
 * changed rows. Nothing is shown until query runs, because the wrappers start empty.
 */
package com.calsator.android.forum.creation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.Role
import com.calsator.android.databinding.ItemThreadParticipantPlayerBinding
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.deAccent

class ThreadParticipantAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One row of the list. type holds a ThreadParticipantType.type value, and data is a String for
     * headers, a Role for group rows, a Player for player rows and null for the empty and title
     * rows; onBindViewHolder checks data's class before using it.
     */
    class ThreadParticipantWrapper(
        val type: Int,
        val data: Any? = null
    )

    /**
     * Numeric values returned by getItemViewType. onCreateViewHolder maps SELECTION, PLAYER,
     * EMPTY_MODE and TITLE to their own layouts, and any other value, HEADER included, to the
     * section header.
     */
    enum class ThreadParticipantType(val type: Int) {
        HEADER(0),
        SELECTION(1),
        PLAYER(2),
        EMPTY_MODE(3),
        TITLE(4)
    }

    /**
     * When true, populate leaves out the thread title header and field; it only takes effect at
     * the next populate, so set it before query.
     */
    var isEdition = false
    /**
     * Every player passed to addPlayers. query filters this list, and the group completeness
     * checks count against it rather than against the shown rows.
     */
    private val players = mutableListOf<Player>()
    /**
     * Rows currently shown; an index here equals the adapter position, so indexes found in this
     * list are passed straight to notifyItemChanged.
     */
    private val wrappers = mutableListOf<ThreadParticipantWrapper>()
    /**
     * Slugs of group rows shown as checked, "all" included.
     */
    private val selectedCategoriesSlug = mutableListOf<String>()
    /**
     * Toggles a group: checking it selects its unselected players, and unchecking it deselects its
     * selected ones. The slug is updated before add/removeCategory runs, so onPlayerAdded and
     * onPlayerRemoved, called from there, find the group already in its new state and leave it
     * alone. The group's own row is refreshed last.
     */
    private val categoryClickListener = object : OnDataClickListener<Role> {
        override fun onDataClick(data: Role) {
            val slugName = data.slugName
            if (selectedCategoriesSlug.contains(slugName)) {
                selectedCategoriesSlug.remove(slugName)
                removeCategory(slugName)
            } else {
                selectedCategoriesSlug.add(slugName)
                addCategory(slugName)
            }
            val index = wrappers.indexOfFirst { (it.data as? Role)?.slugName == slugName }
            if (index != -1) {
                notifyItemChanged(index)
            }
        }
    }
    /**
     * Selects each shown player whose role matches slug, or every shown player for "all". Already
     * selected players are skipped, so ids stay unique. Each newly selected player goes through
     * onPlayerAdded, so checking one role group can in turn check "all" once every player is in.
     */
    private fun addCategory(slug: String) {
        wrappers.forEachIndexed { index, wrapper ->
            val data = wrapper.data
            if (data is Player && (data.realRole.slugName == slug || slug == "all") &&
                !selectedProfileIds.contains(data.profileId)) {
                selectedProfileIds.add(data.profileId)
                onPlayerAdded(data)
                notifyItemChanged(index)
            }
        }
    }
    private fun onPlayerAdded(data: Player) {
        val slugName = data.realRole.slugName
        if (!selectedCategoriesSlug.contains(slugName)) {
            // The role category becomes selected once all of its players are selected
            val categoryRolePlayersSize = players.count { it.realRole.slugName == slugName }
            val selectedRolePlayersSize = players.count {
                it.realRole.slugName == slugName &&
                        selectedProfileIds.contains(it.profileId)
            }
            if (categoryRolePlayersSize == selectedRolePlayersSize) {
                selectedCategoriesSlug.add(slugName)
                val index = wrappers.indexOfFirst { (it.data as? Role)?.slugName == slugName }
                if (index != -1) {
                    notifyItemChanged(index)
                }
            }
        }
        // "all" becomes checked when the number of selected ids reaches the total player count.
        // The comparison holds because ids are only added after a contains check, so no duplicate
        // can inflate the count.
        if (!selectedCategoriesSlug.contains("all")) {
            if (selectedProfileIds.size == players.size) {
                selectedCategoriesSlug.add("all")
                val index = wrappers.indexOfFirst { (it.data as? Role)?.slugName == "all" }
                if (index != -1) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Ids of selected players, read from outside the adapter; every add is guarded by a contains
     * check, so each id appears at most once.
     */
    val selectedProfileIds = mutableListOf<Int>()
    /**
     * Text typed in the title field, kept current by the TextWatcher set in onCreateViewHolder.
     */
    var title = ""

    /**
     * Toggles one player from its checkbox and then refreshes that player's row; the add/remove
     * helpers refresh any group rows whose state changes.
     */
    private fun onPlayerClick(data: Player) {
        if (selectedProfileIds.contains(data.profileId)) {
            selectedProfileIds.remove(data.profileId)
            onPlayerRemoved(data)
        } else {
            selectedProfileIds.add(data.profileId)
            onPlayerAdded(data)
        }
        val index = wrappers.indexOfFirst { (it.data as? Player)?.profileId == data.profileId }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }
    /**
     * Once any single player is removed, neither its role group nor "all" can stay complete, so
     * both are unchecked and their rows redrawn when shown.
     */
    private fun onPlayerRemoved(data: Player) {
        val slugName = data.realRole.slugName
        if (selectedCategoriesSlug.contains(slugName)) {
            selectedCategoriesSlug.remove(slugName)
            val index = wrappers.indexOfFirst { (it.data as? Role)?.slugName == slugName }
            if (index != -1) {
                notifyItemChanged(index)
            }
        }
        if (selectedCategoriesSlug.contains("all")) {
            selectedCategoriesSlug.remove("all")
            val index = wrappers.indexOfFirst { (it.data as? Role)?.slugName == "all" }
            if (index != -1) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Mirror of addCategory: deselects each shown, selected player of the role, or every one for
     * "all", and runs onPlayerRemoved for each. That unchecks "all" as well when a single role
     * group is cleared.
     */
    private fun removeCategory(slug: String) {
        wrappers.forEachIndexed { index, wrapper ->
            val data = wrapper.data
            if (data is Player && (data.realRole.slugName == slug || slug == "all") &&
                selectedProfileIds.contains(data.profileId)) {
                selectedProfileIds.remove(data.profileId)
                onPlayerRemoved(data)
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Only appends to the source list; the rows stay unchanged until query runs.
     */
    fun addPlayers(players: List<Player>) {
        this.players.addAll(players)
    }

    override fun getItemCount() = wrappers.size

    override fun getItemViewType(position: Int) = wrappers[position].type

    /**
     * Views take their checked state from the selection lists on every bind, so notifyItemChanged
     * alone is enough to update a checkbox.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ThreadParticipantHeaderViewHolder -> {
                val data = wrappers[position].data
                if (data is String) {
                    holder.itemView.findViewById<TextView>(R.id.tv_title).text = data
                }
            }
            is ThreadParticipantSelectionViewHolder -> {
                val data = wrappers[position].data
                if (data is Role) {
                    holder.bind(data, selectedCategoriesSlug.contains(data.slugName), categoryClickListener)
                }
            }
            is ThreadParticipantPlayerViewHolder -> {
                val binding = holder.binding
                val data = wrappers[position].data
                if (data is Player) {
                    if (binding.player != data) {
                        binding.player = data
                    }
                    binding.isChecked = selectedProfileIds.contains(data.profileId)
                    // A new listener is set on every bind, capturing this row's player, so a
                    // recycled view acts on the player it currently shows.
                    binding.checkboxClickListener = View.OnClickListener {
                        onPlayerClick(data)
                    }
                }
            }
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            ThreadParticipantType.SELECTION.type -> {
                val view = inflater.inflate(R.layout.item_thread_participant_selection, parent, false)
                ThreadParticipantSelectionViewHolder(view)
            }
            ThreadParticipantType.PLAYER.type -> {
                val binding = ItemThreadParticipantPlayerBinding.inflate(inflater, parent, false)
                ThreadParticipantPlayerViewHolder(binding)
            }
            ThreadParticipantType.EMPTY_MODE.type -> {
                val view = inflater.inflate(R.layout.item_search_empty_mode, parent, false)
                ThreadParticipantEmptyModeViewHolder(view)
            }
            ThreadParticipantType.TITLE.type -> {
                val view = inflater.inflate(R.layout.item_thread_participant_title, parent, false)
                val viewHolder = ThreadParticipantTitleViewHolder(view)
                // Each edit is written into title, so the adapter holds the typed text without
                // reading it back from the view.
                viewHolder.etTitle.addTextChangedListener(object :TextWatcher{
                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int, after: Int
                    ) = Unit

                    override fun onTextChanged(
                        s: CharSequence?, start: Int, before: Int, count: Int
                    ) {
                        title = s.toString()
                    }

                    override fun afterTextChanged(s: Editable?) = Unit

                })
                viewHolder
            }
            else -> {
                // HEADER and any unknown view type get the section header layout.
                val view = inflater.inflate(R.layout.item_section_header, parent, false)
                ThreadParticipantHeaderViewHolder(view)
            }
        }
        return viewHolder
    }

    /**
     * A null or empty value shows every player along with the group rows. Otherwise the adapter
     * keeps the players whose fullName contains value, comparing both strings after deAccent and
     * ignoring case, and shows them without group rows.
     */
    fun query(value: String?) {
        if (value.orEmpty().isEmpty()) {
            populate(players, false)
        } else {
            val filteredPlayers = mutableListOf<Player>()
            for (player in players) {
                if (player.profile.fullName.deAccent().orEmpty().contains(value.orEmpty().deAccent(), true)) {
                    filteredPlayers.add(player)
                }
            }
            populate(filteredPlayers, true)
        }
    }

    /**
     * Rebuilds every row from scratch. With no players, a single empty row is shown. Otherwise the
     * order is: the title header and field unless isEdition; then, unless isSearch, the groups
     * header, "all" and one row per role present among the players; then a member-count header and
     * one row per player.
     */
    private fun populate(players: List<Player>, isSearch: Boolean) {
        wrappers.clear()
        if (players.isEmpty()) {
            wrappers.add(ThreadParticipantWrapper(ThreadParticipantType.EMPTY_MODE.type))
        } else {
            if (!isEdition) {
                wrappers.add(
                    ThreadParticipantWrapper(
                        ThreadParticipantType.HEADER.type,
                        context.getString(R.string.thread_title)
                    )
                )
                wrappers.add(ThreadParticipantWrapper(ThreadParticipantType.TITLE.type))
            }
            if (!isSearch) {
                wrappers.add(
                    ThreadParticipantWrapper(
                        ThreadParticipantType.HEADER.type,
                        context.getString(R.string.label_groups)
                    )
                )
                wrappers.add(
                    ThreadParticipantWrapper(
                        ThreadParticipantType.SELECTION.type,
                        Role(
                            "all",
                            context.getString(R.string.label_all_team)
                        )
                    )
                )
                // A role row is added only if at least one listed player has that role, in the
                // fixed order coach, player coach, player, casual player, friend. Each label has a
                // feminine variant chosen through UserDataManager.currentTeamIsFemaleTeam.
                if (players.any { it.realRole.slugName == "role_coach" }) {
                    wrappers.add(
                        ThreadParticipantWrapper(
                            ThreadParticipantType.SELECTION.type,
                            Role(
                                "role_coach",
                                context.getString(
                                    if (UserDataManager.currentTeamIsFemaleTeam())
                                        R.string.label_all_coach_f
                                    else R.string.label_all_coach
                                )
                            )
                        )
                    )
                }
                if (players.any { it.realRole.slugName == "role_player_coach" }) {
                    wrappers.add(
                        ThreadParticipantWrapper(
                            ThreadParticipantType.SELECTION.type,
                            Role(
                                "role_player_coach",
                                context.getString(
                                    if (UserDataManager.currentTeamIsFemaleTeam())
                                        R.string.label_all_player_coach_f
                                    else R.string.label_all_player_coach
                                )
                            )
                        )
                    )
                }
                if (players.any { it.realRole.slugName == "role_player" }) {
                    wrappers.add(
                        ThreadParticipantWrapper(
                            ThreadParticipantType.SELECTION.type,
                            Role(
                                "role_player",
                                context.getString(
                                    if (UserDataManager.currentTeamIsFemaleTeam())
                                        R.string.label_all_player_f
                                    else R.string.label_all_player
                                )
                            )
                        )
                    )
                }
                if (players.any { it.realRole.slugName == "role_casual_player" }) {
                    wrappers.add(
                        ThreadParticipantWrapper(
                            ThreadParticipantType.SELECTION.type,
                            Role(
                                "role_casual_player",
                                context.getString(
                                    if (UserDataManager.currentTeamIsFemaleTeam())
                                        R.string.label_all_occasional_player_f
                                    else R.string.label_all_occasional_player
                                )
                            )
                        )
                    )
                }
                if (players.any { it.realRole.slugName == "role_friend" }) {
                    wrappers.add(
                        ThreadParticipantWrapper(
                            ThreadParticipantType.SELECTION.type,
                            Role(
                                "role_friend",
                                context.getString(
                                    if (UserDataManager.currentTeamIsFemaleTeam())
                                        R.string.label_all_friend_f
                                    else R.string.label_all_friend
                                )
                            )
                        )
                    )
                }
            }
            // players.size both picks the plural form and fills the format argument, so 5 players
            // yield the "other" form with 5 in the text.
            wrappers.add(
                ThreadParticipantWrapper(
                    ThreadParticipantType.HEADER.type,
                    context.resources.getQuantityString(R.plurals.label_members, players.size, players.size)
                )
            )
            for (player in players) {
                wrappers.add(ThreadParticipantWrapper(ThreadParticipantType.PLAYER.type, player))
            }
        }
        // The whole list has been replaced, so a full refresh is used rather than per-item
        // notifications.
        notifyDataSetChanged()
    }
}
