/*
 * Shows a team's statistics for the current season category. onCreate wires the list to a
 * TeamStatsAdapter, then loadSeasonCategory picks a category and loadStats fetches its stats
 * asynchronously. showState switches between the loader, content, empty and error panels. A failed
 * category lookup shows the error panel, and a missing category shows the empty panel.
 */
package com.calsator.android.stats.team

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.SeasonCategory
import com.calsator.android.data.ws.response.TeamStatsResponse
import com.calsator.android.databinding.ActivityTeamStatsBinding
import com.calsator.android.manager.NavigationManager
import com.calsator.android.stats.loadCurrentSeasonCategory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Team stats of the current season category (premium: the team home only opens it for premium
 * teams).
 */
class TeamStatsActivity : TeamEndActivity() {

    private lateinit var binding: ActivityTeamStatsBinding
    private val statsAdapter = TeamStatsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_team_stats)
        NavigationManager.setupToolbar(this, binding.toolbar)
        setTitle(R.string.title_team_stats)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = statsAdapter
        loadSeasonCategory()
    }

    /**
     * Every flag defaults to false, so a call shows only the panels it names and hides the rest; a
     * call with no arguments hides all four.
     */
    private fun showState(loader: Boolean = false, content: Boolean = false, empty: Boolean = false, error: Boolean = false) {
        binding.loaderVisibility = if (loader) View.VISIBLE else View.GONE
        binding.contentVisibility = if (content) View.VISIBLE else View.GONE
        binding.emptyModeVisibility = if (empty) View.VISIBLE else View.GONE
        binding.errorVisibility = if (error) View.VISIBLE else View.GONE
    }

    private fun loadSeasonCategory() {
        showState(loader = true)
        // Passes a test that is true only when notFitForTeamStats() is false, then an error
        // callback, then a result callback that receives the category or null.
        loadCurrentSeasonCategory(this, { !it.notFitForTeamStats() }, { showState(error = true) }) { category ->
            if (category == null) showState(empty = true) else loadStats(category)
        }
    }

    private fun loadStats(category: SeasonCategory) {
        val call = NetworkManager.statsAPI.getTeamStats(championshipId = category.id.toString())
        // The URL is read before enqueue so both callbacks can hand it to the error handler.
        val url = call.request().url.toString()
        call.enqueue(object : Callback<TeamStatsResponse> {
            override fun onResponse(call: Call<TeamStatsResponse>, response: Response<TeamStatsResponse>) {
                val model = response.body()
                // A failed HTTP status and a missing body are both treated as errors.
                if (!response.isSuccessful || model == null) {
                    WsErrorHandler.handleError(url, response, null, this@TeamStatsActivity)
                    showState(error = true)
                } else if (model.data.numEvents == 0) {
                    showState(empty = true)
                } else {
                    // The season and the name passed to the adapter both come from the chosen
                    // category.
                    statsAdapter.populate(model, category, category.season, category.name)
                    showState(content = true)
                }
            }

            override fun onFailure(call: Call<TeamStatsResponse>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                showState(error = true)
            }
        })
    }
}
