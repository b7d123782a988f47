/*
 * Shows a championship's player statistics as a table whose column headers and rows scroll
 * horizontally together, with a row of group chips that picks which stat is shown. Each stat's
 * response is fetched once and cached in responses; displayStat reads the cache and falls back to
 * launchRequest on a miss. After a successful fetch, launchRequest caches the response and calls
 * displayStat again. The first request, for "all", is sent from onViewCreated, which must have
 * bound every view before then.
 */
package com.calsator.android.stats.championship.stats.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.SeasonPlayerStatsContainer
import com.calsator.android.data.ws.response.SeasonPlayerStatsResponse
import com.calsator.android.manager.UserDataManager
import com.calsator.android.stats.player.PlayerStatsGroupAdapter
import com.calsator.android.stats.player.PlayerStatsHeaderAdapter
import com.calsator.android.stats.player.PlayersStatsMainAdapter
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChampionshipPlayerStatsFragment : Fragment() {

    /**
     * Must be set before the view is created, because onViewCreated sends the first request with
     * it; left at 0, the request is sent for "0".
     */
    var championshipId: Int = 0

    private lateinit var headerRecyclerView: RecyclerView
    internal lateinit var groupRecyclerView: RecyclerView
    private lateinit var mainRecyclerView: RecyclerView
    internal lateinit var contentContainer: View
    internal lateinit var loader: View
    internal lateinit var emptyContainer: View
    /**
     * Created in onViewCreated; mainAdapter's callback also uses it, so that callback must not
     * fire before then.
     */
    private lateinit var headerScrollListener: RecyclerView.OnScrollListener
    /**
     * A tap on a group chip shows that stat at once if it is cached, otherwise it fetches it
     * first.
     */
    internal val groupAdapter = PlayerStatsGroupAdapter(R.color.very_light_grey) {
        displayStat(it.slug)
    }
    private val headerAdapter = PlayerStatsHeaderAdapter()

    /**
     * When the rows scroll horizontally by scrollX, the header is moved by the same amount. Its
     * listener is detached during scrollBy so that this scroll is not sent back to mainAdapter and
     * does not loop.
     */
    private val mainAdapter = PlayersStatsMainAdapter { scrollX ->
        headerRecyclerView.removeOnScrollListener(headerScrollListener)
        headerRecyclerView.scrollBy(scrollX, 0)
        headerRecyclerView.addOnScrollListener(headerScrollListener)
    }

    /**
     * Stat slug paired with its response, searched linearly and never cleared. Two overlapping
     * requests for the same slug both append, and firstOrNull then uses the earlier entry.
     */
    internal val responses = mutableListOf<Pair<String, SeasonPlayerStatsResponse>>()

    internal fun displayStat(stat: String) {
        val response = responses.firstOrNull { it.first == stat }
        if (response == null) {
            launchRequest(stat)
            return
        }
        // Scrolls the rows' horizontal view, if it exists yet, and both lists back to the start,
        // so a new stat's columns line up with their headers.
        mainAdapter.horizontalScrollview?.scrollTo(0, 0)
        headerRecyclerView.scrollToPosition(0)
        mainRecyclerView.scrollToPosition(0)
        headerAdapter.populate(response.second.headers)
        mainAdapter.populate(SeasonPlayerStatsContainer(response.second, "", ""))
        emptyContainer.setGone()
        contentContainer.setVisible()
    }

    private fun launchRequest(stat: String) {
        loader.setVisible()
        contentContainer.setGone()
        val call = NetworkManager.statsAPI.getSpecificPlayerStats(championshipId = championshipId.toString(), stat = stat)
        // Captured before enqueue so both callbacks can report errors with the request URL and
        // context.
        val context = loader.context
        val url = call.request().url.toString()
        call.enqueue(object : Callback<SeasonPlayerStatsResponse> {
            override fun onResponse(call: Call<SeasonPlayerStatsResponse>, response: Response<SeasonPlayerStatsResponse>) {
                // Only a 2xx response with a non-null body takes the data path; anything else
                // falls through to the error handling below.
                if (response.isSuccessful) {
                    val incomingData = response.body()
                    if (incomingData != null) {
                        loader.setGone()
                        // A stat with no headers shows the empty state and is not cached, so
                        // choosing it again sends a new request.
                        if (incomingData.headers.isEmpty()) {
                            emptyContainer.setVisible()
                        } else {
                            // Group chips come only from the "all" response; if its groups are
                            // null, the chip row is not made visible here.
                            if (stat == "all") {
                                incomingData.groups?.let { groups ->
                                    groupAdapter.populate(groups)
                                    groupRecyclerView.setVisible()
                                }
                            }
                            // Cached before displayStat, so that call finds the entry and
                            // populates the table instead of requesting again.
                            responses.add(Pair(stat, incomingData))
                            displayStat(stat)
                            contentContainer.setVisible()
                        }
                        return
                    }
                }
                WsErrorHandler.handleError(url, response, null, context)
                loader.setGone()
                // On error, a stat that was loaded earlier stays on screen; only when nothing has
                // loaded yet is the empty state shown.
                if (responses.isEmpty()) emptyContainer.setVisible() else contentContainer.setVisible()
            }

            override fun onFailure(call: Call<SeasonPlayerStatsResponse>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                loader.setGone()
                if (responses.isEmpty()) emptyContainer.setVisible() else contentContainer.setVisible()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_championship_player_stats, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentContainer = view.findViewById(R.id.content_container)
        emptyContainer = view.findViewById(R.id.content_empty)
        loader = view.findViewById(R.id.loader)
        // The empty-state title uses a separate string when the current team is a female team.
        val titleRes = if (UserDataManager.currentTeamIsFemaleTeam()) {
            R.string.title_player_stats_f
        } else {
            R.string.title_player_stats
        }
        view.findViewById<TextView>(R.id.tv_empty_title).setText(titleRes)
        // Forwards horizontal header scrolls to mainAdapter so the rows follow. The listener
        // detaches itself meanwhile, so a header scroll coming back through mainAdapter's callback
        // cannot re-enter it.
        headerScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                headerRecyclerView.removeOnScrollListener(headerScrollListener)
                mainAdapter.onScrolled(dx)
                headerRecyclerView.addOnScrollListener(headerScrollListener)
            }
        }
        groupRecyclerView = view.findViewById<RecyclerView>(R.id.group_recycler_view).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = groupAdapter
        }
        headerRecyclerView = view.findViewById<RecyclerView>(R.id.header_recycler_view).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = headerAdapter
            addOnScrollListener(headerScrollListener)
        }
        mainRecyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mainAdapter
        }
        // The initial "all" request fills both the group chips and the first table.
        launchRequest("all")
    }
}
