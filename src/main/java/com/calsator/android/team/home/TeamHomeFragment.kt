/*
 * Shows a team's home screen as an Epoxy list of players and current championships, fed from
 * database LiveData and refreshed from the network. onViewCreated wires the controller, observes
 * both tables, then starts both downloads. A successful download only writes to the database, and
 * the observers turn the stored rows into controller states; failures set Error states that carry
 * a retry callback. A local broadcast, registered from onCreate to onDestroy, downloads
 * championships again on request. After the contact invitation flow, it reloads players and shows
 * a summary pop-up that fades in and out.
 */
package com.calsator.android.team.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.calsator.android.R
import com.calsator.android.activation.coach.CoachActivationManager
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.SeasonCategory
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.data.ws.response.PlayersSortedResponse
import com.calsator.android.home.HomeActivity
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.isNull
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.widget.PopUpView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeamHomeFragment : Fragment() {

    private lateinit var popUpView: PopUpView
    /**
     * Assigned in bindPlayers; its current value tells the download code whether players are
     * already shown, so Loading and Error replace the list only while nothing is cached.
     */
    var players: LiveData<PlayersSortedResponse>? = null
    var blockingText: String? = null
        set(value) {
            // Assigning the same text again does nothing, so repeated calls cause no extra model
            // builds.
            if (field != value) {
                field = value
                controller.blockingText = value
                controller.requestModelBuild()
            }
        }

    /**
     * States the controller renders for the player section; Error carries the retry action its
     * button runs.
     */
    sealed class PlayerListState {
        object Loading : PlayerListState()
        data class Error(val onClick: () -> Unit) : PlayerListState()
        data class Success(val players: PlayersSortedResponse) : PlayerListState()
    }

    /**
     * Empty carries strings already resolved by the fragment, and Error pairs a message with a
     * retry action.
     */
    sealed class ChampionshipListState {
        object Loading : ChampionshipListState()
        data class Empty(val emptyTitle: String, val emptySubtitle: String) : ChampionshipListState()
        data class Success(val categories: List<SeasonCategory>) : ChampionshipListState()
        data class Error(val error: String, val onClick: () -> Unit) : ChampionshipListState()
    }

    /**
     * Runs the given callback only for its own action and ignores every other intent.
     */
    class RefreshBroadcast(val refresh: () -> Unit) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    REQUEST_HOME_REFRESH -> refresh()
                }
            }
        }

        companion object {

            /**
             * onCreate registers the receiver with a separate literal, and the two strings must
             * stay identical or the receiver never fires.
             */
            private const val REQUEST_HOME_REFRESH = "request_stats_home_refresh"

            /**
             * Sent through LocalBroadcastManager, so it reaches only receivers registered in this
             * process.
             */
            fun requestRefresh(context: Context) {
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Intent(REQUEST_HOME_REFRESH))
            }
        }
    }

    /**
     * A refresh request downloads championships again but not players.
     */
    private val refreshBroadcast = RefreshBroadcast {
        downloadChampionships()
    }

    /**
     * Both sections start as Loading until an observer or a download replaces them; the controller
     * lives on the fragment, so it outlives a destroyed and recreated view.
     */
    internal val controller =
        TeamHomeController(PlayerListState.Loading, ChampionshipListState.Loading)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_team_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before setControllerAndBuildModels runs the first build, so that build already sees
        // them.
        controller.context = view.context
        controller.fragmentManager = parentFragmentManager
        view.findViewById<EpoxyRecyclerView>(R.id.recycler_view_team)
            .setControllerAndBuildModels(controller)
        popUpView = view.findViewById(R.id.pop_up_view)

        // Observers are attached before the downloads start, so cached rows show while the
        // requests run and inserted rows reach the screen.
        bindPlayers()
        bindChampionships()

        downloadPlayers()
        downloadChampionships()
    }

    /**
     * Turns stored categories into Empty or Success and ignores null. An empty table also starts a
     * download; if the server then has no current championship, Empty is set without inserting, so
     * the observer does not fire again.
     */
    private fun bindChampionships() {
        DatabaseManager.getChampionships().observe(
            viewLifecycleOwner, { categories ->
                if (categories != null) {
                    controller.championshipListState = if (categories.isEmpty()) {
                        ChampionshipListState.Empty(
                            getString(R.string.label_championship_list_empty_title),
                            getString(R.string.label_championship_list_empty_subtitle)
                        )
                    } else ChampionshipListState.Success(categories)
                    // The team refresh's drop (a new subscription) can wipe the championships just
                    // stored, so an empty table downloads them again.
                    if (categories.isEmpty()) downloadChampionships()
                }
            }
        )
    }

    /**
     * A non-null value becomes Success and is checked against the plan limit; a null value means
     * the table was emptied, so players are fetched again.
     */
    private fun bindPlayers() {
        players = DatabaseManager.getPlayers()
        players?.observe(
            viewLifecycleOwner,
            { items ->
                if (items != null) {
                    controller.playerListState = PlayerListState.Success(items)
                    checkForUnblocking(items)
                } else {
                    // The table is empty: the team refresh's drop (a new subscription) can wipe the
                    // players just stored, while the card loads or after it showed them, so they
                    // are downloaded again.
                    downloadPlayers()
                }
            }
        )
    }

    /**
     * Calls unblock only when the team has a subscription plan and the player count fits it. For
     * example, with a maximum of 10, a count of 8 or 10 calls unblock(10), while 12 does nothing;
     * a null activity also skips the call.
     */
    private fun checkForUnblocking(items: PlayersSortedResponse) {
        val membersCount = items.getPlayersCount()
        val plan =
            UserDataManager.team?.currentSubscription?.plan
        if (plan != null) {
            val maxNumberOfMembers = plan.maxNumberOfMembers
            if (membersCount <= maxNumberOfMembers) {
                (activity as HomeActivity?)?.unblock(maxNumberOfMembers)
            }
        }
    }

    /**
     * Registered for the fragment's whole lifetime rather than the view's, so a refresh may arrive
     * while no view exists; onDestroy removes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(refreshBroadcast, IntentFilter("request_stats_home_refresh"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(refreshBroadcast)
        }
    }

    /**
     * Returns without touching the state while NetworkManager.isBlocked is set, and does nothing
     * while detached, because string lookups need a context.
     */
    internal fun downloadChampionships() {
        if (NetworkManager.isBlocked) {
            return
        }
        context?.let { safeContext ->
            NetworkManager.teamAPI
                .getSeasonCategories()
                .run {
                    // The URL is read before enqueue so both error handlers can report which
                    // request failed.
                    val url = request().url.toString()
                    enqueue(
                        object : Callback<ArrayResponse<SeasonCategory>> {
                            override fun onFailure(
                                call: Call<ArrayResponse<SeasonCategory>>,
                                t: Throwable
                            ) {
                                WsErrorHandler.handleRequestFailure(url, t, null)
                                controller.championshipListState = ChampionshipListState.Error(
                                    safeContext.getString(R.string.error_loading_championship_list),
                                    onClick = { downloadChampionships() })
                            }

                            override fun onResponse(
                                call: Call<ArrayResponse<SeasonCategory>>,
                                response: Response<ArrayResponse<SeasonCategory>>
                            ) {
                                // A 2xx reply with a null body falls through to the error path
                                // below.
                                if (response.isSuccessful) {
                                    response.body()?.let {
                                        val categories = mutableListOf<SeasonCategory>()
                                        // Keeps only current championships. For example, a reply
                                        // holding two past championships and one current one
                                        // stores a single row.
                                        it.items.forEach { category ->
                                            if (category.isChampionship() && category.isCurrent) {
                                                categories.add(category)
                                            }
                                        }
                                        if (categories.isEmpty()) {
                                            controller.championshipListState = ChampionshipListState.Empty(
                                                safeContext.getString(R.string.label_championship_list_empty_title),
                                                safeContext.getString(R.string.label_championship_list_empty_subtitle)
                                            )
                                        } else {
                                            // The state is not set here; the database observer
                                            // turns the inserted rows into Success.
                                            DatabaseManager.insertChampionships(*categories.toTypedArray())
                                        }
                                        // Skips the error handling that follows, which runs for
                                        // non-2xx replies and missing bodies.
                                        return
                                    }
                                }
                                WsErrorHandler.handleError(url, response, null, safeContext)
                                controller.championshipListState = ChampionshipListState.Error(
                                    safeContext.getString(R.string.error_loading_championship_list),
                                    { downloadChampionships() })
                            }
                        }
                    )
                }
        }
    }

    internal fun downloadPlayers() {
        context?.let { safeContext ->
            if (players?.value.isNull()) controller.playerListState = PlayerListState.Loading
            NetworkManager.playerAPI
                .getPlayersSortedExtended()
                .run {
                    val url = request().url.toString()
                    enqueue(
                        object : Callback<PlayersSortedResponse> {
                            override fun onFailure(
                                call: Call<PlayersSortedResponse>,
                                t: Throwable
                            ) {
                                WsErrorHandler.handleRequestFailure(url, t, null)
                                // A failed refresh leaves cached players on screen; only an empty
                                // screen gets the retry Error.
                                if (players?.value.isNull()) {
                                    controller.playerListState = PlayerListState.Error { downloadPlayers() }
                                }
                            }

                            override fun onResponse(
                                call: Call<PlayersSortedResponse>,
                                response: Response<PlayersSortedResponse>
                            ) {
                                if (response.isSuccessful) {
                                    response.body()?.let {
                                        // The players observer sets Success and runs the plan
                                        // check once the rows are stored.
                                        DatabaseManager.insertPlayers(it)
                                        return
                                    }
                                }
                                WsErrorHandler.handleError(url, response, null, safeContext)
                                if (players?.value.isNull()) {
                                    controller.playerListState = PlayerListState.Error { downloadPlayers() }
                                }
                            }
                        }
                    )
                }
        }
    }

    /**
     * Waits 5 seconds, fades out over 300 ms, then hides the view so it no longer takes space.
     */
    private fun hidePopUpView() {
        popUpView.animate()
            .setStartDelay(5_000)
            .alpha(0f)
            .setDuration(300)
            .setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        popUpView.setGone()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                }
            )
    }

    private fun showPopUpView() {
        // Starting from alpha 0 before making the view visible avoids a flash at full opacity.
        popUpView.alpha = 0f
        popUpView.setVisible()
        // Fades in after 500 ms over 300 ms; the end callback chains hidePopUpView, so the pop-up
        // stays about 6.1 seconds in all.
        popUpView.animate()
            .alpha(1f)
            .setStartDelay(500)
            .setDuration(300)
            .setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        hidePopUpView()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                }
            )
    }

    /**
     * Refreshes players first, then builds the summary from the intent's counts, which default to
     * 0 when missing.
     */
    fun handleInviteContactResult(data: Intent) {
        downloadPlayers()

        val hasAdded = data.getIntExtra("added_contacts_count", 0)
        val hasInvited = data.getIntExtra("invited_contacts_count", 0)
        var message = resources.getQuantityString(R.plurals.contacts_added, hasAdded, hasAdded)

        // Branches are checked in order, so 0 invited uses the no-invitation text even when 0 were
        // added. Examples: 3 added and 0 invited gives the no-invitation plural for 3; 3 and 3
        // gives a space plus the full-invitation plural; 3 added and 1 invited gives the partial
        // text with "1/3".
        message += when (hasInvited) {
            0 -> resources.getQuantityString(
                R.plurals.label_invite_no_invitation,
                hasAdded
            )
            hasAdded -> " " + resources.getQuantityString(
                R.plurals.label_invite_full_invitation,
                hasInvited
            )
            else -> resources.getString(
                R.string.label_invite_partial_invitation,
                "$hasInvited/$hasAdded"
            )
        }

        popUpView.setText(message)
        showPopUpView()

        // The coach activation snackbar appears only when a team exists, shouldDisplayActivation
        // allows it and the player count is 1; an unloaded list counts as 1.
        UserDataManager.team?.let {
            context?.let { safeContext ->
                if (CoachActivationManager.shouldDisplayActivation(
                        safeContext,
                        it
                    )) {
                    (players?.value?.getPlayersCount() ?: 1).let { playerSize ->
                        if (playerSize == 1) {
                            // Uses the fragment's view, so nothing is shown when the view has been
                            // destroyed; the snackbar's callback does nothing.
                            view?.let {
                                CoachActivationManager.showStepSnackBar(it) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
