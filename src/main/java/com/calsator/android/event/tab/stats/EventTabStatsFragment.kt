/*
 * Shows a player stats table for an event, made of a horizontally scrolling header of categories,
 * a fixed column of player names and a grid of values inside a horizontal scroll view. updateEvent
 * binds the event to the view model and to the action widgets, and when asked to reload it starts
 * the loader and enqueues the stats request. The callback then calls bind, which fills the three
 * adapters. The header RecyclerView and the scroll view are kept in step by two listeners, each
 * detaching the other's hook while it scrolls the other side, so one drag is not echoed back.
 * onCreateView must run before updateEvent or bind, since binding and statsViewModel are lateinit.
 */
package com.calsator.android.event.tab.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.Label
import com.calsator.android.data.ws.model.Stat
import com.calsator.android.data.ws.response.PlayerStatsResponse
import com.calsator.android.databinding.FragmentTabEventStatsBinding
import com.calsator.android.event.FlatEvent
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.widget.ListanableHorizontalScrollview
import retrofit2.Call

class EventTabStatsFragment : Fragment() {

    private lateinit var binding: FragmentTabEventStatsBinding
    internal lateinit var statsViewModel: EventTabStatsViewModel

    private val headerAdapter = EventStatsHeaderAdapter()
    private val nameAdapter = EventStatsNameAdapter()
    private val valuesAdapter = EventStatsValuesAdapter()

    private lateinit var headerScrollListener: RecyclerView.OnScrollListener
    /**
     * Last horizontal offset of the scroll view recorded by either listener; -1 means none has
     * been recorded yet.
     */
    private var lastScrolledPosition = -1
    private val scrollListener = object : ListanableHorizontalScrollview.OnScrollChangedListener {

        override fun onScrollChanged(scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {
            // Skips an event at the offset already recorded, for example one the header listener
            // has just applied.
            if (lastScrolledPosition == -1 || lastScrolledPosition != scrollX) {
                // The header listener is detached while the header moves by the delta, so it does
                // not push the same dx back into the scroll view. For example, scrollX 120 and
                // oldX 100 scroll the header by 20.
                binding.headerRecyclerView.removeOnScrollListener(headerScrollListener)
                binding.headerRecyclerView.scrollBy(scrollX - oldX, 0)
                binding.headerRecyclerView.addOnScrollListener(headerScrollListener)
                lastScrolledPosition = scrollX
            }
        }
    }

    private fun setUpRecyclerViews() {

        // Mirror of scrollListener: the header's dx is applied to the scroll view with both hooks
        // removed, and the resulting scrollX is stored so that a later event at that offset is
        // ignored.
        headerScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                binding.headerRecyclerView.removeOnScrollListener(headerScrollListener)
                binding.scrollView.scrollListener = null
                binding.scrollView.scrollBy(dx, 0)
                lastScrolledPosition = binding.scrollView.scrollX
                binding.scrollView.scrollListener = scrollListener
                binding.headerRecyclerView.addOnScrollListener(headerScrollListener)
            }
        }

        binding.headerRecyclerView.apply {
            adapter = headerAdapter
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            addOnScrollListener(headerScrollListener)

        }

        binding.scrollView.scrollListener = scrollListener

        binding.recyclerViewName.apply {
            adapter = nameAdapter
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        }

        binding.recyclerViewValues.apply {
            adapter = valuesAdapter
            // Starts with one span; bind resets the span count to the number of stat columns, so
            // each grid row holds one player's values.
            layoutManager = GridLayoutManager(this.context, 1, RecyclerView.VERTICAL, false)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // ViewModelProvider(this) scopes the view model to this fragment rather than to its
        // activity.
        statsViewModel =
            ViewModelProvider(this).get(EventTabStatsViewModel::class.java)

        binding = FragmentTabEventStatsBinding.inflate(inflater, container, false)
        binding.viewModel = statsViewModel
        // Uses the view lifecycle so the LiveData bindings stop when the view is destroyed, even
        // while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.emptyModeButtonClickListener = View.OnClickListener {
            NavigationManager.goTo(binding.root.context, Destination.CHOOSE_OPPONENT)
        }

        setUpRecyclerViews()

        return binding.root
    }
    
    /**
     * With the default shouldReload of false, only the view model and the action widgets are
     * refreshed, and no request is sent.
     */
    fun updateEvent(event: FlatEvent, shouldReload: Boolean = false) {
        statsViewModel.bind(event)
        val actions = event.statActions
        // When statActions is null, the action widgets keep whatever they were last bound to.
        if (actions != null) {
            binding.actionUpdatePlayerRating.bind(actions["update_profile_rating"])
            binding.actionUpdateStatsOpponents.bind(actions["update_event_stats_opponents"])
            binding.actionUpdateStatsPlayers.bind(actions["update_event_stats_players"])
        }
        if (shouldReload) {
            launchRequest()
        }
    }

    private fun launchRequest() {

        statsViewModel.startLoading()

        // The request URL is read only to pass to the callback for error reporting.
        val call: Call<PlayerStatsResponse> = NetworkManager.statsAPI.getEventStats()

        call.enqueue(
            EventTabStatsLaunchCallback(
                handleError = true,
                url = call.request().url.toString(),
                errorMessage = null,
                context = binding.root.context,
                fragment = this,
                fragment1 = this
            )
        )
    }

    /**
     * Called by the callback after a successful response with a body. Entries with slug
     * man_of_event are dropped from the header categories, the column stats and the player values
     * alike.
     */
    internal fun bind(response: PlayerStatsResponse) {

        statsViewModel.bind(response)

        headerAdapter.populate(
            response.categories.filter { it.slug != "man_of_event" }.toList()
        )

        nameAdapter.populate(response.players.asList())

        // headerStats flattens every category's stats in order, and its size becomes the column
        // count. For example, categories with 3 and 2 remaining stats give 5 columns, while no
        // stats still give 1 span.
        val headerStats = mutableListOf<Label>()

        response.categories.forEach { category ->
            headerStats.addAll(
                category.stats
                    .filter { it.slug != "man_of_event" }
                    .toList()
            )
        }

        (binding.recyclerViewValues.layoutManager as GridLayoutManager)
            .setSpanCount(maxOf(1, headerStats.size))

        // Values are flattened player by player, so with 5 columns cell 7 falls in row 1, column
        // 2. This relies on each player having as many remaining stats as headerStats.
        val data = mutableListOf<Stat>()
        response.players.forEach {
            data.addAll(
                it.stats
                    .filter { stat -> stat.slug != "man_of_event" }
                    .toList()
            )
        }

        // Evaluates to -1 when the current profile is not among the players; it is passed to
        // valuesAdapter together with the column count.
        val currentProfileIndex = response.players.indexOfFirst {
            it.profileId == UserDataManager.currentProfileId
        }

        valuesAdapter.populate(data.toList(), currentProfileIndex, headerStats.size)
    }
}
