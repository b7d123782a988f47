/*
 * A screen that creates a team event or edits an existing one. onCreate either loads the stored
 * event by id and derives its type (edit mode) or reads an optional required type (create mode).
 * Both paths then fetch the form data from the server and, on success, add
 * CreateEventInfoFragment. That fragment hands the filled EventAPIObject back to createEvent,
 * which sends a create or update request with the activity as Retrofit callback. On success the
 * saved event is stored locally, its type is returned as the result, refreshes are requested and
 * the activity finishes. The nullable event field picks create or update at every step.
 */
package com.calsator.android.event.creation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.RefreshCalendarBroadcast
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Event
import com.calsator.android.data.ws.model.EventAPIObject
import com.calsator.android.data.ws.response.EventDataResponse
import com.calsator.android.event.EventManager
import com.calsator.android.event.FlatEvent
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.team.home.TeamHomeFragment
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.RequestLifecycle
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNull
import com.calsator.android.utils.notifier.Toaster
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Being its own Callback<Event>, the activity receives both the create and the update responses in
 * the same onResponse and onFailure pair below.
 */
class CreateEventActivity : TeamEndActivity(), RequestLifecycle, Callback<Event> {
    companion object {
        /**
         * The presence of this extra alone switches onCreate into edit mode; its value is read as
         * an int id with 0 as default.
         */
        const val EXTRA_EVENT = "event_id"
        /**
         * Used both ways: as an optional incoming string naming the type to create, and as the key
         * of the result Intent that carries the saved event's category type.
         */
        const val EXTRA_EVENT_TYPE = "event_type"
    }

    /* ***********************************************************************************************
     * METHODS
     * ********************************************************************************************* */

    private fun createEvent(eventApiObject: EventAPIObject) {
        // The loader stays visible until a response arrives: onRequestFailure hides it on errors,
        // while a successful save finishes the activity.
        onStartLoading()

        // Without a current team no request is sent, and the loader started above is hidden
        // again.
        val teamId = UserDataManager.currentTeamId
        if (teamId == -1) {
            onStopLoading()
            return
        }

        // create additional fields map
        val additionalFields = HashMap<String, Int>()
        // Only set values go into intFields. A category id must be positive, while the other
        // values are sent whenever they differ from 0. For example, categoryId 0 and stadiumId 0
        // are left out, while stadiumId 12 is sent as stadium_id=12.
        if (eventApiObject.categoryId > 0)
            additionalFields["event_category_id"] = eventApiObject.categoryId
        if (eventApiObject.cupRound != 0)
            additionalFields["cup_round"] = eventApiObject.cupRound
        if (eventApiObject.championshipDay != 0)
            additionalFields["championship_day"] = eventApiObject.championshipDay
        if (eventApiObject.opponentId != 0)
            additionalFields["opponent_id"] = eventApiObject.opponentId
        if (eventApiObject.sportFormat != 0)
            additionalFields["sport_format"] = eventApiObject.sportFormat
        if (eventApiObject.stadiumId != 0)
            additionalFields["stadium_id"] = eventApiObject.stadiumId
        if (eventApiObject.seasonId != 0)
            additionalFields["season_id"] = eventApiObject.seasonId

        // These form flags are always sent, unlike the additional fields above.
        val additionalFormFields = HashMap<String, Boolean>()
        // A false flag is sent explicitly rather than omitted, so the server always receives all
        // three keys.
        additionalFormFields["is_unique"] = eventApiObject.isUnique
        additionalFormFields["notify_attendees"] = eventApiObject.isWarnPlayers
        additionalFormFields["reset_attendance"] = eventApiObject.isResetAttendees

        // HOME becomes "true" and AWAY becomes "false". Any other value becomes an empty string
        // passed as isHome.
        val homeAway =
            if (eventApiObject.homeAway == EventAPIObject.HomeAway.HOME) "true" else if (eventApiObject.homeAway == EventAPIObject.HomeAway.AWAY) "false" else ""

        // update or create event
        if (event != null) {
            // update event, leading parameters keep their default values
            NetworkManager.eventAPI.updateEvent(
                championshipName = eventApiObject.championshipName,
                cupName = eventApiObject.cupName,
                eventName = eventApiObject.eventName,
                description = eventApiObject.description,
                jerseyColorLeft = eventApiObject.jerseyColorLeft,
                jerseyColorRight = eventApiObject.jerseyColorRight,
                opponentName = eventApiObject.opponentName,
                startAt = eventApiObject.startAt,
                endAt = eventApiObject.endAt,
                meetingTime = eventApiObject.meetingTime,
                meetingLocation = eventApiObject.meetingLocation,
                stadiumName = eventApiObject.stadiumName,
                stadiumAddress = eventApiObject.stadiumAddress,
                address = eventApiObject.address,
                recurrenceStartDate = eventApiObject.recurrenceStartDate,
                recurrenceEndDate = eventApiObject.recurrenceEndDate,
                recurrenceStartTime = eventApiObject.recurrenceStartTime,
                recurrenceEndTime = eventApiObject.recurrenceEndTime,
                recurrenceWeekdaySet = eventApiObject.recurrenceWeekdaySet,
                recurrenceMeetingTime = eventApiObject.recurrenceMeetingTIme,
                isHome = homeAway,
                autoRegistrationHours = eventApiObject.autoRegisterHours,
                registrationAutoReminder = eventApiObject.isAutoReminder,
                registrationSelectionLimit = eventApiObject.waitingListSize,
                registrationApplyToSeason = eventApiObject.isApplyToAllEvents,
                intFields = additionalFields,
                booleanFields = additionalFormFields
            ).enqueue(this)
        } else {
            // create event, leading parameters keep their default values
            isChampionshipCreation = !eventApiObject.championshipName.isNullOrEmpty()
            // Both calls take the same named arguments, and only the endpoint differs.
            // isChampionshipCreation is set just above, only on this create path, from a non-empty
            // championship name. onResponse reads it to refresh the team home screen, so an update
            // never triggers that refresh.
            NetworkManager.eventAPI.createEvent(
                championshipName = eventApiObject.championshipName,
                cupName = eventApiObject.cupName,
                eventName = eventApiObject.eventName,
                description = eventApiObject.description,
                jerseyColorLeft = eventApiObject.jerseyColorLeft,
                jerseyColorRight = eventApiObject.jerseyColorRight,
                opponentName = eventApiObject.opponentName,
                startAt = eventApiObject.startAt,
                endAt = eventApiObject.endAt,
                meetingTime = eventApiObject.meetingTime,
                meetingLocation = eventApiObject.meetingLocation,
                stadiumName = eventApiObject.stadiumName,
                stadiumAddress = eventApiObject.stadiumAddress,
                address = eventApiObject.address,
                recurrenceStartDate = eventApiObject.recurrenceStartDate,
                recurrenceEndDate = eventApiObject.recurrenceEndDate,
                recurrenceStartTime = eventApiObject.recurrenceStartTime,
                recurrenceEndTime = eventApiObject.recurrenceEndTime,
                recurrenceWeekdaySet = eventApiObject.recurrenceWeekdaySet,
                recurrenceMeetingTime = eventApiObject.recurrenceMeetingTIme,
                isHome = homeAway,
                autoRegistrationHours = eventApiObject.autoRegisterHours,
                registrationAutoReminder = eventApiObject.isAutoReminder,
                registrationSelectionLimit = eventApiObject.waitingListSize,
                registrationApplyToSeason = eventApiObject.isApplyToAllEvents,
                intFields = additionalFields,
                booleanFields = additionalFormFields
            ).enqueue(this)
        }
    }

    /**
     * Initializes event type from event to be modified
     */
    private fun setEventTypeFromEvent(event: FlatEvent) {
        // The category slug selects the form's field set. "simple" and "basic" give OTHER,
        // "training" gives TRAINING, and any other slug, or a missing category, gives MATCH.
        eventType = when(event.category?.slug) {
            "simple" -> EventType.OTHER

            "basic" -> EventType.OTHER

            "training" -> EventType.TRAINING

            else -> EventType.MATCH
        }
    }

    /**
     * Creates and shows create event info fragment
     */
    private fun showInfoFragment() {
        // Only IllegalStateException is caught, such as committing a fragment transaction after
        // the activity has saved its state when the data request returns late. In that case the
        // error text is shown instead of the form.
        try {
            // The fragment gets all its inputs by property assignment before it is added,
            // including the lateinit eventDataResponse. This is why showInfoFragment is only
            // called after the data request has delivered a body.
            createEventInfoFragment = CreateEventInfoFragment().apply {
                actionBar = this@CreateEventActivity.actionBar
                eventDataResponse = this@CreateEventActivity.eventDataResponse
                eventType = this@CreateEventActivity.eventType
                event = this@CreateEventActivity.event
                requiredEventType = this@CreateEventActivity.requiredEventType
                // This lambda is the only caller of createEvent, so every save starts from the
                // fragment.
                onCreateEvent = { createEvent(it) }
            }

            val ft = supportFragmentManager.beginTransaction()
            createEventInfoFragment?.let { ft.add(R.id.fragment_container, it) }
            ft.commit()

        } catch (e: IllegalStateException) {
            tvError.setVisible()
        }
    }

    /**
     * Starts data request
     */
    private fun startDataRequest() {
        onStartLoading()

        // Fetches the server data the form needs, through an anonymous callback that is separate
        // from the activity's own Callback<Event> used for saving.
        NetworkManager.eventAPI.getEventData().enqueue(object : Callback<EventDataResponse?> {
            /* *******************************************************************************************
             * Callback
             * ****************************************************************************************** */

            override fun onResponse(call: Call<EventDataResponse?>, response: Response<EventDataResponse?>) {
                // A successful response with a null body shows neither the form nor the error
                // text; the only effect is that the loader stops.
                if (response.isSuccessful) {
                    // get event data
                    response.body()?.also { data ->
                        eventDataResponse = data
                        showInfoFragment()
                    }
                } else {
                    tvError.setVisible()
                }
                // The loader is stopped on both the success branch and the HTTP error branch.
                // onFailure hides it through onRequestFailure instead.
                onStopLoading()
            }

            override fun onFailure(call: Call<EventDataResponse?>, t: Throwable) {
                onRequestFailure()
                tvError.setVisible()
            }
        })
    }

    /* ***********************************************************************************************
     * STATE
     * ********************************************************************************************* */

    private var isChampionshipCreation = false

    /**
     * Not null if in modification mode
     */
    private var event: FlatEvent? = null

    /**
     * The required event type to create
     */
    private var requiredEventType: String? = null

    /**
     * The event type (mainly the field set up to display) (initialized asynchronously)
     */
    private var eventType: EventType? = null

    /**
     * The event creation data fetched from the server
     */
    private lateinit var eventDataResponse: EventDataResponse

    /**
     * The action bar
     */
    private var actionBar: ActionBar? = null

    /**
     * The information fragment to fill all event information
     */
    private var createEventInfoFragment: CreateEventInfoFragment? = null

    /**
     * The common loader
     */
    private lateinit var loader: View

    /**
     * The error text view
     */
    private lateinit var tvError: TextView

    /* ***********************************************************************************************
     * OVERRIDE
     * ********************************************************************************************* */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_event)

        // initialize action bar
        actionBar = NavigationManager.setupToolbar(this, findViewById(R.id.toolbar), false)
        // The empty title leaves the toolbar blank. The same actionBar is later handed to the info
        // fragment.
        actionBar?.setTitle("")

        // initialize loader
        loader = findViewById(android.R.id.progress)

        tvError = findViewById(R.id.tv_error)

        // get modifying event from database call
        if (intent.hasExtra(EXTRA_EVENT)) {
            // In edit mode the data request waits for the database emission below rather than
            // starting at once.
            val eventId = intent.getIntExtra(EXTRA_EVENT, 0)

            // update event from database
            DatabaseManager.getEvent(eventId).observe(this, { eventDb ->
                if (isNotNull(eventDb) && isNull(event)) {
                    // set event to fill content
                    event = FlatEvent(eventDb!!)

                    // update event type
                    event?.also {
                        // LiveData can emit again whenever the stored event changes. The
                        // isNull(event) guard above lets only the first non-null emission set
                        // event, derive the type and start the data request, so the form is not
                        // added twice.
                        setEventTypeFromEvent(it)
                    }

                    // update interface
                    startDataRequest()
                }
            })
        } else {
            // Without this extra, requiredEventType stays null when it is passed to the fragment.
            if (intent.hasExtra(EXTRA_EVENT_TYPE)) {
                requiredEventType = intent.getStringExtra(EXTRA_EVENT_TYPE)
            }

            // Create mode starts the data request immediately, since there is no stored event to
            // wait for.
            startDataRequest()
        }

        // tracking
        TrackingManager.trackPageView(this, Page.CREATE_EVENT)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button behaves like back. The call still falls through to the
            // superclass, and its result is returned.
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /* ***********************************************************************************************
     * Callback
     * ********************************************************************************************* */

    override fun onResponse(call: Call<Event>, response: Response<Event>) {
        // The saved event, whether created or updated, is written to the local database and
        // becomes EventManager's selected event. Its category type is then returned to the caller.
        if (response.isSuccessful) {
            // get created event
            val eventCreated = response.body()
            if (eventCreated != null) {
                DatabaseManager.insertEvent(eventCreated)

                // update selected event id
                EventManager.eventId = eventCreated.id

                // get event type to return it as intent data
                val eventType = eventCreated.category.type
                val data = Intent()
                // The caller reads the saved event's type under the same key that was used to pass
                // a required type in.
                data.putExtra(EXTRA_EVENT_TYPE, eventType)

                setResult(Activity.RESULT_OK, data)

                // The edited toast depends on the fragment's isUpdating flag, not on this
                // activity's event field.
                if (createEventInfoFragment?.isUpdating == true) {
                    Toaster.toast(R.string.label_event_edited, Toast.LENGTH_LONG)
                }

                if (isChampionshipCreation) {
                    TeamHomeFragment.RefreshBroadcast.requestRefresh(this)
                }
                // The calendar refresh uses the application context because the activity finishes
                // right after.
                RefreshCalendarBroadcast.requestCalendarRefresh(applicationContext)
                finish()
            }
        } else {
            onRequestFailure()
            // The label tells the error handler which request failed, chosen by the same event !=
            // null test that createEvent uses.
            WsErrorHandler.handleError(if (event != null) "updateEvent()" else "createEvent()", response, this)
        }

        // analytics
        TrackingManager.trackEventCreationEvent(Action.API_REQUEST, Label.API_REQUEST_CREATE_EVENT, response.code().toLong())
    }

    /**
     * A transport failure has no HTTP code, so -1 is tracked in its place. The loader is hidden,
     * and the activity stays open with the form.
     */
    override fun onFailure(call: Call<Event>, t: Throwable) {
        onRequestFailure()
        WsErrorHandler.handleRequestFailure(if (event != null) "updateEvent()" else "createEvent()", t)

        // analytics
        TrackingManager.trackEventCreationEvent(Action.API_REQUEST, Label.API_REQUEST_CREATE_EVENT, -1)
    }

    /* ***********************************************************************************************
     * Loading
     * ********************************************************************************************* */

    override fun onStartLoading() {
        // Also called at the start of startDataRequest and createEvent, so the loader shows for
        // both requests.
        loader.setVisible()
    }

    override fun onStopLoading() {
        loader.setGone()
    }

    /**
     * Hides the loader just like onStopLoading. Showing errors is left to the callers, through
     * tvError or WsErrorHandler.
     */
    override fun onRequestFailure() {
        loader.setGone()
    }
}
