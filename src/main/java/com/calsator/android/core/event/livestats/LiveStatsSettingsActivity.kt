/*
 * Sets up a live-stats session for one event. It loads the event's live-stats actions and then its
 * timeline, and shows the available players. The user can adjust the number and length of periods,
 * then post the settings and open LiveStatsCreationActivity. onCreate must read the event and team
 * id from the intent first, because every request and lazy view that uses the event depends on
 * them. periodCount and periodLength are shared by the text watchers, the plus and minus buttons
 * and the final request. Length is kept in minutes and sent to the server in seconds.
 */
package com.calsator.android.core.event.livestats

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.cyrillrx.templates.RequestListener
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.core.TeamEndActivity
import com.calsator.android.core.event.livestats.adapters.LiveStatsSettingsPlayersAdapter
import com.calsator.android.core.event.livestats.tracking.LiveStatsTrackingHelper
import com.calsator.android.data.UserCache
import com.calsator.android.model.FlatEvent
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingHelper
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.putExtra
import com.calsator.android.utils.NavigationUtils
import com.calsator.android.ws.WsErrorHandler
import com.calsator.android.ws.model.LiveStatsActionResponse
import com.calsator.android.ws.model.LiveStatsTimeLineConfig
import com.calsator.android.ws.model.LiveStatsTimeLineResponse
import com.calsator.android.ws.model.Player

import java.util.ArrayList

class LiveStatsSettingsActivity : TeamEndActivity(), RequestListener {

	companion object {
		/**
		 * Upper bound for the period count. It is enforced only by the period count text watcher,
		 * which also catches plus-button overshoots because updatePeriodSettings writes the new
		 * value through setText.
		 */
		private const val MAX_PERIOD_COUNT = 100
		/**
		 * One day in minutes (1440), the upper bound for a period length. The watcher writes the
		 * same number as a literal string.
		 */
		private const val MAX_PERIOD_LENGTH = 24 * 60
	}

	/**
	 * Body of the first request, later passed on with a non-null assertion in
	 * launchCreationActivity.
	 */
	private var actionResponse: LiveStatsActionResponse? = null
	/**
	 * Number of periods, written by the watcher, the buttons and setUpPeriodSettings, and read
	 * when posting the settings.
	 */
	var periodCount: Int = 0
	/**
	 * Period length in minutes. It is multiplied by 60 whenever it goes back to the server or the
	 * timeline config.
	 */
	var periodLength: Int = 0
	private var timelineResponse: LiveStatsTimeLineResponse? = null

	private lateinit var event: FlatEvent
	/**
	 * Stays -1 if the intent carries no "team_id" extra.
	 */
	private var teamId: Int = 0

	/**
	 * Computed once, on first access, from the last attendee group whose slug is one of the four
	 * accepted names, because each match overwrites players. For example, groups "played" then
	 * "available" yield the "available" players. In challenge matches, only players with a
	 * non-empty jersey colour are kept.
	 */
	private val attendees: List<Player> by lazy {
		val list = ArrayList<Player>()

		// With no attendee groups the list is simply empty, so player checks see zero players.
		if (isNull(event.attendees)) return@lazy list

		var players: Array<Player>? = null
		for (array in event.attendees) {
			if (array.groupSlugName == "played"
					|| array.groupSlugName == "available"
					|| array.groupSlugName == "participant"
					|| array.groupSlugName == "present") {
				players = array.players
			}
		}

		if (players != null) {
			if (isTrue(event.category?.isChallengeMatch()))
				for (player in players) {
					if (!player.jerseyColor.isNullOrEmpty()) {
						list.add(player)
					}
				}
			else{
				list.addAll(players)
			}
		}
		return@lazy list
	}

	// region views
	private val contentContainer: View by lazy { findViewById<View>(R.id.content_container) }

	// region loader
	private val loader: View by lazy { findViewById<View>(android.R.id.progress) }
	// endregion

	// region match players
	private val firstHeader: View by lazy { findViewById<View>(R.id.first_header) }
	private val firstHeaderTitle: TextView by lazy { firstHeader.findViewById<TextView>(R.id.tv_title) }
	private val tvEmptyPlayers: TextView by lazy { findViewById<TextView>(R.id.tv_players_empty) }
	/**
	 * The first access attaches the adapter and a horizontal layout manager, so the list is
	 * configured only when setUpPlayerSettings first touches it.
	 */
	private val recyclerView: RecyclerView by lazy {
		findViewById<RecyclerView>(R.id.recycler_view).apply {
			adapter = this@LiveStatsSettingsActivity.adapter
			setHasFixedSize(true)
			layoutManager = LinearLayoutManager(this@LiveStatsSettingsActivity, LinearLayoutManager.HORIZONTAL, false)
		}
	}
	private val adapter by lazy { LiveStatsSettingsPlayersAdapter() }
	// endregion

	// region Match settings
	private val secondHeader: View by lazy { findViewById<View>(R.id.second_header) }
	private val secondHeaderTitle: TextView by lazy { secondHeader.findViewById<TextView>(R.id.tv_title) }

	/**
	 * The watcher clamps typed values to 1..MAX_PERIOD_COUNT. Its own setText re-enters
	 * afterTextChanged, and that nested call sees an in-range value. Typing 0, for example,
	 * rewrites the field to "1", and both calls store 1.
	 */
	private val etPeriodCount: EditText by lazy {
		findViewById<EditText>(R.id.et_period_count).apply {
			addTextChangedListener(object : TextWatcher {
				override fun afterTextChanged(editable: Editable?) {
					var newCount = periodCount
					try {
						// toInt throws NumberFormatException for text that is not a number, and
						// the catch leaves newCount at the previous value.
						val integer = editable?.toString()?.toInt()
						if (integer != null) {
							if (integer < 1) {
								setText("1")
								// Replacing the text would otherwise move the cursor, so it is put
								// back at the end.
								setSelection(text?.length ?: 1)
								newCount = 1
							} else if (integer > MAX_PERIOD_COUNT) {
								setText("100")
								setSelection(text?.length ?: 1)
								newCount = MAX_PERIOD_COUNT
							} else {
								newCount = integer
							}
						}
					} catch (e: NumberFormatException) {

					}

					// Empty or non-numeric text, such as a cleared field, keeps the previous
					// value.
					periodCount = newCount
				}

				override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
				override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
			})
		}
	}

	/**
	 * Same clamping as the period count, with a range of 1..1440 minutes. Typing 2000, for
	 * example, becomes "1440" and periodLength becomes 1440.
	 */
	private val etPeriodLength: EditText by lazy {
		findViewById<EditText>(R.id.et_period_length).apply {
			addTextChangedListener(object : TextWatcher {
				override fun afterTextChanged(editable: Editable?) {
					var newLength = periodLength
					try {
						val integer = editable?.toString()?.toInt()
						if (integer != null) {
							if (integer < 1) {
								setText("1")
								setSelection(text?.length ?: 1)
								newLength = 1
							} else if (integer > MAX_PERIOD_LENGTH) {
								setText("1440")
								setSelection(text?.length ?: 1)
								newLength = 1440
							} else {
								newLength = integer
							}
						}
					} catch (e: NumberFormatException) {

					}

					periodLength = newLength
				}

				override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
				override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

			})
		}
	}

	private val ivPeriodCountMinus: View by lazy { findViewById<View>(R.id.iv_period_count_minus) }
	private val ivPeriodCountPlus: View by lazy { findViewById<View>(R.id.iv_period_count_plus) }
	private val ivPeriodLengthMinus: View by lazy { findViewById<View>(R.id.iv_period_length_minus) }
	private val ivPeriodLengthPlus: View by lazy { findViewById<View>(R.id.iv_period_length_plus) }

	// region match info
	private val tvInfo: TextView by lazy { findViewById<TextView>(R.id.tv_info) }
	private val tvWarning: TextView by lazy { findViewById<TextView>(R.id.tv_warning) }
	// endregion

	// region button
	private val btnValidate: View by lazy { findViewById<View>(R.id.btn_validate) }
	// endregion
	// endregion
	// endregion

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_live_stats_settings)

		// The event arrives as a serialized string extra and must be assigned before any lazy
		// property or request reads it, since it is lateinit.
		event = com.cyrillrx.serialization.Serializer.deserialize(intent.getStringExtra("event"), FlatEvent::class.java)
		teamId = intent.getIntExtra("team_id", -1)

		// region Toolbar
		val bar = NavigationUtils.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)
		bar.title = getString(R.string.nav_settings)
		// endregion

		launchActionRequest()

		TrackingHelper.trackPageView(this, Page.LIVE_STATS_SETTINGS)
	}

	/**
	 * The toolbar's home arrow behaves like the back button.
	 */
	override fun onOptionsItemSelected(item: MenuItem?): Boolean {
		return when (item?.itemId) {
			android.R.id.home -> {
				onBackPressed()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	/**
	 * First of two chained requests. The loader shown here stays visible through the timeline
	 * request. On a non-successful response it is hidden, the error is handled and the timeline is
	 * never requested.
	 */
	private fun launchActionRequest() {
		onStartLoading()
		CalsaTorApp.getApi().getLiveStatsActions(teamId, event.id).enqueue(object : Callback<LiveStatsActionResponse> {
			override fun onResponse(call: Call<LiveStatsActionResponse>, response: Response<LiveStatsActionResponse>?) {
				if (response != null && response.isSuccessful) {
					// The body can be null even on success; launchCreationActivity later asserts
					// it is not.
					actionResponse = response.body()
					launchTimelineRequest()
				} else {
					onStopLoading()
					WsErrorHandler.handleError("getLiveStatsAction()", response, this@LiveStatsSettingsActivity)
				}
			}

			override fun onFailure(call: Call<LiveStatsActionResponse>, t: Throwable) {
				onRequestFailure()
				WsErrorHandler.handleRequestFailure("getLiveStatsAction()", t)
			}
		})

	}

	/**
	 * Second request, started only after actions succeed. On success it reveals the content and
	 * builds the three sections. setUpPeriodSettings needs timelineResponse assigned just before
	 * it.
	 */
	private fun launchTimelineRequest() {
		CalsaTorApp.getApi().getLiveStatsTimeline(teamId, event.id).enqueue(object : Callback<LiveStatsTimeLineResponse> {
			override fun onResponse(call: Call<LiveStatsTimeLineResponse>, response: Response<LiveStatsTimeLineResponse>?) {
				onStopLoading()
				if (response != null && response.isSuccessful) {
					timelineResponse = response.body()
					contentContainer.visibility = View.VISIBLE
					setUpPlayerSettings()
					setUpPeriodSettings()
					setUpInfo()
				} else {
					WsErrorHandler.handleError("getLiveStatsTimeline()", response, this@LiveStatsSettingsActivity)
				}
			}

			override fun onFailure(call: Call<LiveStatsTimeLineResponse>, t: Throwable) {
				onRequestFailure()
				WsErrorHandler.handleRequestFailure("getLiveStatsTimeline()", t)
			}
		})
	}

	/**
	 * Posts the chosen settings with the length converted to seconds. For example, 2 periods of 45
	 * minutes become a config of (2, 2700).
	 */
	private fun launchSettingsRequest() {
		onStartLoading()
		val config = LiveStatsTimeLineConfig(periodCount, periodLength * 60)

		CalsaTorApp.getApi().postLiveStatsSettings(teamId, event.id, config).enqueue(object : Callback<Void> {
			override fun onResponse(call: Call<Void>, response: Response<Void>?) {
				onStopLoading()

				// Success opens the creation screen and returns early. A 403 broadcasts a refresh
				// request for the event and closes this screen, then still reaches the error
				// handler below, as do other failures and a null response.
				if (response != null) {
					if (response.isSuccessful) {
						launchCreationActivity()
						LiveStatsTrackingHelper.trackLiveStatsEvent("locked")
						return
					} else if (response.code() == 403) {
						UpdateEventBroadcast.sendRefreshRequest(this@LiveStatsSettingsActivity, teamId, event.id)
						finish()
					}
				}
				WsErrorHandler.handleError("postLiveStatsSettings()", response, this@LiveStatsSettingsActivity)

			}

			override fun onFailure(call: Call<Void>, t: Throwable) {
				onRequestFailure()
				WsErrorHandler.handleRequestFailure("postLiveStatsSettings()", t)
			}
		})
	}

	/**
	 * Sets up the list of available players, or the empty message when none can be shown.
	 */
	private fun setUpPlayerSettings() {
		// The header shows the filtered attendee count, for example "(5)", with a female-team
		// variant of the label.
		firstHeaderTitle.text =
				if (UserCache.isFemaleTeam())
					getString(R.string.label_live_stats_players_available_f) + " (${attendees.size})"
				else
					getString(R.string.label_live_stats_players_available) + " (${attendees.size})"

		// A challenge match needs players on both sides; any other match needs at least one
		// attendee.
		val showPlayers =
				if (isTrue(event.category?.isChallengeMatch()))
					!oneTeamHasNoAvailablePlayer()
				else
					!attendees.isEmpty()
		if (showPlayers)
		{
			recyclerView.visibility = View.VISIBLE
			tvEmptyPlayers.visibility = View.GONE
			adapter.populate(attendees.toTypedArray())
		}
		else
		{
			recyclerView.visibility = View.GONE
			tvEmptyPlayers.visibility = View.VISIBLE
			tvEmptyPlayers.text = tvEmptyPlayersText()
		}
	}

	private fun setUpPeriodSettings() {
		secondHeaderTitle.text = getString(R.string.label_live_stats_period_parameters)

		// The server gives the duration in seconds, and integer division truncates it, so 2730
		// seconds shows as 45 minutes.
		periodCount = timelineResponse!!.config.numPeriods
		periodLength = timelineResponse!!.config.periodDuration / 60

		// Writing the fields fires their watchers, so out-of-range server values are clamped at
		// this point.
		updatePeriodSettings()

		ivPeriodCountMinus.setOnClickListener {
			closeKeyboard()
			// The minus buttons stop at 1, matching the watchers' lower bound.
			if (periodCount > 1) {
				periodCount--
				updatePeriodSettings()
			}
		}
		ivPeriodCountPlus.setOnClickListener {
			closeKeyboard()
			// No upper check here; the setText in updatePeriodSettings lets the watcher clamp the
			// value.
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

		btnValidate.setOnClickListener { launchSettingsRequest() }
		// Validation needs both opponents set plus the same player condition that decides whether
		// the list is shown.
		btnValidate.isEnabled =
				if (isTrue(event.category?.isChallengeMatch()))
					!oneTeamHasNoAvailablePlayer() && opponentIsSet()
				else
					!attendees.isEmpty() && opponentIsSet()
	}

	private fun setUpInfo() {
		// Without both opponents, the info text turns red to explain why validation is disabled.
		if (opponentIsSet()) {
			tvInfo.setTextColor(ContextCompat.getColor(this, R.color.se_light_gray))
			tvInfo.text = getString(R.string.label_live_stats_warning_going_to_lock_live)
		} else {
			tvInfo.setTextColor(ContextCompat.getColor(this, R.color.se_live_stats_red))
			tvInfo.text = getString(R.string.label_live_stats_error_no_opponent)
		}


		// Warns when some players were dropped from the list, with a female-team variant.
		if (shouldDisplayAvailablePlayersWarning()) {
			tvWarning.visibility = View.VISIBLE

			tvWarning.text =
					if (UserCache.isFemaleTeam()) getString(R.string.live_stats_warning_some_players_not_in_a_team_f)
					else getString(R.string.live_stats_warning_some_players_not_in_a_team)

		} else {
			tvWarning.visibility = View.GONE
		}

	}

	/**
	 * The message depends on two facts: whether a challenge side has no players, and whether the
	 * team is female.
	 */
	private fun tvEmptyPlayersText(): String {
		return when
		{
			oneTeamHasNoAvailablePlayer()	&& UserCache.isFemaleTeam() -> getString(R.string.label_live_stats_error_some_players_not_in_a_team_f)
			oneTeamHasNoAvailablePlayer()	&& !UserCache.isFemaleTeam() -> getString(R.string.label_live_stats_error_some_players_not_in_a_team)
			!oneTeamHasNoAvailablePlayer()	&& UserCache.isFemaleTeam() -> getString(R.string.label_live_stats_error_no_player_available_f)
			else															-> getString(R.string.label_live_stats_error_no_player_available)
		}
	}

	/**
	 * Always false outside challenge matches. Otherwise attendees are split by their opponent
	 * value, and players with any other value are ignored. For example, three players all marked
	 * "opponent_left" make this true.
	 */
	private fun oneTeamHasNoAvailablePlayer() : Boolean
	{
		if (!isTrue(event.category?.isChallengeMatch()))
			return false;

		val attendeesLeft = ArrayList<Player>()
		val attendeesRight = ArrayList<Player>()

		for (player in attendees) {
			if (player.opponent == "opponent_left") {
				attendeesLeft.add(player)
			} else if (player.opponent == "opponent_right") {
				attendeesRight.add(player)
			}
		}
		return ( attendeesLeft.isEmpty() || attendeesRight.isEmpty() )
	}

	/**
	 * Compares the raw size of the last matching group with the filtered list. They differ only
	 * when the challenge jersey filter drops players; for example, 12 raw against 10 kept shows
	 * the warning.
	 */
	private fun shouldDisplayAvailablePlayersWarning(): Boolean {
		val attendeesSize: Int
		if (isNull(event.attendees)) {
			attendeesSize = 0
		} else {
			var players: Array<Player>? = null
			for (array in event.attendees) {
				if (array.groupSlugName == "played"
					|| array.groupSlugName == "available"
					|| array.groupSlugName == "participant"
					|| array.groupSlugName == "present") {
					players = array.players
				}
			}
			attendeesSize = players?.size ?: 0
		}

		return attendeesSize != attendees.size
	}

	private fun opponentIsSet(): Boolean {
		// Both opponent references must be present.
		return event.opponentLeft != null && event.opponentRight != null
	}

	/**
	 * Each setText fires the field's watcher, which may clamp and write back periodCount or
	 * periodLength.
	 */
	private fun updatePeriodSettings() {
		etPeriodCount.setText(periodCount.toString() + "")
		etPeriodLength.setText(periodLength.toString() + "")
	}

	/**
	 * Copies the edited values into the timeline config so the creation screen starts from them.
	 * Both responses must be non-null here.
	 */
	private fun launchCreationActivity() {
		timelineResponse?.config?.numPeriods = periodCount
		timelineResponse?.config?.periodDuration = periodLength * 60

		val intent = Intent(this, LiveStatsCreationActivity::class.java)
		intent.putExtra("event", event)
		// The team id passed on comes from UserCache, not from the teamId read from this screen's
		// intent.
		intent.putExtra("team_id", UserCache.getTeamId())
		intent.putExtra("timeline_response", timelineResponse!!)
		intent.putExtra("actions_response", actionResponse!!)
		startActivity(intent)

		// Finishing removes this screen, so going back from the creation screen skips it.
		finish()
	}

	/**
	 * Hides the keyboard and clears focus from whichever period field is focused, before a button
	 * changes its value.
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

	// region Loading
	override fun onStartLoading() {
		loader.visibility = View.VISIBLE
	}

	override fun onStopLoading() {
		loader.visibility = View.GONE
	}

	/**
	 * A failed request only hides the loader; the callers report the error themselves.
	 */
	override fun onRequestFailure() {
		onStopLoading()
	}
	// endregion
}
