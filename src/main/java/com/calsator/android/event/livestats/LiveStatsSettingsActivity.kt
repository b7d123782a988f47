/*
 * Runs the live stats settings screen. It loads the available actions and then the timeline, one
 * after the other, and only the second success shows the content. After that it shows the eligible
 * players and editable period count and length, which the user can commit. Committing posts a
 * fresh settings config and opens LiveStatsCreationActivity with both loaded responses.
 * periodCount and periodLength are shared by the text watchers, the plus and minus buttons and the
 * request builders. The setup methods may run only after timelineResponse is set, because they
 * dereference it with !!.
 */
package com.calsator.android.event.livestats

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.LiveStatsActionResponse
import com.calsator.android.data.ws.model.LiveStatsTimeLineConfig
import com.calsator.android.data.ws.model.LiveStatsTimeLineResponse
import com.calsator.android.data.ws.model.Player
import com.calsator.android.event.EventManager
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.livestats.adapters.LiveStatsSettingsPlayersAdapter
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.RequestLifecycle
import com.calsator.android.utils.extensions.setTextColorRes
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.putExtraObj
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the RequestLifecycle callbacks by only toggling the loader view, so a failure hides
 * the spinner and leaves the rest of the screen as it was.
 */
class LiveStatsSettingsActivity : TeamEndActivity(), RequestLifecycle {

    // Action datas
    private var actionResponse: LiveStatsActionResponse? = null
    // Timeline datas
    private var periodCount = 0
    /**
     * Held in minutes on screen and multiplied by 60 whenever it is sent or stored, because the
     * config keeps seconds.
     */
    private var periodLength = 0
    /**
     * Stays null until the timeline request succeeds, and it can also be null if that response has
     * no body.
     */
    private var timelineResponse: LiveStatsTimeLineResponse? = null

    /**
     * Read once when the activity is constructed, so a later change to EventManager.event is not
     * seen by this screen.
     */
    private val event: FlatEvent? = EventManager.event

    /**
     * Computed on first access and cached. It takes the players of the last attendee group whose
     * slug is one of the four accepted values. For example, with an "available" group of 5 and a
     * later "present" group of 3, the list holds those 3. An event with no attendees gives an
     * empty list.
     */
    private val attendees: List<Player> by lazy {
        arrayListOf<Player>().apply {
            if (event?.attendees.isNull()) {
                return@apply
            }

            var players: Array<Player>? = null
            // No break here, so each later matching group replaces the earlier choice.
            event?.attendees?.forEach {
                if (it.groupSlugName == "played" || it.groupSlugName == "available" || it.groupSlugName == "participant" || it.groupSlugName == "present")
                    players = it.players
            }

            if (players != null) {
                // For a challenge match, only players with a non-empty jersey colour count as
                // attendees, and the others are dropped silently.
                if (event?.category?.isChallengeMatch().isTrue()) {
                    players!!.forEach {
                        if (!it.jerseyColor.isNullOrEmpty()) add(it)
                    }
                } else {
                    addAll(players!!)
                }
            }
        }
    }

    private val contentContainer: View by lazy {
        findViewById<View>(R.id.content_container)
    }
    private val loader: View by lazy {
        findViewById<View>(android.R.id.progress)
    }
    private val firstHeader: View by lazy {
        findViewById<View>(R.id.first_header)
    }
    private val firstHeaderTitle: TextView by lazy {
        firstHeader.findViewById<TextView>(R.id.tv_title)
    }
    private val tvEmptyPlayers: TextView by lazy {
        findViewById<TextView>(R.id.tv_players_empty)
    }
    /**
     * The adapter and a horizontal layout manager are attached when the view is first accessed,
     * which happens in setUpPlayerSettings.
     */
    private val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = this@LiveStatsSettingsActivity.adapter
            layoutManager = LinearLayoutManager(this@LiveStatsSettingsActivity, RecyclerView.HORIZONTAL, false)
        }
    }
    private val adapter: LiveStatsSettingsPlayersAdapter by lazy {
        LiveStatsSettingsPlayersAdapter()
    }
    private val secondHeader: View by lazy {
        findViewById<View>(R.id.second_header)
    }
    private val secondHeaderTitle: TextView by lazy {
        secondHeader.findViewById<TextView>(R.id.tv_title)
    }
    /**
     * The watcher is attached inside the lazy initialiser, so it is active before
     * updatePeriodSettings first writes to the field. It clamps the value to 1..MAX_PERIOD_COUNT.
     * Typing 150 rewrites the text to "100" and sets periodCount to 100. The setText call triggers
     * the watcher again, but that pass sees an in-range value and stops.
     */
    private val etPeriodCount: EditText by lazy {
        findViewById<EditText>(R.id.et_period_count).apply {
            addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    var input: Int? = null
                    try {
                        // Empty or non-numeric text, and null, makes parseInt throw
                        // NumberFormatException, so input stays null.
                        input = Integer.parseInt(editable?.toString())
                        if (input.isNotNull()) {
                            if (input!! < 1) {
                                setText("1")
                                input = 1
                                // Puts the cursor at the end of the replaced text so that further
                                // typing appends.
                                setSelection(text?.length ?: 1)
                            } else if (input!! > MAX_PERIOD_COUNT) {
                                setText("$MAX_PERIOD_COUNT")
                                input = MAX_PERIOD_COUNT
                                setSelection(text?.length ?: 1)
                            }
                        }
                    } catch (ex: NumberFormatException) {
                        // Do nothing
                    }

                    // When parsing fails, for example while the field is cleared, the count
                    // becomes 1 even though the field still shows empty text.
                    periodCount = input ?: 1
                }
            })
        }
    }
    /**
     * Same clamping as the period count, but the upper bound is MAX_PERIOD_LENGTH, which is 1440
     * minutes.
     */
    private val etPeriodLength: EditText by lazy {
        findViewById<EditText>(R.id.et_period_length).apply {
            addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    var input: Int? = null
                    try {
                        input = Integer.parseInt(editable?.toString())
                        if (input.isNotNull()) {
                            if (input!! < 1) {
                                setText("1")
                                input = 1
                                setSelection(text?.length ?: 1)
                            } else if (input!! > MAX_PERIOD_LENGTH) {
                                setText("$MAX_PERIOD_LENGTH")
                                input = MAX_PERIOD_LENGTH
                                setSelection(text?.length ?: 1)
                            }
                        }
                    } catch (ex: NumberFormatException) {
                        // Do nothing
                    }

                    // An empty field leaves periodLength at 1 while nothing is shown on screen.
                    periodLength = input ?: 1
                }
            })
        }
    }
    private val ivPeriodCountMinus: View by lazy {
        findViewById<View>(R.id.iv_period_count_minus)
    }
    private val ivPeriodCountPlus: View by lazy {
        findViewById<View>(R.id.iv_period_count_plus)
    }
    private val ivPeriodLengthMinus: View by lazy {
        findViewById<View>(R.id.iv_period_length_minus)
    }
    private val ivPeriodLengthPlus: View by lazy {
        findViewById<View>(R.id.iv_period_length_plus)
    }
    private val tvInfo: TextView by lazy {
        findViewById<TextView>(R.id.tv_info)
    }
    private val tvWarning: TextView by lazy {
        findViewById<TextView>(R.id.tv_warning)
    }
    private val btnValidate: View by lazy {
        findViewById<View>(R.id.btn_validate)
    }

//region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_stats_settings)

        // The toolbar setup may return null, and in that case the title is simply not set.
        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)?.apply {
            title = getString(R.string.nav_settings)
        }

        // Starts the action then timeline chain. contentContainer is made visible only when the
        // timeline request succeeds.
        launchActionRequest()

        TrackingManager.trackPageView(this, Page.LIVE_STATS_SETTINGS)
    }

    /**
     * The toolbar home button behaves exactly like the system back action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
//endregion

    override fun onStartLoading() {
        loader.visibility = View.VISIBLE
    }

    /**
     * Does nothing beyond hiding the loader, so the screen stays as it was after a network
     * failure.
     */
    override fun onRequestFailure() {
        onStopLoading()
    }

    override fun onStopLoading() {
        loader.visibility = View.GONE
    }

//region Requests
    private fun launchActionRequest() {
        // The loader shown here is hidden by the timeline callback on the success path, because
        // launchTimelineRequest does not show it again.
        onStartLoading()

        NetworkManager.liveStatsAPI.getLiveStatsActions().enqueue(object: Callback<LiveStatsActionResponse> {
            override fun onResponse(call: Call<LiveStatsActionResponse>?, response: Response<LiveStatsActionResponse>?) {
                if (response != null && response.isSuccessful) {
                    // A successful response with no body still stores null here and continues to
                    // the timeline request.
                    actionResponse = response.body()
                    launchTimelineRequest()
                } else {
                    // On a failure the chain stops here and the timeline is never requested.
                    onStopLoading()
                    WsErrorHandler.handleError("getLiveStatsAction()", response, this@LiveStatsSettingsActivity)
                }
            }

            override fun onFailure(call: Call<LiveStatsActionResponse>?, t: Throwable?) {
                onRequestFailure()
                WsErrorHandler.handleRequestFailure("getLiveStatsAction()", t)
            }
        })
    }

    /**
     * Copies the edited values into the loaded timeline config before passing it on. For example,
     * periodLength 20 is stored as periodDuration 1200.
     */
    private fun launchCreationActivity() {
        timelineResponse?.config?.numPeriods = periodCount
        // Period duration is stored in seconds
        timelineResponse?.config?.periodDuration = periodLength * 60

        Intent(this@LiveStatsSettingsActivity, LiveStatsCreationActivity::class.java).apply {
            // Both responses must be non-null at this point, which holds only when both GET
            // requests returned bodies.
            putExtraObj("timeline_response", timelineResponse!!)
            putExtraObj("actions_response", actionResponse!!)
            startActivity(this)
        }

        // Finishing removes the settings screen, so going back from the creation screen does not
        // return here.
        finish()
    }

    private fun launchSettingsRequest() {
        onStartLoading()

        // Sends a new config built only from the two edited values, not the loaded timeline
        // config.
        LiveStatsTimeLineConfig(
            numPeriods = periodCount,
            periodDuration = periodLength * 60
        ).let { config ->
            NetworkManager.liveStatsAPI.postLiveStatsSettings(config = config).enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>?, response: Response<Void>?) {
                    // The loader is hidden before branching, so every response outcome clears it.
                    onStopLoading()

                    if (response != null && response.isSuccessful) {
                        launchCreationActivity()

                        // Tracking runs after the creation activity has been started and this one
                        // finished.
                        TrackingManager.trackLiveStatsEvent(Action.LIVE_STATS_EVENT_LOCKED)
                    } else {
                        // A null response is treated as code 0. On 403 the event is asked to
                        // refresh and the screen closes, and the generic error handler below still
                        // runs.
                        if ((response?.code() ?: 0) == 403) {
                            UpdateEventBroadcast.sendRefreshRequest(this@LiveStatsSettingsActivity)
                            finish()
                        }

                        WsErrorHandler.handleError("postLiveStatsSettings()", response, this@LiveStatsSettingsActivity)
                    }
                }

                override fun onFailure(call: Call<Void>?, t: Throwable?) {
                    onRequestFailure()
                    WsErrorHandler.handleRequestFailure("postLiveStatsSettings()", t)
                }
            })
        }
    }

    /**
     * Does not show the loader itself, because it is still visible from launchActionRequest.
     */
    private fun launchTimelineRequest() {
        NetworkManager.liveStatsAPI.getLiveStatsTimeline().enqueue(object : Callback<LiveStatsTimeLineResponse> {
            override fun onResponse(call: Call<LiveStatsTimeLineResponse>?, response: Response<LiveStatsTimeLineResponse>?) {
                onStopLoading()

                if (response != null && response.isSuccessful) {
                    timelineResponse = response.body()

                    contentContainer.visibility = View.VISIBLE

                    // Player setup must come before the other setup steps, which also read
                    // attendees. setUpPeriodSettings dereferences timelineResponse, which was just
                    // set.
                    setUpPlayerSettings()
                    setUpPeriodSettings()
                    setUpInfo()
                } else {
                    WsErrorHandler.handleError("getLiveStatsTimeline()", response, this@LiveStatsSettingsActivity)
                }
            }

            override fun onFailure(call: Call<LiveStatsTimeLineResponse>?, t: Throwable?) {
                onRequestFailure()
                WsErrorHandler.handleRequestFailure("getLiveStatsTimeline()", t)
            }
        })
    }
//endregion

    private fun oneTeamHasNoAvailablePlayer(): Boolean {
        // The team split only applies to challenge matches, so any other category reports false.
        if (!event?.category?.isChallengeMatch().isTrue()) return false

        val team1Players: MutableList<Player> = mutableListOf()
        val team2Players: MutableList<Player> = mutableListOf()

        // Players whose opponent value is neither side are ignored. For example, 3 left players
        // and 0 right players gives true.
        attendees.forEach {
            when {
                it.opponent == "opponent_left" -> team1Players.add(it)
                it.opponent == "opponent_right" ->team2Players.add(it)
            }
        }

        return team1Players.isEmpty() || team2Players.isEmpty()
    }

    private fun opponentIsSet(): Boolean {
        // Both sides must be present. Either one missing blocks validation and turns the info text
        // red.
        return (event?.opponentLeft != null && event?.opponentRight != null)
    }

//region UI
    private fun setUpInfo() {
        if (opponentIsSet()) {
            tvInfo.setTextColorRes(R.color.medium_grey)
            tvInfo.text = getString(R.string.label_live_stats_warning_going_to_lock_live)
        } else {
            tvInfo.setTextColorRes(R.color.stats_red)
            tvInfo.text = getString(R.string.label_live_stats_error_no_opponent)
        }

        // The warning is independent of the info text and can be shown at the same time.
        if (shouldDisplayAvailablePlayersWarning()) {
            tvWarning.visibility = View.VISIBLE
            tvWarning.text = if (UserDataManager.currentTeamIsFemaleTeam()) {
                getString(R.string.live_stats_warning_some_players_not_in_a_team_f)
            } else {
                getString(R.string.live_stats_warning_some_players_not_in_a_team)
            }
        } else {
            tvWarning.visibility = View.GONE
        }
    }

    /**
     * Seeds the edited values from the loaded config. Duration is divided by 60 with integer
     * division, so 1230 seconds shows as 20 minutes.
     */
    private fun setUpPeriodSettings() {
        secondHeaderTitle.text = getString(R.string.label_live_stats_period_parameters)

        periodCount = timelineResponse!!.config.numPeriods
        periodLength = timelineResponse!!.config.periodDuration / 60

        // Writing the fields fires their watchers. A loaded value outside the allowed range is
        // clamped there, for example 0 periods becomes 1.
        updatePeriodSettings()

        // The minus buttons stop at 1 on their own. The plus buttons have no check and rely on the
        // watcher to clamp, so 100 plus one writes "101", which is reset to 100. Each button first
        // hides the keyboard and clears focus from the edited field.
        ivPeriodCountMinus.setOnClickListener {
            closeKeyboard()
            if (periodCount > 1) {
                periodCount--
                updatePeriodSettings()
            }
        }
        ivPeriodCountPlus.setOnClickListener {
            closeKeyboard()
            periodCount++
            updatePeriodSettings()
        }
        ivPeriodLengthMinus.setOnClickListener {
            closeKeyboard()
            if (periodLength > 1) {
                periodLength--
                updatePeriodSettings()
            }
        }
        ivPeriodLengthPlus.setOnClickListener {
            closeKeyboard()
            periodLength++
            updatePeriodSettings()
        }
        btnValidate.setOnClickListener {
            launchSettingsRequest()
        }
        // For a challenge match, both teams need at least one player. Otherwise any attendee is
        // enough. Both cases also require the two opponents to be set.
        btnValidate.isEnabled = if (event?.category?.isChallengeMatch().isTrue()) !oneTeamHasNoAvailablePlayer() && opponentIsSet() else !attendees.isEmpty() && opponentIsSet()
    }

    private fun setUpPlayerSettings() {
        // The count in the header is the size of the filtered attendee list.
        firstHeaderTitle.text = if (UserDataManager.currentTeamIsFemaleTeam()) {
            "${getString(R.string.label_live_stats_players_available_f)} (${attendees.size})"
        } else {
            "${getString(R.string.label_live_stats_players_available)} (${attendees.size})"
        }

        // Players are shown only when validation could pass on the player side. Otherwise the
        // explanatory empty text is shown.
        if (event?.category?.isChallengeMatch().isTrue()) {
            if (!oneTeamHasNoAvailablePlayer()) {
                recyclerView.visibility = View.VISIBLE
                tvEmptyPlayers.visibility = View.GONE
                adapter.populate(attendees.toTypedArray())
            } else {
                recyclerView.visibility = View.GONE
                tvEmptyPlayers.visibility = View.VISIBLE
                tvEmptyPlayers.text = tvEmptyPlayersText()
            }
        } else {
            if (!attendees.isEmpty()) {
                recyclerView.visibility = View.VISIBLE
                tvEmptyPlayers.visibility = View.GONE
                adapter.populate(attendees.toTypedArray())
            } else {
                recyclerView.visibility = View.GONE
                tvEmptyPlayers.visibility = View.VISIBLE
                tvEmptyPlayers.text = tvEmptyPlayersText()
            }
        }
    }

    /**
     * Counts the same chosen group without the jersey-colour filter. It differs from
     * attendees.size only when a challenge match dropped players, and outside challenge matches it
     * is always false.
     */
    private fun shouldDisplayAvailablePlayersWarning(): Boolean {
        val totalPlayersCount = if (event?.attendees.isNull()) {
             0
        } else {
            var players: Array<Player>? = null
            event?.attendees?.forEach { item ->
                if (item.groupSlugName == "played" || item.groupSlugName == "available" || item.groupSlugName == "participant" || item.groupSlugName == "present")
                    players = item.players
            }

            players?.size ?: 0
        }

        return totalPlayersCount != attendees.size
    }

    /**
     * Checks in priority order: an empty team first, then no players at all, each with a female or
     * default wording.
     */
    private fun tvEmptyPlayersText(): String {
        return when {
            oneTeamHasNoAvailablePlayer() && UserDataManager.currentTeamIsFemaleTeam() -> getString(R.string.label_live_stats_error_some_players_not_in_a_team_f)
            oneTeamHasNoAvailablePlayer() -> getString(R.string.label_live_stats_error_some_players_not_in_a_team)
            UserDataManager.currentTeamIsFemaleTeam() -> getString(R.string.label_live_stats_error_no_player_available_f)
            else -> getString(R.string.label_live_stats_error_no_player_available)
        }
    }

    /**
     * Each setText call goes through the watchers, which may clamp the value and write periodCount
     * or periodLength back.
     */
    private fun updatePeriodSettings() {
        etPeriodCount.setText("$periodCount")
        etPeriodLength.setText("$periodLength")
    }

    /**
     * Acts only on whichever period field has focus. Clearing focus keeps a later tap from
     * reopening the keyboard on that field.
     */
    private fun closeKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (etPeriodCount.hasFocus()) {
            imm.hideSoftInputFromWindow(etPeriodCount.windowToken, 0)
            etPeriodCount.clearFocus()
        } else if (etPeriodLength.hasFocus()) {
            imm.hideSoftInputFromWindow(etPeriodLength.windowToken, 0)
            etPeriodLength.clearFocus()
        }
    }
//endregion

    companion object{
        /**
         * Upper bound applied by the period count watcher.
         */
        private const val MAX_PERIOD_COUNT = 100
        /**
         * Upper bound in minutes, equal to 1440, applied by the period length watcher.
         */
        private const val MAX_PERIOD_LENGTH = 24 * 60
    }
}
