/*
 * Shows a player stats table for the team's current season category, one stat group at a time.
 * onCreate wires three lists: a horizontal group picker, a horizontal header row and a vertical
 * table, and keeps the header and table scrolled together. loadSeasonCategory finds the season,
 * then launchRequest("all") fetches the first table and the group list. Picking a group goes
 * through displayStat, which serves cached replies from responses and fetches the rest. showState
 * keeps one of the loader, table, empty and error panes visible.
 */
package com.calsator.android.stats.player

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.SeasonPlayerStatsContainer
import com.calsator.android.data.ws.response.SeasonPlayerStatsResponse
import com.calsator.android.databinding.ActivityPlayerStatsBinding
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.stats.loadCurrentSeasonCategory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Player stats of the current season category, one stat group at a time (premium: the team home
 * only opens it for premium teams). Same table as the championship player stats tab.
 */
class PlayerStatsActivity : TeamEndActivity() {

    private lateinit var binding: ActivityPlayerStatsBinding
    /**
     * Assigned in onCreate; the mainAdapter callback reads it, so that callback must not run
     * before onCreate.
     */
    private lateinit var headerScrollListener: RecyclerView.OnScrollListener
    /**
     * The season category id as text, set once the category loads; every stats request sends it as
     * championshipId.
     */
    private var seasonId = ""

    /**
     * Tapping a group shows its stat slug, either from the cache or through a new request.
     */
    private val groupAdapter = PlayerStatsGroupAdapter(R.color.very_light_grey) { displayStat(it.slug) }
    private val headerAdapter = PlayerStatsHeaderAdapter()
    /**
     * Mirrors horizontal scrolling of the table rows onto the header by the same amount. The
     * header listener is detached during scrollBy, so this scroll is not forwarded back to
     * mainAdapter and does not loop.
     */
    private val mainAdapter = PlayersStatsMainAdapter { scrollX ->
        binding.headerRecyclerView.removeOnScrollListener(headerScrollListener)
        binding.headerRecyclerView.scrollBy(scrollX, 0)
        binding.headerRecyclerView.addOnScrollListener(headerScrollListener)
    }

    /** Fetched responses by stat slug. */
    private val responses = mutableListOf<Pair<String, SeasonPlayerStatsResponse>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player_stats)
        NavigationManager.setupToolbar(this, binding.toolbar)
        val isFemaleTeam = UserDataManager.currentTeamIsFemaleTeam()
        binding.isFemaleTeam = isFemaleTeam
        setTitle(if (isFemaleTeam) R.string.title_player_stats_f else R.string.title_player_stats)
        // Forwards a header scroll of dx to the table. The listener removes itself meanwhile, so
        // if the forward leads back to scrolling the header, the listener is not re-entered.
        headerScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                binding.headerRecyclerView.removeOnScrollListener(headerScrollListener)
                mainAdapter.onScrolled(dx)
                binding.headerRecyclerView.addOnScrollListener(headerScrollListener)
            }
        }
        binding.groupRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.groupRecyclerView.adapter = groupAdapter
        binding.headerRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.headerRecyclerView.adapter = headerAdapter
        binding.headerRecyclerView.addOnScrollListener(headerScrollListener)
        binding.mainRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.mainRecyclerView.adapter = mainAdapter
        // Hidden until the "all" reply brings groups.
        binding.groupStatsVisibility = View.GONE
        loadSeasonCategory()
    }

    /**
     * All flags default to false, so each call shows exactly the panes passed as true, usually
     * one, and hides the rest.
     */
    private fun showState(loader: Boolean = false, stats: Boolean = false, empty: Boolean = false, error: Boolean = false) {
        binding.loaderVisibility = if (loader) View.VISIBLE else View.GONE
        binding.statsVisibility = if (stats) View.VISIBLE else View.GONE
        binding.emptyModeVisibility = if (empty) View.VISIBLE else View.GONE
        binding.errorVisibility = if (error) View.VISIBLE else View.GONE
    }

    private fun loadSeasonCategory() {
        showState(loader = true)
        // Categories unfit for player stats are excluded. A null category means none remained and
        // the empty state is shown, while a failed load shows the error state.
        loadCurrentSeasonCategory(this, { !it.notFitForPlayerStats() }, { showState(error = true) }) { category ->
            if (category == null) {
                showState(empty = true)
            } else {
                seasonId = category.id.toString()
                // "all" is fetched first because only its reply fills the group picker.
                launchRequest("all")
            }
        }
    }

    private fun displayStat(stat: String) {
        // A cached reply is shown at once. Otherwise launchRequest fetches it and, on success,
        // calls displayStat again, which then finds it in the cache.
        val response = responses.firstOrNull { it.first == stat } ?: return launchRequest(stat)
        showState(stats = true)
        // Resets the header and the table to the top-left, so a new table does not open at the
        // previous scroll offset.
        mainAdapter.horizontalScrollview?.scrollTo(0, 0)
        binding.headerRecyclerView.scrollToPosition(0)
        binding.mainRecyclerView.scrollToPosition(0)
        headerAdapter.populate(response.second.headers)
        mainAdapter.populate(SeasonPlayerStatsContainer(response.second, seasonId, stat))
    }

    private fun launchRequest(stat: String) {
        showState(loader = true)
        val call = NetworkManager.statsAPI.getSpecificPlayerStats(championshipId = seasonId, stat = stat)
        val url = call.request().url.toString()
        call.enqueue(object : Callback<SeasonPlayerStatsResponse> {
            override fun onResponse(call: Call<SeasonPlayerStatsResponse>, response: Response<SeasonPlayerStatsResponse>) {
                val incomingData = response.body()
                if (!response.isSuccessful || incomingData == null) {
                    WsErrorHandler.handleError(url, response, null, this@PlayerStatsActivity)
                    showState(error = true)
                } else if (incomingData.headers.isEmpty()) {
                    showState(empty = true)
                } else {
                    // Only the "all" reply fills the group picker; if it has no groups, the picker
                    // stays hidden.
                    if (stat == "all") {
                        incomingData.groups?.let { groups ->
                            groupAdapter.populate(groups)
                            binding.groupStatsVisibility = View.VISIBLE
                        }
                    }
                    // Cached before displayStat so that call finds the reply instead of requesting
                    // it again.
                    responses.add(Pair(stat, incomingData))
                    showState(stats = true)
                    displayStat(stat)
                }
            }

            override fun onFailure(call: Call<SeasonPlayerStatsResponse>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                showState(error = true)
            }
        })
    }
}
