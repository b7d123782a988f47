/*
 * Runs the screen that creates or edits an event. onCreate either watches the local database for
 * the event named by an id or reads a requested type from the intent. It then calls
 * startDataRequest, which fetches form data from the event API and, only on success, adds
 * CreateEventInfoFragment to the container. The fragment calls back through onCreateEvent into
 * createEvent. That method packs the filled EventAPIObject into a CreateOrUpdateEventObject and
 * asks the repository to post or put it, depending on whether an event was loaded. A successful
 * save returns the category type to the caller, requests a calendar refresh and closes the
 * activity, while the RequestLifecycle callbacks toggle the loader.
 */
package com.calsator.ui.features.event.creation

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.calsator.R
import com.calsator.data.local.db.DatabaseManager
import com.calsator.data.remote.dtos.responses.EventDataResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Event
import com.calsator.domain.models.EventAPIObject
import com.calsator.domain.models.EventAPIObject.HomeAway
import com.calsator.domain.repositories.event.CreateOrUpdateEventObject
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.broadcasts.RefreshCalendarBroadcast
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.Label
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.views.activities.RequestLifecycle
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.team.home.TeamHomeFragment

import org.koin.android.ext.android.inject

import N2.b_2

class CreateEventActivity : TeamEndActivity(),
    RequestLifecycle {
    private val eventRepository by inject<EventRepository>()
    // Event type passed by the caller, forwarded to the info fragment
    private var requiredEventType: String? = null

    /**
     * Set from the loaded event's category slug by setEventTypeFromEvent; it stays null when
     * creating a new event and is handed to the info fragment as it is.
     */
    private var eventType: EventType? = null

    // Data for event creation
    private lateinit var eventDataResponse: EventDataResponse

    /**
     * Both views are bound in onCreate before any request starts, and the loading callbacks use
     * loader, so those callbacks must not run earlier.
     */
    private lateinit var loader: View
    private lateinit var tvError: TextView

    private var actionBar: ActionBar? = null
    /**
     * Non-null only after the database observer delivers a stored event. Its presence switches
     * createEvent from creation to update and stops later emissions from restarting the data
     * request.
     */
    private var event: Event? = null
    private var createEventInfoFragment: CreateEventInfoFragment? = null

    /**
     * Read from the is_from_story extra and used only after a successful creation, to send one
     * extra tracking event.
     */
    private var isFromStory: Boolean = false

    /**
     * Called by the info fragment on submit. Numeric fields equal to zero are left out of the int
     * extras, and category id goes in only when positive; for example categoryId 0 and stadiumId
     * 12 yield just stadium_id=12.
     */
    private fun createEvent(gameEvent: EventAPIObject) {
        onStartLoading()

        // With no current team the request is skipped, and the loader started above is hidden
        // again while the activity stays open.
        if (UserDataManager.currentTeamId == -1) {
            onStopLoading()
            return
        }

        val intExtras = HashMap<String?, Int>()
        if (gameEvent.categoryId > 0) {
            intExtras["event_category_id"] = gameEvent.categoryId
        }
        if (gameEvent.cupRound != 0) {
            intExtras["cup_round"] = gameEvent.cupRound
        }
        if (gameEvent.championshipDay != 0) {
            intExtras["championship_day"] = gameEvent.championshipDay
        }
        if (gameEvent.opponentId != 0) {
            intExtras["opponent_id"] = gameEvent.opponentId
        }
        if (gameEvent.sportFormat != 0) {
            intExtras["sport_format"] = gameEvent.sportFormat
        }
        if (gameEvent.stadiumId != 0) {
            intExtras["stadium_id"] = gameEvent.stadiumId
        }
        if (gameEvent.seasonId != 0) {
            intExtras["season_id"] = gameEvent.seasonId
        }

        // Unlike the int extras, all four flags are put in every time, whatever their value.
        val boolExtras = HashMap<String?, Boolean?>()
        boolExtras["is_unique"] = gameEvent.isUnique
        boolExtras["notify_attendees"] = gameEvent.isWarnPlayers
        boolExtras["reset_attendance"] = gameEvent.isResetAttendees
        boolExtras["registration_hide_attendance"] = gameEvent.isHideAttendance

        // HOME maps to the string true and AWAY to false; any other value leaves the string empty.
        var localHomeAway = ""
        if (gameEvent.homeAway == HomeAway.HOME) {
            localHomeAway = "true"
        } else if (gameEvent.homeAway == HomeAway.AWAY) {
            localHomeAway = "false"
        }


        val createorUpdateEventObject = CreateOrUpdateEventObject(gameEvent, localHomeAway, intExtras, boolExtras)

        // Here we control if we need to post or put
        val isCreation = event == null

        fetchData(
            processingBlock = {
                eventRepository.createOrUpdateEvent(isCreation, createorUpdateEventObject)
            },
            completion = {
                if (it.isSuccess) {
                    // Shadows the activity's event field; this is the saved event returned by the
                    // repository.
                    val event = it.getOrThrow()
                    // Post back the type of the saved event
                    val eventIntent = Intent()
                    eventIntent.putExtra("event_type", event.category?.type)
                    setResult(RESULT_OK, eventIntent)

                    // isTrue on the nullable result means no toast when the fragment is missing or
                    // not in update mode.
                    if (createEventInfoFragment?.isUpdating.isTrue()) {
                        toastOnUIThread(R.string.action_modify_event_success, Toast.LENGTH_LONG)
                    }

                    // Team home refresh and story tracking happen only for new events, and the
                    // team home refresh only when a championship name was filled.
                    if (isCreation) {
                        if (!gameEvent.championshipName.isNullOrEmpty()) {
                            TeamHomeFragment.RefreshBroadcast.requestRefresh(this)
                        }
                        if (isFromStory) {
                            TrackingManager.trackAmplitudeEvent { b_2.a().i() }
                        }
                    }

                    // The calendar refresh is requested on every successful save, whether creation
                    // or update, before the activity closes.
                    RefreshCalendarBroadcast.requestCalendarRefresh()
                    finish()
                }
                it.exceptionOrNull()?.let { onRequestFailure() }
                TrackingManager.trackEventCreationEvent(Action.API_REQUEST, Label.API_REQUEST_CREATE_EVENT)
            }
        );
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_create_event)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        // useHomeUp is false here; onOptionsItemSelected still routes android.R.id.home to the
        // back dispatcher.
        actionBar = NavigationManager.setupToolbar(this, toolbar, useHomeUp = false)

        // Set actionbar title
        actionBar?.setTitle("")

        // Find specific views
        loader = findViewById(android.R.id.progress)
        tvError = findViewById(R.id.tvErrorRequest)

        // With an event_id the screen edits: the intent's event_type extra is not read, and the
        // type comes from the stored event's category instead.
        if (intent.hasExtra("event_id")) {
            val eventId: Int = intent.getIntExtra("event_id", 0)

            val liveData = DatabaseManager.getEvent(eventId)
            liveData.observe(this) {
                // The check on this.event makes the data request start once, on the first non-null
                // emission; any later emissions are ignored.
                if (it.isNotNull() && this.event.isNull()) {
                    event = it
                    setEventTypeFromEvent(event!!)
                    startDataRequest()
                }
            }

        } else {
            if (intent.hasExtra("event_type")) {
                requiredEventType = intent.getStringExtra("event_type")
            }
            startDataRequest()
        }

        // Read at the end of onCreate whichever branch ran.
        isFromStory = intent.getBooleanExtra("is_from_story", false)
        TrackingManager.trackPageView(Page.CREATE_EVENT)
    }

    /**
     * simple and basic become OTHER, training becomes TRAINING, and every other slug, including a
     * missing category, becomes MATCH.
     */
    private fun setEventTypeFromEvent(flatEvent: Event) {
        eventType = when (flatEvent.category?.slug) {
            "simple" -> EventType.OTHER
            "training" -> EventType.TRAINING
            "basic" -> EventType.OTHER
            else -> EventType.MATCH
        }
    }

    /**
     * Needs eventDataResponse to be set, so it is called only from the success path of
     * startDataRequest. If the transaction throws IllegalStateException, for example when
     * committed after the activity state was saved, the error text is shown instead.
     */
    private fun showInfoFragment() {
        try {
            createEventInfoFragment = CreateEventInfoFragment().also {
                it.actionBar = actionBar
                it.eventDataResponse = eventDataResponse
                it.eventType = eventType
                it.event = event
                it.requiredEventType = requiredEventType
                it.onCreateEvent = {
                    gameEvent ->
                    createEvent(gameEvent)
                }
            }

            supportFragmentManager.beginTransaction()
                .add(R.id.createEventContainer, createEventInfoFragment!!)
                .commit()
        } catch (ex: IllegalStateException) {
            tvError.setVisible()
        }
    }

    private fun startDataRequest() {
        onStartLoading()
        // On success the loader is hidden only after the fragment was added; on failure the loader
        // is hidden and the error text is shown.
        fetchData(
            processingBlock = {
                // We execute network call
                NetworkManager.eventAPI.getEventData()
            },
            completion = {
                if (it.isSuccess) {
                    // Execute method after operation
                    eventDataResponse = it.getOrThrow()
                    showInfoFragment()
                }
                onStopLoading()
                it.exceptionOrNull()?.let { onRequestFailure(); tvError.setVisible() }
            }
        );
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The super result is returned either way, so default handling still runs after the
            // back dispatch.
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Failure here only hides the loader. Showing an error is left to each caller:
     * startDataRequest shows tvError, while createEvent shows nothing.
     */
    override fun onRequestFailure() {
        loader.setGone()
    }

    override fun onStartLoading() {
        loader.setVisible()
    }

    override fun onStopLoading() {
        loader.setGone()
    }
}
