/*
 * Shows a championship's per-player statistics as a table: a row of stat-group chips, a
 * horizontally scrolling header and a vertical list of player rows. When the view is created it
 * requests the "all" stat, whose groups fill the chip row. Each chip tap goes through displayStat,
 * which either redraws from a cached response in `responses` or fetches a new one through
 * launchRequest. The header and the main list scroll sideways together through onScrolled and
 * headerScrollListener. championshipId must be set before the view is created, because each
 * request reads it.
 */
package com.calsator.ui.features.stats.championship.stats.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.R
import com.calsator.data.remote.dtos.responses.SeasonPlayerStatsContainer
import com.calsator.data.remote.dtos.responses.SeasonPlayerStatsResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Label
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.features.stats.player.PlayerStatsGroupAdapter
import com.calsator.ui.features.stats.player.PlayerStatsHeaderAdapter
import com.calsator.ui.features.stats.player.PlayersStatsMainAdapter

class ChampionshipPlayerStatsFragment : Fragment() {
    /**
     * Sent to the API as a string, so the default 0 is requested as "0".
     */
    var championshipId: Int = 0

    /**
     * Cache of fetched responses keyed by stat slug; it is only appended to, and firstOrNull
     * returns the earliest entry if a slug is added twice.
     */
    private val responses = arrayListOf<Pair<String, SeasonPlayerStatsResponse>>()

    private lateinit var headerScrollListener: RecyclerView.OnScrollListener
    private lateinit var loader: View
    private lateinit var contentContainer: View
    private lateinit var emptyContainer: View
    private lateinit var groupRecyclerView: RecyclerView
    private lateinit var headerRecyclerView: RecyclerView
    private lateinit var mainRecyclerView: RecyclerView
    /**
     * A chip tap passes the label's slug, which is the same key used for the cache and the
     * request.
     */
    private val groupAdapter = PlayerStatsGroupAdapter(R.drawable.ic_round_arrow_right_white) { label: Label ->
        displayStat(label.slug)
    }
    private val headerAdapter = PlayerStatsHeaderAdapter()
    /**
     * The adapter reports the main list's horizontal dx here, and onScrolled applies it to the
     * header.
     */
    private val mainAdapter = PlayersStatsMainAdapter(::onScrolled)

    // Mirrors the main list's horizontal scroll onto the header without re-triggering the header listener
    private fun onScrolled(dx: Int) {
        headerRecyclerView.removeOnScrollListener(headerScrollListener)
        headerRecyclerView.scrollBy(dx, 0)
        headerRecyclerView.addOnScrollListener(headerScrollListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_championship_player_stats, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentContainer = view.findViewById(R.id.playerStatsFragment_container_content)
        emptyContainer = view.findViewById(R.id.playerStatsFragment_container_empty)
        loader = view.findViewById(R.id.playerStatsFragment_loader)

        // The gender check runs once per view creation, so a team change only takes effect when
        // the view is rebuilt.
        view.findViewById<TextView>(R.id.playerStatsFragment_text_goal).setText(
            if (UserDataManager.currentTeamIsFemaleTeam()) R.string.goal_female else R.string.goal)
        view.findViewById<TextView>(R.id.playerStatsFragment_text_yellow_card).setText(
            if (UserDataManager.currentTeamIsFemaleTeam()) R.string.yellow_card_female else R.string.yellow_card_male)

        // This listener removes itself while it forwards dx to mainAdapter, so any header scroll
        // caused during that call does not feed back into it.
        headerScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                headerRecyclerView.removeOnScrollListener(headerScrollListener)
                mainAdapter.onScrolled(dx)
                headerRecyclerView.addOnScrollListener(headerScrollListener)
            }
        }

        groupRecyclerView = view.findViewById<RecyclerView>(R.id.playerStatsFragment_recycler_view_group).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = groupAdapter
        }
        headerRecyclerView = view.findViewById<RecyclerView>(R.id.playerStatsFragment_recycler_view_header).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = headerAdapter
            // Only the header gets a scroll listener; the main list's sideways scroll reaches the
            // fragment through the adapter callback instead.
            addOnScrollListener(headerScrollListener)
        }
        mainRecyclerView = view.findViewById<RecyclerView>(R.id.playerStatsFragment_recycler_view_main).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = mainAdapter
        }

        // "all" is the only slug whose response fills the chip row.
        launchRequest("all")
    }

    private fun displayStat(stat: String) {
        // For example, the first tap on "goals" misses the cache and triggers a fetch; after
        // success, the recursive call with "goals" finds the entry and draws it.
        val response = responses.firstOrNull { it.first == stat }
        if (response == null) {
            launchRequest(stat)
        } else {
            // Resets both axes so a newly chosen stat starts at its first column and first row.
            mainAdapter.horizontalScrollview?.scrollTo(0, 0)
            headerRecyclerView.scrollToPosition(0)
            mainRecyclerView.scrollToPosition(0)
            headerAdapter.populate(response.second.headers)
            mainAdapter.populate(SeasonPlayerStatsContainer(response.second, "", ""))
            emptyContainer.setGone()
            contentContainer.setVisible()
        }
    }

    /**
     * Content stays hidden until the callback decides between content and the empty state.
     */
    private fun launchRequest(stat: String) {
        loader.setVisible()
        contentContainer.setGone()
        fetchData(
            request = {
                NetworkManager.statsAPI.getSpecificPlayerStats(
                    championshipId = championshipId.toString(),
                    stat = stat
                )
            }
        ) { result ->
            loader.setGone()
            result.onSuccess { response ->
                if (response.headers.isEmpty()) {
                    emptyContainer.setVisible()
                } else {
                    response.groups?.let {
                        if (stat == "all") {
                            groupAdapter.populate(it)
                            groupRecyclerView.setVisible()
                        }
                    }
                    // The response must be cached before displayStat runs; otherwise the lookup
                    // would miss and launch the same request again.
                    responses.add(Pair(stat, response))
                    displayStat(stat)
                    contentContainer.setVisible()
                }
            }
            result.onFailure {
                // After an earlier success the previous table is shown again; with nothing cached,
                // the empty state is shown.
                if (responses.isEmpty()) emptyContainer.setVisible() else contentContainer.setVisible()
            }
        }
    }
}
