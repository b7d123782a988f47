/*
 * Collects a game or training event for a team during onboarding and creates it through two
 * chained web-service calls. Touching the event date field opens a date dialog, and its OK opens a
 * time dialog; both write into startAt, and the first confirmed event time also seeds meetingAt. A
 * Google Places client feeds location suggestions through placeArrayAdapter. On create, the form
 * checks the date field, fetches the team's event data to choose a category id, then posts the
 * event and reports success through onFragmentResult. setIsGame must be called before the view is
 * built, and setTeamId and setOnFragmentResult before the create button is used.
 */
package com.calsator.android.onboarding.event;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import retrofit2.Response;

import com.google.android.gms.common.api.GoogleApiClient;
import com.calsator.android.R;
import com.calsator.android.CalsaTorApp;
import com.calsator.android.onboarding.OnFragmentResult;
import com.calsator.android.onboarding.PlaceArrayAdapter;
import com.calsator.android.onboarding.tracking.OnboardingTrackingHelper;
import com.calsator.android.tracking.Page;
import com.calsator.android.tracking.TrackingHelper;
import com.calsator.android.utils.LocaleUtils;
import com.calsator.android.widget.NoCopyPasteEditText;
import com.calsator.android.ws.WsErrorHandler;
import com.calsator.android.ws.model.Event;
import com.calsator.android.ws.response.EventDataResponse;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Onboarding - Create event form.
 */
public class CreateEventFragment extends Fragment implements com.cyrillrx.templates.RequestListener {

    public static final String TAG = "CreateEventFragment";

    /**
     * Client id that enableAutoManage uses to register the managed client on the activity, which
     * connects and disconnects it with the activity lifecycle.
     */
    private static final int GOOGLE_API_CLIENT_ID = 0;
    /**
     * Number of typed characters before the location field asks the adapter for suggestions: "Par"
     * shows nothing, "Pari" triggers a lookup.
     */
    private static final int AUTO_COMPLETE_THRESHOLD = 4;

    /**
     * Built in onViewCreated; the event date touch listener shows it, so it must exist before the
     * field can be tapped.
     */
    private DatePickerDialog datePickerDialog;

    private PlaceArrayAdapter placeArrayAdapter;
    private GoogleApiClient googleApiClient;

    private TextInputLayout tilOpponentName;
    private TextInputLayout tilEventDate;
    private TextInputLayout tilEventLocation;
    private TextInputLayout tilMeetingDate;
    private TextInputLayout tilMeetingLocation;

    private View loader;

    /**
     * Event start: it begins at the moment the fragment is created, takes its date from the date
     * dialog and its hour and minute from the time dialog, and its seconds are reset to 0.
     */
    private final @NonNull GregorianCalendar startAt = new GregorianCalendar();
    /**
     * Stays null until the meeting dialog is opened or an event time is confirmed;
     * launchCreateRequest reads its hour and minute.
     */
    private @Nullable GregorianCalendar meetingAt;

    private OnFragmentResult onFragmentResult;

    // Input parameters
    private boolean isGame;
    /**
     * A value of -1 makes launchDataRequest stop before any call.
     */
    private int teamId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentActivity activity = getActivity();

        // These guards keep an already built adapter or client when onCreate runs again on the
        // same instance.
        if (placeArrayAdapter == null) {

            // The adapter starts without a client and only receives one in onConnected.
            placeArrayAdapter = new PlaceArrayAdapter(activity, android.R.layout.simple_list_item_1, null, null);
        }

        if (googleApiClient == null) {

            googleApiClient = new GoogleApiClient.Builder(activity)
                    .addApi(com.google.android.gms.location.places.i.a)
                    .enableAutoManage(activity, GOOGLE_API_CLIENT_ID, new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
                            com.cyrillrx.logger.Logger.error(TAG, "Google Places API connection failed with error code: " + connectionResult.getErrorCode());
                        }
                    })
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(@Nullable Bundle bundle) {
                            // Gives the connected client to the adapter so it can query places;
                            // onConnectionSuspended clears it again.
                            placeArrayAdapter.setGoogleApiClient(googleApiClient);
                            com.cyrillrx.logger.Logger.info(TAG, "Google Places API connected.");
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            placeArrayAdapter.setGoogleApiClient(null);
                            com.cyrillrx.logger.Logger.error(TAG, "Google Places API connection suspended.");
                        }
                    })
                    .build();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_create_event, container, false);

        tilOpponentName = (TextInputLayout) view.findViewById(R.id.til_opponent_name);
        // The opponent field is only shown for games, although its text is still sent for
        // trainings.
        tilOpponentName.setVisibility(isGame ? View.VISIBLE : View.GONE);
        // Only the text of each field is cleared when the view is rebuilt; startAt and meetingAt
        // keep earlier values, so the pickers reopen on them.
        if (tilOpponentName.getEditText() != null) {
            tilOpponentName.getEditText().setText(null);
        }

        tilEventDate = (TextInputLayout) view.findViewById(R.id.til_event_date);
        tilEventDate.setHint(getString(isGame ? R.string.hint_game_date_time : R.string.hint_training_date_time));
        final NoCopyPasteEditText eventDateEditText = (NoCopyPasteEditText) tilEventDate.getEditText();
        if (eventDateEditText != null) {
            eventDateEditText.setText(null);
            eventDateEditText.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Acts on finger lift only; returning true consumes every touch, so the field
                    // never takes focus or shows a keyboard, and performClick keeps click
                    // accessibility events.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        closeKeyboard();
                        datePickerDialog.show();
                        v.performClick();
                    }
                    return true;
                }
            });
        }

        tilEventLocation = (TextInputLayout) view.findViewById(R.id.til_event_location);
        tilEventLocation.setHint(getString(isGame ? R.string.hint_game_location : R.string.hint_training_location));
        if (tilEventLocation.getEditText() != null) {
            tilEventLocation.getEditText().setText(null);
        }

        final AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) view.findViewById(R.id.et_event_location);
        autoCompleteTextView.setThreshold(AUTO_COMPLETE_THRESHOLD);
        autoCompleteTextView.setAdapter(placeArrayAdapter);

        tilMeetingDate = (TextInputLayout) view.findViewById(R.id.til_meeting_date);
        final NoCopyPasteEditText meetingDateEditText = (NoCopyPasteEditText) tilMeetingDate.getEditText();
        if (meetingDateEditText != null) {
            meetingDateEditText.setText(null);
            meetingDateEditText.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        closeKeyboard();
                        // False selects the meeting time, which has no date dialog, only a time
                        // dialog.
                        showTimePicker(false);
                        v.performClick();
                    }

                    return true;
                }
            });
        }

        tilMeetingLocation = (TextInputLayout) view.findViewById(R.id.til_meeting_location);
        if (tilMeetingLocation.getEditText() != null) {
            tilMeetingLocation.getEditText().setText(null);
        }

        final Button button = (Button) view.findViewById(R.id.btn_create_event);
        button.setText(isGame ? R.string.create_a_game : R.string.create_a_training);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClickOnCreateButton();
            }
        });

        loader = view.findViewById(android.R.id.progress);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Called here because getContext is available and the date field's touch listener needs
        // the dialog.
        initDatePicker();

        super.onViewCreated(view, savedInstanceState);

        Page page = isGame ?
                Page.ONBOARDING_CREATE_EVENT_CREATE_MATCH :
                Page.ONBOARDING_CREATE_EVENT_CREATE_TRAINING;
        TrackingHelper.trackPageView(getContext(), page);
    }

    public void setIsGame(boolean isGame) {
        this.isGame = isGame;
    }

    /**
     * @return true if the event is a game, false otherwise
     */
    public boolean isGame() {
        return isGame;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setOnFragmentResult(OnFragmentResult onFragmentResult) {
        this.onFragmentResult = onFragmentResult;
    }

    private void closeKeyboard() {

        // Hides the keyboard for only one focused text field, checked in the order opponent, event
        // location, meeting location.
        final InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }

        if (tilOpponentName.getEditText() != null && tilOpponentName.getEditText().hasFocus()) {
            inputManager.hideSoftInputFromWindow(tilOpponentName.getEditText().getWindowToken(), 0);
            tilOpponentName.clearFocus();
        } else if (tilEventLocation.getEditText() != null && tilEventLocation.getEditText().hasFocus()) {
            inputManager.hideSoftInputFromWindow(tilEventLocation.getEditText().getWindowToken(), 0);
            tilEventLocation.clearFocus();
        } else if (tilMeetingLocation.getEditText() != null && tilMeetingLocation.getEditText().hasFocus()) {
            inputManager.hideSoftInputFromWindow(tilMeetingLocation.getEditText().getWindowToken(), 0);
            tilMeetingLocation.clearFocus();
        }
    }

    /**
     * Initializes the Date picker dialog.
     */
    private void initDatePicker() {

        // The listener is null because this subclass overrides onClick and reads the chosen date
        // straight from the picker; the initial date comes from startAt when the dialog is built.
        datePickerDialog = new DatePickerDialog(getContext(), R.style.DatePickerDialogTheme, null, startAt.get(Calendar.YEAR), startAt.get(Calendar.MONTH), startAt.get(Calendar.DAY_OF_MONTH)) {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only OK changes startAt and moves on to the time dialog; any other button leaves
                // the date as it was.
                if (which == BUTTON_POSITIVE) {
                    DatePicker datePicker = datePickerDialog.getDatePicker();
                    startAt.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    showTimePicker(true);
                }
            }
        };
    }

    private void showTimePicker(final boolean isEventDate) {

        // Default meeting time is the current time
        if (!isEventDate && meetingAt == null) {
            meetingAt = new GregorianCalendar();
        }

        final Calendar toDisplay = isEventDate ? startAt : meetingAt;

        // Preset the picker with the current value
        final TimePicker timePicker = new TimePicker(getContext());
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getActivity()));
        timePicker.setCurrentHour(toDisplay.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(toDisplay.get(Calendar.MINUTE));

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Example: confirming 18:30 for the event sets startAt to that time and fills the
                // date field; if meetingAt is still null it becomes today at 18:30, and only its
                // hour and minute are sent later.
                if (isEventDate) {
                    // Saving event date
                    startAt.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                    startAt.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                    startAt.set(Calendar.SECOND, 0);
                    saveEventDate(startAt.getTime());

                    // Defining meeting time to event time only if it's needed
                    if (meetingAt == null) {
                        meetingAt = new GregorianCalendar();
                        meetingAt.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                        meetingAt.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                        meetingAt.set(Calendar.SECOND, 0);
                    }
                } else {
                    // Saving meeting time
                    meetingAt.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                    meetingAt.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                    meetingAt.set(Calendar.SECOND, 0);
                    saveMeetingTime(meetingAt.getTime());
                }
            }
        };

        // The dialog has only an OK button; dismissing it any other way keeps the previous values.
        new AlertDialog.Builder(getContext())
                .setPositiveButton(android.R.string.ok, listener)
                .setView(timePicker)
                .show();
    }

    private void saveEventDate(Date date) {

        String formattedDate = LocaleUtils.formatDateTime(date);
        // Upper-cases only the first character of the localized text, leaving the rest as
        // formatted.
        formattedDate = formattedDate.substring(0, 1).toUpperCase() + formattedDate.substring(1);

        if (tilEventDate.getEditText() != null) {
            tilEventDate.getEditText().setText(formattedDate);
        }

        // Removes the "date required" error that handleClickOnCreateButton may have set.
        tilEventDate.setError(null);
        tilEventDate.setErrorEnabled(false);
    }

    private void saveMeetingTime(Date date) {
        String formattedTime = LocaleUtils.formatTime(date);

        if (tilMeetingDate.getEditText() != null) {
            tilMeetingDate.getEditText().setText(formattedTime);
        }
    }

    private void handleClickOnCreateButton() {

        // Check if an event date has been input
        if (tilEventDate.getEditText() != null && TextUtils.isEmpty(tilEventDate.getEditText().getText().toString())) {
            tilEventDate.setError(getString(R.string.error_date_required));
            // The second argument records the outcome: 0 for a rejected form, 1 for an accepted
            // one.
            OnboardingTrackingHelper.trackButton("validate_event_creation_form", 0);
        } else {
            launchDataRequest();
            OnboardingTrackingHelper.trackButton("validate_event_creation_form", 1);
        }
    }

    private void launchDataRequest() {
        // The loader is shown before the teamId check, so with -1 it is hidden again right away
        // because no callback would hide it.
        onStartLoading();

        if (teamId == -1) {
            onStopLoading();
            return;
        }

        // Get necessary data to create the event (like categories)
        CalsaTorApp.getApi().getEventData(teamId).enqueue(new retrofit2.Callback<EventDataResponse>() {
            @Override
            public void onResponse(retrofit2.Call<EventDataResponse> call, Response<EventDataResponse> response) {
                if (response.isSuccessful()) {
                    launchCreateRequest(response);
                } else {
                    onRequestFailure();
                    WsErrorHandler.handleError("getEventData()", response, getContext());
                }

                // Records the HTTP status code; the failure path records -1 instead.
                OnboardingTrackingHelper.trackApiRequest("get_teams_events_data", response.code());
            }

            @Override
            public void onFailure(retrofit2.Call<EventDataResponse> call, Throwable t) {
                onRequestFailure();
                WsErrorHandler.handleRequestFailure("getEventData()", t);

                OnboardingTrackingHelper.trackApiRequest("get_teams_events_data", -1);
            }
        });
    }

    private void launchCreateRequest(Response<EventDataResponse> response) {
        // Searching for a suitable category
        final Event.Category[] categories = response.body().getCategories();
        // Stays 0 when no slug matches; if several categories match, the last one wins.
        int categoryId = 0;

        for (Event.Category category : categories) {
            // Games look for the "friendly" category and trainings for the "training" category.
            if (isGame && category.getSlug().equals("friendly")) {
                categoryId = category.getId();
            } else if (!isGame && category.getSlug().equals("training")) {
                categoryId = category.getId();
            }
        }

        // Post data to create an event
        final String strMeetingAt = meetingAt.get(Calendar.HOUR_OF_DAY) + ":" + meetingAt.get(Calendar.MINUTE);

        if (teamId == -1) {
            return;
        }
        // Empty fields are sent as empty strings; null is sent only when a layout has no edit
        // text.
        final String opponent = tilOpponentName.getEditText() != null ? tilOpponentName.getEditText().getText().toString() : null;
        final String location = tilEventLocation.getEditText() != null ? tilEventLocation.getEditText().getText().toString() : null;
        final String meetingLocation = tilMeetingLocation.getEditText() != null ? tilMeetingLocation.getEditText().getText().toString() : null;

        // The start time is sent as the Date held in startAt, while the meeting time is sent as
        // the hour:minute string.
        CalsaTorApp.getApi().createEventLite(teamId, categoryId, opponent, startAt.getTime(), location, strMeetingAt, meetingLocation)
                .enqueue(new retrofit2.Callback<Event>() {
                    @Override
                    public void onResponse(retrofit2.Call<Event> call, Response<Event> response) {
                        if (response.isSuccessful()) {
                            onStopLoading();
                            // Success returns TAG with no bundle to the onboarding host.
                            onFragmentResult.fragmentFinished(TAG, null);

                        } else {
                            onRequestFailure();
                            WsErrorHandler.handleError("createEventLite()", response, getContext());
                        }

                        // Requests are tracked as "create_match" or "create_training", with the
                        // HTTP code or -1 on failure.
                        OnboardingTrackingHelper.trackApiRequest(isGame ? "create_match" : "create_training", response.code());
                    }

                    @Override
                    public void onFailure(retrofit2.Call<Event> call, Throwable t) {
                        onRequestFailure();
                        WsErrorHandler.handleRequestFailure("createEventLite()", t);

                        OnboardingTrackingHelper.trackApiRequest(isGame ? "create_match" : "create_training", -1);
                    }
                });
    }

    /**
     * Callbacks from RequestListener that only show or hide the progress view; a failure simply
     * hides it.
     */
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
}
