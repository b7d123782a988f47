/*
 * Sets up live stats for the current event: it loads the available actions and then the timeline,
 * and lets the user review the attending players and edit the period count and length. Loading is
 * chained: the actions request runs first, its success starts the timeline request, and only a
 * successful timeline fills the player, period and info sections. The period values live in
 * periodCount and periodLength, which the plus/minus buttons and the two text watchers both
 * update. Validating posts the settings, then opens LiveStatsCreationActivity with both responses
 * and closes this screen.
 */
package com.calsator.ui.features.event.livestats

import android.annotation.SuppressLint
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

import com.calsator.R
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.BusinessException
import com.calsator.domain.models.Event
import com.calsator.domain.models.LiveStatsActionResponse
import com.calsator.domain.models.LiveStatsTimeLineConfig
import com.calsator.domain.models.LiveStatsTimeLineResponse
import com.calsator.domain.models.players.Player
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.extensions.screens.putExtraObj
import com.calsator.ui.core.extensions.screens.setTextColorRes
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.views.activities.RequestLifecycle
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.event.livestats.adapters.LiveStatsSettingsPlayersAdapter

import org.koin.android.ext.android.inject

/**
 * The RequestLifecycle callbacks only toggle the progress loader; data requests go through
 * fetchData with completion callbacks.
 */
class LiveStatsSettingsActivity : TeamEndActivity(), RequestLifecycle {
    private var actionResponse: LiveStatsActionResponse? = null
    /**
     * Computed once, from the event captured at construction. It takes the last attendee group
     * whose slug is one of the four listed, and for challenge matches keeps only players with a
     * non-empty jersey color. The list is empty when the event has no attendees or no group
     * matches.
     */
    private val attendees by lazy {
        val destAttendees = mutableListOf<Player>()
        if (event?.attendees.isNull()) return@lazy destAttendees
        event?.attendees
            ?.lastOrNull { listOf("played", "available", "participant", "present").contains(it.groupSlugName) }
            ?.players?.let { srcAttendees ->
                if (event?.category?.isChallengeMatch.isTrue()) {
                    destAttendees.addAll(srcAttendees.filter { !it.jerseyColor.isNullOrEmpty() })
                } else {
                    destAttendees.addAll(srcAttendees)
                }
            }
        destAttendees
    }
    private val btnValidate by lazy { findViewById<View>(R.id.btnValidate) }
    private val contentContainer by lazy { findViewById<View>(R.id.contentContainer) }
    /**
     * The watcher is attached when the lazy field is first read, which is in updatePeriodSettings
     * or closeKeyboard. Calling setText inside afterTextChanged runs the watcher again. The second
     * pass sees a value already in range, so the recursion stops. For example, typing 250 sets the
     * text to 100, and the next pass stores periodCount = 100.
     */
    private val etPeriodCount by lazy {
        findViewById<EditText>(R.id.etPeriodCount).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                @SuppressLint("SetTextI18n")
                override fun afterTextChanged(p0: Editable?) {
                    // Stays 1 when the text is empty or not a number, so periodCount never falls
                    // below 1 through this field.
                    var newValue = 1
                    try {
                        val value = p0?.toString()?.toIntOrNull()
                        if (value.isNotNull()) {
                            // A value such as 0 is rewritten as 1. Text like "-" does not parse,
                            // so it reaches the branch below instead.
                            if (value!! < 1) {
                                setText("1")
                                setSelection(text?.length ?: 1)
                                newValue = 1
                            } else if (value > MAX_PERIOD_COUNT) {
                                setText(MAX_PERIOD_COUNT.toString())
                                setSelection(text?.length ?: 1)
                                newValue = MAX_PERIOD_COUNT
                            } else {
                                newValue = value
                            }
                        } else {
                            // Selection 1 matches the length of the text "1" that has just been
                            // written.
                            setText("1")
                            setSelection(1)
                        }
                    } catch (_: NumberFormatException) {
                    }
                    // Runs on every change, including changes made by updatePeriodSettings, so the
                    // field and periodCount stay in step.
                    periodCount = newValue
                }
            })
        }
    }
    /**
     * Works the same way as etPeriodCount, but stores periodLength in minutes and caps it at
     * MAX_PERIOD_LENGTH.
     */
    private val etPeriodLength by lazy {
        findViewById<EditText>(R.id.etPeriodLength).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                @SuppressLint("SetTextI18n")
                override fun afterTextChanged(p0: Editable?) {
                    var newValue = 1
                    try {
                        val value = p0?.toString()?.toIntOrNull()
                        if (value.isNotNull()) {
                            if (value!! < 1) {
                                setText("1")
                                setSelection(text?.length ?: 1)
                                newValue = 1
                            } else if (value > MAX_PERIOD_LENGTH) {
                                setText(MAX_PERIOD_LENGTH.toString())
                                setSelection(text?.length ?: 1)
                                newValue = MAX_PERIOD_LENGTH
                            } else {
                                newValue = value
                            }
                        } else {
                            setText("1")
                            setSelection(1)
                        }
                    } catch (_: NumberFormatException) {
                    }
                    periodLength = newValue
                }
            })
        }
    }
    private val eventRepository by inject<EventRepository>()
    /**
     * Read once when the activity is built. Reading it resolves the injected repository at that
     * point. A null event leaves attendees empty and opponentIsSet false.
     */
    private val event: Event? = eventRepository.currentEvent.value
    private val firstHeader by lazy { findViewById<View>(R.id.vFirstSection) }
    private val firstHeaderTitle by lazy { firstHeader.findViewById<TextView>(R.id.tvTitle) }
    private val ivPeriodCountMinus by lazy { findViewById<View>(R.id.ivPeriodCountMinus) }
    private val ivPeriodCountPlus by lazy { findViewById<View>(R.id.ivPeriodCountPlus) }
    private val ivPeriodLengthMinus by lazy { findViewById<View>(R.id.ivPeriodLengthMinus) }
    private val ivPeriodLengthPlus by lazy { findViewById<View>(R.id.ivPeriodLengthPlus) }
    private val loader by lazy { findViewById<View>(android.R.id.progress) }
    /**
     * Both start at 0 and are only meaningful after setUpPeriodSettings copies them from the
     * timeline config. periodLength is in minutes, while the config and request body use seconds.
     */
    private var periodCount = 0
    private var periodLength = 0
    /**
     * The adapter and a horizontal layout are attached on first access, which happens inside the
     * successfulCall lambda of setUpPlayerSettings.
     */
    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = this@LiveStatsSettingsActivity.adapter
            layoutManager = LinearLayoutManager(this@LiveStatsSettingsActivity, RecyclerView.HORIZONTAL, false)
        }
    }
    private val adapter by lazy { LiveStatsSettingsPlayersAdapter() }
    private val secondHeader by lazy { findViewById<View>(R.id.vSecondSection) }
    private val secondHeaderTitle by lazy { secondHeader.findViewById<TextView>(R.id.tvTitle) }
    private var timelineResponse: LiveStatsTimeLineResponse? = null
    private val tvEmptyPlayers by lazy { findViewById<TextView>(R.id.tvEmptyPlayers) }
    private val tvInfo by lazy { findViewById<TextView>(R.id.tvInfo) }
    private val tvWarning by lazy { findViewById<TextView>(R.id.tvWarning) }

    companion object {
        private const val MAX_PERIOD_COUNT = 100
        /**
         * In minutes, because periodLength is multiplied by 60 before it is sent, so the cap is
         * 86400 seconds.
         */
        private const val MAX_PERIOD_LENGTH = 1440 // 1 Day
    }

    /**
     * Hides the keyboard for whichever period field has focus and clears that focus before a
     * plus/minus button changes the value.
     */
    private fun closeKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (etPeriodCount.hasFocus()) {
            inputManager.hideSoftInputFromWindow(etPeriodCount.windowToken, 0)
            etPeriodCount.clearFocus()
        } else if (etPeriodLength.hasFocus()) {
            inputManager.hideSoftInputFromWindow(etPeriodLength.windowToken, 0)
            etPeriodLength.clearFocus()
        }
    }

    private fun launchActionRequest() {
        onStartLoading()
        fetchData(
            request = {
                NetworkManager.liveStatsAPI.getLiveStatsActions()
            },
            completion = { result ->
                onStopLoading()
                if (result.isSuccess) {
                    // Both responses must be stored before validation, because
                    // launchCreationActivity unwraps them with !!. The validate listener is only
                    // attached after the timeline succeeds, and the timeline is only requested
                    // after this succeeds.
                    actionResponse = result.getOrNull()
                    launchTimelineRequest()
                }
                if (result.exceptionOrNull() != null) onRequestFailure()
            }
        )
    }

    /**
     * Writes the edited values back into the timeline config before it is passed on. A length of
     * 45 minutes becomes a periodDuration of 2700 seconds. finish() removes this screen from the
     * back stack.
     */
    private fun launchCreationActivity() {
        timelineResponse?.config?.numPeriods = periodCount
        timelineResponse?.config?.periodDuration = 60 * periodLength
        startActivity(Intent(this, LiveStatsCreationActivity::class.java).apply {
            putExtraObj("timeline_response", timelineResponse!!)
            putExtraObj("actions_response", actionResponse!!)
        })
        finish()
    }

    private fun launchSettingsRequest() {
        onStartLoading()
        // Built from the current values. For example, 2 periods of 20 minutes send (2, 1200).
        val body = LiveStatsTimeLineConfig(periodCount, 60 * periodLength)
        fetchData(
            request = {
                NetworkManager.liveStatsAPI.postLiveStatsSettings(body = body)
            },
            completion = { result ->
                onStopLoading()
                if (result.isSuccess) {
                    launchCreationActivity()
                    TrackingManager.trackLiveStatsEvent(Action.LIVE_STATS_EVENT_LOCKED)
                }
                result.exceptionOrNull()?.let { exception ->
                    if (exception is BusinessException.ForbiddenAccess) {
                        UpdateEventBroadcast.sendRefreshRequest()
                        finish()
                    } else onRequestFailure()
                }
            }
        )
    }

    /**
     * timelineResponse must be set before the setup calls, because setUpPeriodSettings reads it
     * with !!. The content container stays hidden unless this request succeeds.
     */
    private fun launchTimelineRequest() {
        fetchData(
            request = {
                NetworkManager.liveStatsAPI.getLiveStatsTimeline()
            },
            completion = { result ->
                onStopLoading()
                if (result.isSuccess) {
                    timelineResponse = result.getOrNull()
                    contentContainer.visibility = View.VISIBLE
                    setUpPlayerSettings()
                    setUpPeriodSettings()
                    setUpInfo()
                }
                if (result.exceptionOrNull() != null) onRequestFailure()
            }
        )
    }

    /**
     * Only challenge matches are checked, and every other event returns false. Attendees are split
     * by their opponent side, and any other side value is ignored. For example, 3 left players and
     * 0 right players return true.
     */
    private fun oneTeamHasNoAvailablePlayer(): Boolean {
        return if (event?.category?.isChallengeMatch.isTrue()) {
            val leftOpponentPlayers = mutableListOf<Player>()
            val rightOpponentPlayers = mutableListOf<Player>()
            attendees.forEach {
                when (it.opponent) {
                    "opponent_left" -> leftOpponentPlayers.add(it)
                    "opponent_right" -> rightOpponentPlayers.add(it)
                }
            }
            leftOpponentPlayers.isEmpty() || rightOpponentPlayers.isEmpty()
        } else false
    }

    private fun opponentIsSet(): Boolean {
        return event?.opponentLeft != null && event?.opponentRight != null
    }

    /**
     * The warning appears when the jersey-color filter dropped players. For example, a group of 12
     * with 10 colored jerseys gives 10 != 12. For other events both counts come from the same
     * group, so the warning stays hidden.
     */
    @SuppressLint("SetTextI18n")
    private fun setUpInfo() {
        if (opponentIsSet()) {
            tvInfo.setTextColorRes(R.color.darkBlue)
            tvInfo.text = getString(R.string.numba__just_one_more_step)
        } else {
            tvInfo.setTextColorRes(R.color.dark_grey)
            tvInfo.text = getString(R.string.numba__all_good_to_go)
        }
        if (shouldDisplayAvailablePlayersWarning()) {
            tvWarning.visibility = View.VISIBLE
            tvWarning.text = if (UserDataManager.currentTeamIsFemaleTeam()) {
                getString(R.string.numba__chartbeat_pop_in_message_women)
            } else {
                getString(R.string.numba__chartbeat_pop_in_message_men)
            }
        } else tvWarning.visibility = View.GONE
    }

    /**
     * The config duration is converted from seconds with integer division, so 2700 becomes 45 and
     * 90 becomes 1. The plus buttons have no upper check here. The watcher clamps instead:
     * periodCount 100 plus 1 sets the text to 101, which the watcher rewrites to 100.
     */
    @SuppressLint("SetTextI18n")
    private fun setUpPeriodSettings() {
        secondHeaderTitle.text = getString(R.string.numba__periods)
        periodCount = timelineResponse!!.config.numPeriods
        periodLength = timelineResponse!!.config.periodDuration / 60
        updatePeriodSettings()
        ivPeriodCountMinus.setOnClickListener {
            closeKeyboard()
            if (periodCount > 1) {
                periodCount -= 1
                updatePeriodSettings()
            }
        }
        ivPeriodCountPlus.setOnClickListener {
            closeKeyboard()
            periodCount += 1
            updatePeriodSettings()
        }
        ivPeriodLengthMinus.setOnClickListener {
            closeKeyboard()
            if (periodLength > 1) {
                periodLength -= 1
                updatePeriodSettings()
            }
        }
        ivPeriodLengthPlus.setOnClickListener {
            closeKeyboard()
            periodLength += 1
            updatePeriodSettings()
        }
        btnValidate.setOnClickListener {
            launchSettingsRequest()
        }
        // A disabled button ignores the listener set above. Both branches need both opponents to
        // be set. Challenge matches also need players on each side, and other events need at least
        // one attendee.
        btnValidate.isEnabled = if (event?.category?.isChallengeMatch.isTrue()) {
            !oneTeamHasNoAvailablePlayer() && opponentIsSet()
        } else !attendees.isNullOrEmpty() && opponentIsSet()
    }

    /**
     * The header shows the filtered attendee count. A challenge match lists players only when both
     * sides have someone. Other events list them whenever the list is not empty.
     */
    private fun setUpPlayerSettings() {
        firstHeaderTitle.text = if (UserDataManager.currentTeamIsFemaleTeam()) {
            "${getString(R.string.numba__players_women)} (${attendees.size})"
        } else {
            "${getString(R.string.numba__players)} (${attendees.size})"
        }
        val successfulCall = {
            recyclerView.visibility = View.VISIBLE
            tvEmptyPlayers.visibility = View.GONE
            adapter.populate(attendees.toTypedArray())
        }
        val emptyCase = {
            recyclerView.visibility = View.GONE
            tvEmptyPlayers.visibility = View.VISIBLE
            tvEmptyPlayers.text = tvEmptyPlayersText()
        }
        if (event?.category?.isChallengeMatch.isTrue()) {
            if (!oneTeamHasNoAvailablePlayer()) successfulCall() else emptyCase()
        } else if (!attendees.isNullOrEmpty()) successfulCall()
        else emptyCase()
    }

    /**
     * Repeats the group lookup from attendees without the jersey filter, so the two counts differ
     * only by the players that filter removed.
     */
    private fun shouldDisplayAvailablePlayersWarning(): Boolean {
        val totalEventAvailablePlayers =
            if (event?.attendees.isNull()) 0 else event?.attendees?.lastOrNull { listOf(
                "played",
                "available",
                "participant",
                "present"
            ).contains(it.groupSlugName) }?.players?.size ?: 0
        return totalEventAvailablePlayers != attendees.size
    }

    /**
     * Picks the one-side-empty message or the whole-team message, each in women's or men's
     * wording. For other events the first check is always false, so only the whole-team messages
     * apply.
     */
    private fun tvEmptyPlayersText(): String {
        return if (oneTeamHasNoAvailablePlayer() && UserDataManager.currentTeamIsFemaleTeam()) {
            getString(R.string.numba__warning_one_team_without_win_women)
        } else if (oneTeamHasNoAvailablePlayer()) {
            getString(R.string.numba__warning_one_team_without_win_men)
        } else if (UserDataManager.currentTeamIsFemaleTeam()) {
            getString(R.string.numba__warning_team_without_win_women)
        } else {
            getString(R.string.numba__warning_team_without_win_men)
        }
    }

    /**
     * setText fires the watchers, which clamp the values and write them back into periodCount and
     * periodLength.
     */
    private fun updatePeriodSettings() {
        etPeriodCount.setText(periodCount.toString())
        etPeriodLength.setText(periodLength.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any lazy view field is read, since those call findViewById.
        setContentView(R.layout.activity_live_stats_settings)
        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolBar), false)?.apply {
            title = getString(R.string.numba__live_stats)
        }
        launchActionRequest()
        TrackingManager.trackPageView(Page.LIVE_STATS_SETTINGS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar home arrow behaves like the system back action.
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Only the loader is hidden, so after a failed load the content container stays invisible.
     */
    override fun onRequestFailure() {
        onStopLoading()
    }

    override fun onStartLoading() {
        loader.visibility = View.VISIBLE
    }

    override fun onStopLoading() {
        loader.visibility = View.GONE
    }
}
