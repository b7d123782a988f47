/*
 * Shows a bottom action panel for one player in an event, letting the user set that player's
 * attendance status when the player allows it. onViewCreated reads the team id and the serialized
 * event and player from the arguments, picks which status buttons to show, and marks the current
 * status. A status click updates the buttons and the player at once and sends the change to the
 * API. A failed call restores the previous status, and the panel closes once the outcome is known.
 * The isRequesting flag, set and cleared along with the loading broadcasts, keeps at most one
 * request in flight.
 */
package com.calsator.android.core.event.panel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import retrofit2.Callback;
import retrofit2.Response;

import com.calsator.android.R;
import com.calsator.android.CalsaTorApp;
import com.calsator.android.broadcast.RefreshCalendarBroadcast;
import com.calsator.android.broadcast.UpdateEventBroadcast;
import com.calsator.android.model.FlatEvent;
import com.calsator.android.utils.ImagesKt;
import com.calsator.android.widget.CircledImageView;
import com.calsator.android.ws.WsErrorHandler;
import com.calsator.android.ws.model.Player;
import com.calsator.android.ws.response.ChangeAttendanceResponse;

public class AttendanceActionPanelFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "AttendanceActionPanelFragment";

    private View panelShadow;
    private CircledImageView ivAvatar;
    private TextView tvPlayerTitle;
    private TextView tvPlayerSubtitle;

    private View panelComing;
    private View btnParticipant;
    private View btnWaitingList;
    private View btnAvailable;
    private View btnNotSelected;

    private View btnRsvp;
    private View btnUnavailable;

    private View tvMessage;

    private int teamId;
    private FlatEvent event;
    private Player player;
    /**
     * True between startLoading and stopLoading; changeAttendance ignores clicks while it is set.
     */
    private boolean isRequesting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_action_panel_attendance, container, false);

        // ------------------------------------------------
        // Views
        // ------------------------------------------------

        panelShadow = view.findViewById(R.id.action_panel_shadow);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvPlayerTitle = view.findViewById(R.id.tv_title);
        tvPlayerSubtitle = view.findViewById(R.id.tv_subtitle);
        // A checkbox inside the inflated layout is hidden; this panel never uses it.
        view.findViewById(android.support.v7.appcompat.R.id.checkbox).setVisibility(View.GONE);

        panelComing = view.findViewById(R.id.panel_coming);

        btnAvailable = view.findViewById(R.id.btn_available);
        btnParticipant = view.findViewById(R.id.btn_participant);

        btnUnavailable = view.findViewById(R.id.btn_unavailable);

        btnRsvp = view.findViewById(R.id.btn_rsvp);

        btnNotSelected = view.findViewById(R.id.btn_not_selected);
        btnWaitingList = view.findViewById(R.id.btn_waiting_list);

        tvMessage = view.findViewById(R.id.tv_send_message);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults: teamId stays 0, and event and player
        // stay null.
        if (arguments != null) {
            teamId = arguments.getInt("team_id");
            event = com.cyrillrx.serialization.Serializer.deserialize(arguments.getString("event"), FlatEvent.class);
            player = com.cyrillrx.serialization.Serializer.deserialize(arguments.getString("lineupPlayer"), Player.class);
        }

        // ------------------------------------------------
        // Listeners
        // ------------------------------------------------

        panelShadow.setOnClickListener(this);

        // When attendance cannot be updated, the whole status panel is hidden and no status button
        // gets a click listener, so only the shadow and the message view react.
        if (player.canUpdateAttendance()) {
            panelComing.setVisibility(View.VISIBLE);

            // Determine display mode (waiting_list / available)
            updateMode(player);

            // Unavailable and rsvp are offered in both modes, unlike the four buttons wired by
            // updateMode.
            btnUnavailable.setOnClickListener(this);
            btnRsvp.setOnClickListener(this);

            // Marks the button that matches the player's stored status; this also writes the
            // status back to the player and sends an event update broadcast.
            updateAttendance(player.getAttendance());
        } else {
            panelComing.setVisibility(View.GONE);
        }

        tvMessage.setOnClickListener(this);

        ImagesKt.displayCircleImageFromPlayer(ivAvatar, player);
        ivAvatar.displayPlayer(player);
        tvPlayerTitle.setText(player.getProfile().getFullName());
        tvPlayerSubtitle.setText(player.getTacticPosition());
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        switch (id) {
            // Tapping the shadow view dismisses the panel without sending anything.
            case R.id.action_panel_shadow:
                closePanel();
                break;

            case R.id.btn_participant:
                // Tapping the status that is already selected is ignored here, before
                // changeAttendance repeats the same check against the player's stored status.
                if (btnParticipant.isSelected()) {
                    return;
                }
                changeAttendance("participant");
                break;

            case R.id.btn_available:
                if (btnAvailable.isSelected()) {
                    return;
                }
                changeAttendance("available");
                break;

            case R.id.btn_unavailable:
                if (btnUnavailable.isSelected()) {
                    return;
                }
                changeAttendance("unavailable");
                break;

            case R.id.btn_waiting_list:
                if (btnWaitingList.isSelected()) {
                    return;
                }
                changeAttendance("waiting_list");
                break;

            case R.id.btn_not_selected:
                if (btnNotSelected.isSelected()) {
                    return;
                }
                changeAttendance("not_selected");
                break;

            case R.id.btn_rsvp:
                if (btnRsvp.isSelected()) {
                    return;
                }
                changeAttendance("rsvp");
                break;

            case R.id.tv_send_message:
                com.cyrillrx.notifier.Toaster.toast("TODO Send message");
                break;

            default:
                break;
        }
    }

    /**
     * Removes this panel with a slide-out animation.
     */
    private void closePanel() {
        // commit throws IllegalStateException once the host activity's state has been saved, as
        // can happen when a response arrives after the screen was left; the exception is dropped
        // and the panel stays as it is.
        try {
            final FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction()
                        .setCustomAnimations(0, R.anim.slide_out_bottom)
                        .remove(this)
                        .commit();

                // Runs the removal now instead of on a later main-thread pass.
                manager.executePendingTransactions();
            }
        } catch (IllegalStateException e) {
            // Ignored
        }
    }

    /**
     * Changes attendance status if allowed and notifies the user of the result.
     *
     * @param status The attendance constant depending on what the user clicked.
     */
    private void changeAttendance(String status) {

        // Guards, in order: a -1 team id, a request already in flight, and a status equal to the
        // player's current one each make the click a no-op.
        if (teamId == -1) {
            return;
        }

        if (isRequesting) {
            return;
        }

        final String previousStatus = player.getAttendance();
        if (status.equals(previousStatus)) {
            return;
        }

        // Update UI and create request variables
        final Activity activity = getActivity();
        final int eventId = event.getId();
        // The buttons change before the request is sent. Example: the player is "available" and
        // taps unavailable; unavailable shows selected at once, and if the call fails,
        // updateAttendance("available") selects available again.
        updateAttendance(status);
        startLoading(activity, eventId);

        final retrofit2.Call<ChangeAttendanceResponse> call = CalsaTorApp.getApi().changeAttendance(teamId, eventId, player.getProfileId(), status);
        call.enqueue(new Callback<ChangeAttendanceResponse>() {

            @Override
            public void onResponse(final retrofit2.Call<ChangeAttendanceResponse> call, final Response<ChangeAttendanceResponse> response) {
                // Loading stops first in both callbacks, so isRequesting is cleared before the
                // panel closes.
                stopLoading(activity, eventId);

                if (response.isSuccessful()) {
                    com.cyrillrx.notifier.Toaster.toast("Success : status = " + status);
                    com.cyrillrx.notifier.Toaster.toast(R.string.msg_edition_acknowledged);

                    updateAttendance(status);

                    // The event and calendar refresh broadcasts need a context, so they are
                    // skipped when no activity was attached at click time.
                    if (activity != null) {
                        UpdateEventBroadcast.sendRefreshRequest(activity, teamId, eventId);

                        RefreshCalendarBroadcast.Companion.requestCalendarRefresh(activity);
                    }
                } else {
                    WsErrorHandler.handleError("changeAttendance()", response, getContext());
                    updateAttendance(previousStatus);
                }

                // The panel closes only after the outcome is known, whatever it was.
                closePanel();
            }

            @Override
            public void onFailure(final retrofit2.Call<ChangeAttendanceResponse> call, final Throwable t) {
                stopLoading(activity, eventId);
                WsErrorHandler.handleRequestFailure("changeAttendance()", t);
                updateAttendance(previousStatus);

                closePanel();
            }
        });
    }

    private void updateAttendance(String status) {

        // At most one button is selected: the one whose string equals status. A null or unknown
        // status clears them all.
        btnAvailable.setSelected("available".equals(status));
        btnParticipant.setSelected("participant".equals(status));

        btnUnavailable.setSelected("unavailable".equals(status));
        btnRsvp.setSelected("rsvp".equals(status));

        btnNotSelected.setSelected("not_selected".equals(status));
        btnWaitingList.setSelected("waiting_list".equals(status));

        // The player object holds the copy of the status that changeAttendance compares against,
        // so it must change along with the buttons.
        player.setAttendance(status);

        UpdateEventBroadcast.sendUpdateEvent(getContext(), event);
    }

    private void startLoading(Context context, int eventId) {
        UpdateEventBroadcast.startLoading(context, eventId);
        isRequesting = true;
    }

    private void stopLoading(Context context, int eventId) {
        UpdateEventBroadcast.stopLoading(context, eventId);
        isRequesting = false;
    }

    /**
     * True when the player's group targets waiting_list or participant; a null player or group
     * gives false, which selects the available mode.
     */
    private boolean isWaitingListMode(Player player) { return player != null && player.getGroup() != null && (player.getGroup().getTargetGroups().contains("waiting_list") || player.getGroup().getTargetGroups().contains("participant")); }

    /**
     * Shows one pair of buttons, hides the other and clears the hidden pair's listeners.
     * Waiting-list mode offers participant and waiting list; the other mode offers available and
     * not selected.
     */
    private void updateMode(Player player) {
        if (isWaitingListMode(player)) {
            btnParticipant.setVisibility(View.VISIBLE);
            btnParticipant.setOnClickListener(this);

            btnWaitingList.setVisibility(View.VISIBLE);
            btnWaitingList.setOnClickListener(this);

            btnAvailable.setVisibility(View.GONE);
            btnAvailable.setOnClickListener(null);

            btnNotSelected.setVisibility(View.GONE);
            btnNotSelected.setOnClickListener(null);
        } else {
            btnParticipant.setVisibility(View.GONE);
            btnParticipant.setOnClickListener(null);

            btnWaitingList.setVisibility(View.GONE);
            btnWaitingList.setOnClickListener(null);

            btnAvailable.setVisibility(View.VISIBLE);
            btnAvailable.setOnClickListener(this);

            btnNotSelected.setVisibility(View.VISIBLE);
            btnNotSelected.setOnClickListener(this);
        }
    }
}
