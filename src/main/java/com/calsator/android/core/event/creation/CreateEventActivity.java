/*
 * Loads the cached team's event form data, shows CreateEventInfoFragment with it, and sends the
 * form's result to the server. If the launching intent carries a serialized "event", the screen
 * edits that event: it presets eventType, and createEvent posts an update instead of a create. The
 * activity is the Retrofit Callback<Event> for both requests. On success it returns the saved
 * event to the caller as RESULT_OK and asks for a calendar refresh. The fields event, eventType
 * and eventDataResponse must be set before showInfoFragment hands them to the fragment.
 */
package com.calsator.android.core.event.creation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.cyrillrx.templates.RequestListener;
import com.calsator.android.R;
import com.calsator.android.CalsaTorApp;
import com.calsator.android.broadcast.RefreshCalendarBroadcast;
import com.calsator.android.core.TeamEndActivity;
import com.calsator.android.data.UserCache;
import com.calsator.android.model.FlatEvent;
import com.calsator.android.onboarding.CreateFirstTeamAndEventActivity;
import com.calsator.android.onboarding.tracking.OnboardingTrackingHelper;
import com.calsator.android.utils.NavigationUtils;
import com.calsator.android.widget.wizard.WizardStepIndicator;
import com.calsator.android.ws.WsErrorHandler;
import com.calsator.android.ws.model.Event;
import com.calsator.android.ws.model.EventAPIObject;
import com.calsator.android.ws.response.EventDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The fragment calls createEvent through OnCreateEvent, and the loader callbacks come through
 * RequestListener, so the activity owns every loading and error view the fragment affects.
 */
public class CreateEventActivity extends TeamEndActivity implements Callback<Event>, RequestListener, OnCreateEvent {

    /**
     * Positions 0 and 1 are the step indexes given to the wizard indicator, and the resource ids
     * are its labels.
     */
    private static final CreateFirstTeamAndEventActivity.Step stepEvent = new CreateFirstTeamAndEventActivity.Step(0, R.string.step_event);
    private static final CreateFirstTeamAndEventActivity.Step stepInvite = new CreateFirstTeamAndEventActivity.Step(1, R.string.step_invite);

    private ActionBar actionBar;
    private View loader;
    private TextView tvError;
    private EventDataResponse eventDataResponse;
    private CreateEventInfoFragment createEventInfoFragment;

    /**
     * A non-null value means edit mode. It chooses updateEvent over createEvent and picks the
     * label passed to the error handler.
     */
    private FlatEvent event;

    /**
     * Set only from an incoming event, so it stays null on a plain create and the fragment
     * receives null.
     */
    private EventType eventType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_event);

        Bundle extras = getIntent().getExtras();

        if (extras != null && extras.containsKey("event")) {
            // The extra is a string produced by the same Serializer, as onResponse does when it
            // returns an event.
            event = com.cyrillrx.serialization.Serializer.deserialize(extras.getString("event"), FlatEvent.class);
            setEventTypeFromEvent(event);
        }

        actionBar = NavigationUtils.setupToolbar(this, (Toolbar) findViewById(R.id.toolbar), false);
        // The title is blanked here, and the fragment receives this ActionBar through
        // setActionBar.
        actionBar.setTitle("");

        WizardStepIndicator wizardStepIndicator = (WizardStepIndicator) findViewById(R.id.wizard_step_indicator);
        ArrayList<String> stepLabels = new ArrayList<>();
        stepLabels.add(getString(stepEvent.labelResId));
        stepLabels.add(getString(stepInvite.labelResId));
        wizardStepIndicator.setStepLabels(stepLabels);
        wizardStepIndicator.setCurrentStep(stepEvent.position);
        // Labels and the current step are filled in, but the indicator is then hidden.
        wizardStepIndicator.setVisibility(View.GONE);

        loader = findViewById(android.R.id.progress);
        tvError = (TextView) findViewById(R.id.tv_error);
        // Must run after loader and tvError are looked up, because the request and its callbacks
        // use both views.
        startDataRequest();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes through onBackPressed so that RESULT_CANCELED is set, then
        // the superclass still handles the item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed, which finishes the activity and
        // delivers it.
        setResult(RESULT_CANCELED, new Intent());
        super.onBackPressed();
    }

    private void startDataRequest() {
        onStartLoading();
        int teamId = UserCache.getTeamId();
        // -1 means no team is cached. The method returns with no request sent and no fragment
        // shown.
        if (teamId == -1) {
            return;
        }

        CalsaTorApp.getApi()
                .getEventData(teamId)
                .enqueue(new Callback<EventDataResponse>() {
                    @Override
                    public void onResponse(Call<EventDataResponse> call, Response<EventDataResponse> response) {
                        // A non-2xx reply shows the error label and never adds the fragment, so
                        // the form cannot be filled.
                        if (response.isSuccessful()) {
                            eventDataResponse = response.body();
                            showInfoFragment();
                        } else {
                            tvError.setVisibility(View.VISIBLE);
                        }
                        onStopLoading();
                    }

                    @Override
                    public void onFailure(Call<EventDataResponse> call, Throwable t) {
                        // Hides the loader the same way onStopLoading does, then shows the error
                        // label.
                        onRequestFailure();
                        tvError.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Every setter runs before the transaction is committed, so the fragment has its data when it
     * is attached.
     */
    private void showInfoFragment() {
        try {
            createEventInfoFragment = new CreateEventInfoFragment();
            createEventInfoFragment.setActionBar(actionBar);
            createEventInfoFragment.setEventDataResponse(eventDataResponse);
            createEventInfoFragment.setEventType(eventType);
            createEventInfoFragment.setEvent(event);
            createEventInfoFragment.setOnCreateEvent(this);

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, createEventInfoFragment)
                    .commit();
        } catch (IllegalStateException e) {
            tvError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStartLoading() {
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopLoading() {
        loader.setVisibility(View.GONE);
    }

    @Override
    public void onRequestFailure() {
        loader.setVisibility(View.GONE);
    }

    @Override
    public void createEvent(EventAPIObject eventData) {
        onStartLoading();

        // This reads the id from the cached team object, whereas startDataRequest uses
        // UserCache.getTeamId(). If the id is -1 the loader is hidden again and nothing is sent.
        int teamId = UserCache.getTeam().getId();
        if (teamId == -1) {
            onStopLoading();
            return;
        }

        // Only non-zero ids go in this map (the category id must be positive), so unset values are
        // left out and not sent as zero. For example, cupRound 0 and stadiumId 7 produce a map
        // holding only stadium_id=7.
        Map<String, Integer> integers = new HashMap<>();
        if (eventData.getCategoryId() > 0) {
            integers.put("event_category_id", eventData.getCategoryId());
        }
        if (eventData.getCupRound() != 0) {
            integers.put("cup_round", eventData.getCupRound());
        }
        if (eventData.getChampionshipDay() != 0) {
            integers.put("championship_day", eventData.getChampionshipDay());
        }
        if (eventData.getOpponentId() != 0) {
            integers.put("opponent_id", eventData.getOpponentId());
        }
        if (eventData.getSportFormat() != 0) {
            integers.put("sport_format", eventData.getSportFormat());
        }
        if (eventData.getStadiumId() != 0) {
            integers.put("stadium_id", eventData.getStadiumId());
        }
        if (eventData.getSeasonId() != 0) {
            integers.put("season_id", eventData.getSeasonId());
        }

        Map<String, Boolean> booleans = new HashMap<>();
        // All three flags are always sent, unlike the integers above.
        booleans.put("is_unique", eventData.isUnique());
        booleans.put("notify_attendees", eventData.isWarnPlayers());
        booleans.put("reset_attendance", eventData.isResetAttendees());

        // A three-way value: "true" for HOME, "false" for AWAY, and the empty string for anything
        // else.
        String homeAway = "";
        if (eventData.getHomeAway() == EventAPIObject.HomeAway.HOME) {
            homeAway = "true";
        } else if (eventData.getHomeAway() == EventAPIObject.HomeAway.AWAY) {
            homeAway = "false";
        }

        // Edit mode sends the original event's id together with the same form fields that a create
        // uses.
        if (event != null){
            CalsaTorApp.getApi()
                    .updateEvent(teamId, event.getId(),
                            eventData.getChampionshipName(), eventData.getCupName(),
                            eventData.getEventName(), eventData.getDescription(),
                            eventData.getJerseyColorLeft(), eventData.getJerseyColorRight(),
                            eventData.getOpponentName(), eventData.getStartAt(),
                            eventData.getEndAt(), eventData.getMeetingTime(),
                            eventData.getMeetingLocation(), eventData.getStadiumName(),
                            eventData.getStadiumAddress(), eventData.getAddress(),
                            eventData.getRecurrenceStartDate(), eventData.getRecurrenceEndDate(),
                            eventData.getRecurrenceStartTime(), eventData.getRecurrenceEndTime(),
                            eventData.getRecurrenceWeekdaySet(), eventData.getRecurrenceMeetingTIme(),
                            homeAway, integers, booleans)
                    .enqueue(this);
        } else {
            CalsaTorApp.getApi()
                    .createEvent(teamId,
                            eventData.getChampionshipName(), eventData.getCupName(),
                            eventData.getEventName(), eventData.getDescription(),
                            eventData.getJerseyColorLeft(), eventData.getJerseyColorRight(),
                            eventData.getOpponentName(), eventData.getStartAt(),
                            eventData.getEndAt(), eventData.getMeetingTime(),
                            eventData.getMeetingLocation(), eventData.getStadiumName(),
                            eventData.getStadiumAddress(), eventData.getAddress(),
                            eventData.getRecurrenceStartDate(), eventData.getRecurrenceEndDate(),
                            eventData.getRecurrenceStartTime(), eventData.getRecurrenceEndTime(),
                            eventData.getRecurrenceWeekdaySet(), eventData.getRecurrenceMeetingTIme(),
                            homeAway, integers, booleans)
                    .enqueue(this);
        }
    }

    /**
     * "simple" and "basic" both map to OTHER and "training" maps to TRAINING. Every other slug,
     * including the match types, falls to MATCH.
     */
    private void setEventTypeFromEvent(FlatEvent event) {
        String type = event.getCategory().getSlug();

        switch (type) {
            case "simple":
                eventType = EventType.OTHER;
                break;
            case "basic":
                eventType = EventType.OTHER;
                break;
            case "training":
                eventType = EventType.TRAINING;
                break;

            default:
                eventType = EventType.MATCH;
        }
    }

    @Override
    public void onResponse(Call<Event> call, Response<Event> response) {
        // The team id is read again here only to be returned to the caller in the result extras.
        int teamId = UserCache.getTeam().getId();

        if (response.isSuccessful()) {
            FlatEvent createdEvent = new FlatEvent(response.body());
            Intent intent = new Intent();
            intent.putExtra("team_id", teamId);
            // The returned event is rebuilt from the server's reply, not from the form data.
            intent.putExtra("event", com.cyrillrx.serialization.Serializer.serialize(createdEvent));

            // Both flags are set to true for a create as well as for an update.
            intent.putExtra("update_event", true);
            intent.putExtra("should_update", true);

            setResult(RESULT_OK, intent);

            // createEventInfoFragment is non-null here, because this callback only follows a
            // createEvent call made by that fragment.
            if (createEventInfoFragment.isUpdating()) {
                com.cyrillrx.notifier.Toaster.toast(R.string.label_event_edited, Toast.LENGTH_LONG);
            }
            RefreshCalendarBroadcast.Companion.requestCalendarRefresh(this);

            finish();
        } else {
            onRequestFailure();
            // The label tells the error handler which request failed, using the same event-null
            // test as createEvent.
            WsErrorHandler.handleError(event != null ? "updateEvent()" : "createEvent()", response, this);
        }

        // Creation is tracked for every response, successful or not, using response.code(). A
        // transport failure is tracked as -1.
        OnboardingTrackingHelper.trackEventCreation(response.code());
    }

    /**
     * Handles transport failures such as no connection. The loader is hidden, the activity stays
     * open and the form stays filled.
     */
    @Override
    public void onFailure(Call<Event> call, Throwable t) {
        onRequestFailure();
        WsErrorHandler.handleRequestFailure(event != null ? "updateEvent()" : "createEvent()", t);

        OnboardingTrackingHelper.trackEventCreation(-1);
    }
}
