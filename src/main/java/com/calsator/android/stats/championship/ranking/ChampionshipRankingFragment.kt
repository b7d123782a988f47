/*
 * Shows a championship's team ranking as a horizontally scrolling header row above a vertical
 * list, loaded with one network request per attempt. onViewCreated wires the views and adapters
 * and then calls launchRequest, whose callback switches between the loader, error, empty and
 * content views and hands the data to both adapters through showRanking. The header RecyclerView
 * and the main adapter's horizontal scroll view are kept aligned in both directions. Each side
 * forwards its horizontal delta to the other, and the receiving side's listener is detached while
 * it moves so the forwarded scroll does not bounce back.
 */
package com.calsator.android.stats.championship.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.SeasonTeamRanking
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChampionshipRankingFragment : Fragment() {

    // region IViewModel

    var championshipId: Int = 0

    // endregion

    // region Internal

    private lateinit var headerRecyclerView: RecyclerView
    private lateinit var recyclerView: RecyclerView
    /**
     * Kept in a field so the same instance can be removed and re-added around programmatic scrolls
     * of the header.
     */
    private lateinit var headerScrollListener: RecyclerView.OnScrollListener

    private val headerAdapter = ChampionshipRankingHeaderAdapter()
    /**
     * Receives the main row's horizontal delta. The header listener is taken off during scrollBy
     * so this move is not forwarded back to the main adapter, which would loop. It touches
     * headerRecyclerView, so it works only after onViewCreated has assigned it.
     */
    private val rankingAdapter = ChampionshipRankingMainAdapter { dx: Int ->
        headerRecyclerView.removeOnScrollListener(headerScrollListener)
        headerRecyclerView.scrollBy(dx, 0)
        headerRecyclerView.addOnScrollListener(headerScrollListener)
    }

    // endregion

    // region Views

    lateinit var tvError: View
    lateinit var loader: View
    lateinit var emptyContainer: View

    // endregion

    // region Data

    private fun launchRequest() {
        // Every attempt, including a retry from the error view, starts by showing the loader and
        // hiding any previous error.
        loader.setVisible()
        tvError.setGone()
        val rankingCall = NetworkManager.statsAPI.getRanking(
            championshipId = championshipId,
        )
        // Context and URL are captured up front for the error handlers called from the callbacks.
        val context = loader.context
        val url = rankingCall.request().url.toString()
        rankingCall.enqueue(object : Callback<SeasonTeamRanking> {
            override fun onFailure(call: Call<SeasonTeamRanking>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                loader.setGone()
                tvError.setVisible()
            }

            override fun onResponse(call: Call<SeasonTeamRanking>, response: Response<SeasonTeamRanking>) {
                // Only a 2xx response with a non-null body counts as loaded, and the return skips
                // the error path below. A body that fails isValid shows the empty container
                // instead of the ranking.
                if (response.isSuccessful) {
                    response.body()?.let {
                        loader.setGone()
                        if (it.isValid())
                            showRanking(it)
                        else
                            emptyContainer.setVisible()
                        return
                    }
                }
                // Reached for non-2xx responses and for a successful response with a null body.
                WsErrorHandler.handleError(url, response, null, context)
                loader.setGone()
                tvError.setVisible()
            }
        })
    }

    // endregion

    // region Actions

    fun showRanking(data: SeasonTeamRanking) {
        // The header adapter gets only the headers, while the main adapter builds its rows from
        // the whole ranking.
        headerRecyclerView.setVisible()
        recyclerView.setVisible()
        headerAdapter.populate(data.headers)
        rankingAdapter.populate(data)
    }

    // endregion

    // region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_championship_ranking, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before the header RecyclerView is set up, because its apply block registers
        // this listener.
        headerScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                headerRecyclerView.removeOnScrollListener(headerScrollListener)
                rankingAdapter.onScrolled(dx)
                headerRecyclerView.addOnScrollListener(headerScrollListener)
            }
        }

        headerRecyclerView = view.findViewById<RecyclerView>(R.id.header_recycler_view).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = headerAdapter
            addOnScrollListener(headerScrollListener)
        }

        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = rankingAdapter
        }

        tvError = view.findViewById<View>(R.id.tv_error).apply {
            // Tapping the error view retries the request.
            setOnClickListener {
                launchRequest()
            }
        }
        loader = view.findViewById(R.id.loader)
        emptyContainer = view.findViewById(R.id.content_empty)

        // Called last, since launchRequest uses loader and tvError, which are only assigned above.
        launchRequest()
    }

    // endregion

}
