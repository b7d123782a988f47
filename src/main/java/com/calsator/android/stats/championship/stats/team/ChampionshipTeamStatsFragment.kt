/*
 * Shows a championship's team statistics. onViewCreated attaches a vertical list to a
 * TeamStatsAdapter, looks up the loader, error and empty views, and starts a request.
 * launchRequest enqueues the stats call with a TeamStatsCallback, which later reads this
 * fragment's loader, tvError, emptyContainer and statsAdapter to show the result. Those views must
 * therefore be assigned before any request is sent.
 */
package com.calsator.android.stats.championship.stats.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.stats.team.TeamStatsAdapter
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class ChampionshipTeamStatsFragment : Fragment() {

  val statsAdapter = TeamStatsAdapter()
  /**
   * Must be set before onViewCreated, which sends the first request with it; otherwise 0 is sent.
   */
  var championshipId: Int = 0
  lateinit var loader: View
  lateinit var tvError: View
  lateinit var emptyContainer: View
  private lateinit var recyclerView: RecyclerView

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.fragment_championship_team_stats, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).apply {
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
      adapter = statsAdapter
    }

    tvError = view.findViewById<View>(R.id.tv_error).apply {
      // Tapping the error view sends the request again.
      setOnClickListener {
        launchRequest()
      }
    }
    emptyContainer = view.findViewById(R.id.content_empty)
    loader = view.findViewById(R.id.loader)

    launchRequest()
  }

  private fun launchRequest() {
    loader.setVisible()
    tvError.setGone()
    val call =
      NetworkManager.statsAPI.getTeamStats(championshipId = championshipId.toString())
    val context = loader.context
    // The URL is passed to the callback so that a failure can be reported against it.
    val requestUrl = call.request().url.toString()
    call.enqueue(TeamStatsCallback(true, requestUrl, null, context, this, this))
  }
}
