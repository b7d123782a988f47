package com.calsator.android.core.event.tab.stats

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.cyrillrx.logger.Logger
import com.cyrillrx.serialization.Serializer
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.core.event.ChooseOpponentActivity
import com.calsator.android.core.event.edition.StatPageFragment
import com.calsator.android.model.FlatEvent
import com.calsator.android.model.StatPage
import com.calsator.android.widget.ActionView
import com.calsator.android.ws.WsErrorHandler
import com.calsator.android.ws.model.Action
import com.calsator.android.ws.response.PlayerStatsResponse

import java.util.ArrayList

/**
 * Fragment that loads a team's player stats for one event and shows them as swipeable pages with a
 * row of indicator dots. The load path is refresh or retry, then sendRequest, then bind, then
 * onStopLoading.
 */
class EventTabStatFragment : Fragment(), com.cyrillrx.core.binding.Bindable<PlayerStatsResponse> {

    /**
     * These three action views are shown only when the event's statActions map contains their key;
     * otherwise they are hidden.
     */
    private lateinit var actionUpdateStatOpponent: ActionView
    private lateinit var actionUpdateStatPlayer: ActionView
    private lateinit var actionUpdatePlayerRating: ActionView
    private lateinit var pagerIndicator: LinearLayout
    /**
     * Read from the "team_id" argument and stays 0 when there are no arguments; sendRequest does
     * nothing when it is -1.
     */
    private var teamId = 0
    /**
     * Set from arguments, bindEvent or refresh; sendRequest, bind and updateShutterVisibility
     * dereference it with !!, so it must be set before any of them runs.
     */
    private var event: FlatEvent? = null
    private lateinit var viewPager: ViewPager
    private lateinit var tvEmpty: TextView
    /**
     * Holds the progress view (android.R.id.progress) that is visible while a request is in
     * flight.
     */
    private lateinit var loaded: View
    private lateinit var retryLayout: View
    private lateinit var pagerAdapter: StatPagerAdapter
    /**
     * Kept so that each rebuild of the dots can detach the listener added by the previous rebuild.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The event arrives as a serialized string and is turned back into a FlatEvent here.
        val args = arguments
        if (args != null) {
            teamId = args.getInt("team_id")
            event = Serializer.deserialize(args.getString("event"), FlatEvent::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_tab_event_stats, container, false)

        tvEmpty = view.findViewById(android.R.id.empty)
        retryLayout = view.findViewById(R.id.retry)
        loaded = view.findViewById(android.R.id.progress)

        // The retry view simply reissues the same stats request.
        retryLayout.setOnClickListener { sendRequest() }

        actionUpdateStatOpponent = view.findViewById(R.id.action_update_stats_opponents)
        actionUpdateStatPlayer = view.findViewById(R.id.action_update_stats_players)
        actionUpdatePlayerRating = view.findViewById(R.id.action_update_player_rating)

        viewPager = view.findViewById(R.id.pager)
        pagerIndicator = view.findViewById(R.id.pager_indicator)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses childFragmentManager because the pages are nested fragments. bind and onStopLoading
        // read this lateinit adapter, so they must run after the view is created.
        pagerAdapter = StatPagerAdapter(childFragmentManager)
        viewPager.adapter = pagerAdapter
    }

    /**
     * The pager, progress, empty text and retry views act as a state switch; this state shows only
     * progress.
     */
    override fun onStartLoading() {
        viewPager.visibility = View.GONE
        loaded.visibility = View.VISIBLE
        tvEmpty.visibility = View.GONE
        retryLayout.visibility = View.GONE
    }

    override fun onStopLoading() {
        loaded.visibility = View.GONE
        retryLayout.visibility = View.GONE

        // Shows the pager when there are pages and the empty text otherwise;
        // updateShutterVisibility may then change the empty text into the opponent prompt.
        if (pagerAdapter.count > 0) {
            viewPager.visibility = View.VISIBLE
            tvEmpty.visibility = View.GONE
        } else {
            viewPager.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
        }

        updateShutterVisibility()
    }

    /**
     * Failure shows only the retry view, which the user can tap to reload.
     */
    override fun onRequestFailure() {
        viewPager.visibility = View.GONE
        loaded.visibility = View.GONE
        tvEmpty.visibility = View.GONE
        retryLayout.visibility = View.VISIBLE
    }

    /**
     * Updates the event and the empty text without starting a request.
     */
    fun bindEvent(event: FlatEvent) {
        this.event = event
        updateShutterVisibility()
    }

    fun refresh(event: FlatEvent) {
        this.event = event
        // Loads only when no opponent is required. For example, if mustDefineOpponent() is true,
        // the prompt is shown and no request is sent.
        if (!updateShutterVisibility()) {
            sendRequest()
        }
    }

    /**
     * Sends the request to getEventStats and loads stats.
     */
    fun sendRequest() {
        if (teamId == -1) return
        onStartLoading()

        val api = CalsaTorApp.getApi()
        // The callbacks run asynchronously after the request finishes, so the fragment may no
        // longer be attached; bind checks isAdded for this reason.
        api.getEventStats(teamId, event!!.id).enqueue(object : Callback<PlayerStatsResponse> {
            override fun onResponse(
                call: Call<PlayerStatsResponse>,
                response: Response<PlayerStatsResponse>
            ) {

                if (response.isSuccessful) {
                    // bind runs before onStopLoading so that the adapter count, which decides
                    // pager versus empty text, already reflects the new pages.
                    bind(response.body()!!)
                    onStopLoading()
                } else {
                    WsErrorHandler.handleError(
                        "getEventStats()",
                        response,
                        context
                    )
                    onRequestFailure()
                }
            }

            override fun onFailure(call: Call<PlayerStatsResponse>, t: Throwable) {
                WsErrorHandler.handleRequestFailure("getEventStats()", t)
                onRequestFailure()
            }
        })
    }

    override fun bind(response: PlayerStatsResponse) {
        // Ignores responses that arrive after the fragment has been detached.
        if (!isAdded) return

        val statPageManager = StatPageManager()
        for (player in response.players) {
            // Jersey colours are computed against the current event before the pages are built
            // from the players.
            player.buildJerseyColorForEvent(event)
        }
        statPageManager.build(response.stats, response.players)
        val pages = statPageManager.pages

        // No pages or no stat values: hide the actions, empty the adapter, and show the empty text
        // unless the opponent prompt has taken it over.
        if (pages == null || pages.isEmpty() || !statPageManager.hasStat()) {
            actionUpdateStatOpponent.visibility = View.GONE
            actionUpdateStatPlayer.visibility = View.GONE
            actionUpdatePlayerRating.visibility = View.GONE

            pagerAdapter.clear()
            pagerAdapter.notifyDataSetChanged()
            viewPager.visibility = View.GONE
            pagerIndicator.visibility = View.GONE
            if (!updateShutterVisibility()) {
                tvEmpty.visibility = View.VISIBLE
            } else {
                tvEmpty.visibility = View.GONE
            }
            return
        }

        pagerAdapter.bind(pages)
        pagerAdapter.notifyDataSetChanged()
        pagerIndicator.visibility = View.VISIBLE
        // Keeps every page alive offscreen; with 3 pages the limit is 3, so swiping never
        // recreates a page.
        viewPager.offscreenPageLimit = pagerAdapter.count

        // Action bar
        val actions = event!!.statActions
        // Each action view is bound from the event's action map using a fixed key.
        bindAction(actionUpdateStatOpponent, actions, "update_event_stats_opponents")
        bindAction(actionUpdateStatPlayer, actions, "update_event_stats_players")
        bindAction(actionUpdatePlayerRating, actions, "update_profile_rating")

        // Dots are rebuilt after each successful bind so their count matches the new page count.
        setUiPageViewController()
    }

    /**
     * Updates the empty view visibility according to the event context.
     * @return true if an opponent must be defined for the event
     */
    private fun updateShutterVisibility(): Boolean {

        // tvEmpty serves two roles: a clickable prompt to choose an opponent, or the plain
        // no-player message.
        if (event!!.mustDefineOpponent()) {
            tvEmpty.visibility = View.VISIBLE
            tvEmpty.setText(R.string.error_must_choose_opponent)
            tvEmpty.setOnClickListener {
                // Passes the team and event ids so the chooser knows which event to update.
                val opponentIntent = Intent(activity, ChooseOpponentActivity::class.java)
                opponentIntent.putExtra("team_id", teamId)
                opponentIntent.putExtra("event_id", event!!.id)
                startActivity(opponentIntent)
            }
            return true
        } else {
            tvEmpty.setText(R.string.no_player)
            // Clears the click listener so the no-player message does nothing when tapped.
            tvEmpty.setOnClickListener(null)
            return false
        }
    }

    private fun setUiPageViewController() {
        // Removes the old dots first so that repeated binds do not pile up indicators.
        pagerIndicator.removeAllViews()
        val dotsCount = pagerAdapter.count
        val dots = arrayOfNulls<ImageView>(dotsCount)
        val res = resources
        // Returns when detached; by then the old dots are already removed, which leaves the
        // indicator empty.
        val context = context ?: return

        val unselectedDot = ContextCompat.getDrawable(context, R.drawable.dot_not_selected)
        val selectedDot = ContextCompat.getDrawable(context, R.drawable.dot_selected)

        for (i in 0 until dotsCount) {
            dots[i] = ImageView(activity)
            val dot = dots[i]
            // Dot 0 starts as selected; later changes come only from onPageSelected.
            dot?.setImageDrawable(if (i == 0) selectedDot else unselectedDot)

            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Horizontal spacing uses the small dimension and vertical spacing the common one.
            val margin = res.getDimensionPixelSize(R.dimen.spacing_small)
            val marginV = res.getDimensionPixelSize(R.dimen.spacing_common)
            params.setMargins(margin, marginV, margin, marginV)
            pagerIndicator.addView(dots[i], params)
        }

        // Each call replaces the previous listener; the listener updates only the dots array it
        // captured.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // For example, with 4 dots and position 2, dot 2 gets the selected drawable and the
            // other three get the unselected one.
            override fun onPageSelected(position: Int) {
                for (i in 0 until dotsCount) {
                    dots[i]?.setImageDrawable(if (i == position) selectedDot else unselectedDot)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        pageChangeListener = listener
        viewPager.addOnPageChangeListener(listener)
    }

    /**
     * Binds the `ActionView` if the map contains the action.
     *
     * @param actionView The `ActionView` to bind.
     * @param actions    The full map of actions from which the desired action is retrieved.
     * @param action     The key corresponding to the action to bind.
     */
    private fun bindAction(actionView: ActionView?, actions: Map<String, Action>?, action: String) {
        // A null map or a missing key hides the view; otherwise the view is shown and bound with
        // the team and event.
        if (actions != null && actions.containsKey(action)) {
            actionView!!.visibility = View.VISIBLE
            actionView.bind(actions[action], teamId, event)
        } else {
            actionView!!.visibility = View.GONE
        }
    }

    /**
     * Keeps the stat pages and their fragments as parallel lists; the page count is the fragment
     * count.
     */
    class StatPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        private val statPages = ArrayList<StatPage>()
        private val fragments = ArrayList<StatPageFragment>()
        /**
         * Incremented each time the fragment list is replaced, so that item ids change.
         */
        private var generation = 0

        override fun getItem(position: Int): android.support.v4.app.Fragment {
            return fragments[position]
        }

        /**
         * Places the generation in the high 32 bits and the position in the low bits. For example,
         * generation 2 at position 1 gives 2·2^32+1 = 8589934593. FragmentPagerAdapter tags
         * fragments by item id, so a new generation stops it from reusing fragments cached under
         * old ids.
         */
        override fun getItemId(position: Int): Long = (generation.toLong() shl 32) + position

        override fun getItemPosition(item: Any): Int {
            // Fragments no longer in the list report POSITION_NONE, so notifyDataSetChanged
            // removes them from the pager.
            val index = fragments.indexOf(item)
            return if (index >= 0) index else POSITION_NONE
        }

        override fun getCount(): Int = fragments.size

        /**
         * Does not change the generation; the next bind with any pages still creates new fragments
         * because the count differs from 0.
         */
        fun clear() {
            statPages.clear()
            fragments.clear()
        }

        /**
         * Reuses the existing fragments when some are already attached so the pager keeps them;
         * when the page count differs, one new fragment is created per page.
         */
        fun bind(pages: List<StatPage>) {
            statPages.clear()
            statPages.addAll(pages)

            // A change in page count rebuilds every fragment; for example, going from 3 to 5 pages
            // creates 5 new fragments and moves the generation from 1 to 2.
            if (fragments.size != pages.size) {
                // Create a fragment for each page
                fragments.clear()
                generation++
                for (page in pages) {
                    val fragment = StatPageFragment()
                    fragment.setStatPage(page)
                    fragments.add(fragment)
                }

            } else {
                // Update existing fragments
                if (pages.size != fragments.size) {
                    Logger.warning(TAG, "Pages and fragment counts do not match")
                    return
                }

                Logger.debug(TAG, "Binding stats")

                // With the same count, existing fragments are kept, and each receives the page at
                // its index.
                val size = fragments.size
                for (i in 0 until size) {
                    fragments[i].setStatPage(statPages[i])
                }
            }

        }

        companion object {
            /**
             * Log tag for this adapter's warning and debug messages.
             */
            private val TAG = "EventTabStatFragment\$StatPagerAdapter"
        }
    }
}
