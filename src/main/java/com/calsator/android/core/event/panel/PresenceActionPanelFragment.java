/*
 * Shows a bottom action panel for one player in an event, letting the user record the player's
 * presence status when the player allows it. The team id and the serialized event and player come
 * from the arguments, and six status buttons, all shown together, mark the current presence. A
 * click selects the new status at once, sends it to the API, and closes the panel straight away
 * without waiting for a reply. The callbacks later keep or restore the status using the activity
 * captured at click time. Loading broadcasts and the isRequesting flag bracket each request.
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
import com.calsator.android.broadcast.UpdateEventBroadcast;
import com.calsator.android.model.FlatEvent;
import com.calsator.android.utils.ImagesKt;
import com.calsator.android.widget.CircledImageView;
import com.calsator.android.ws.WsErrorHandler;
import com.calsator.android.ws.model.Player;
import com.calsator.android.ws.response.ChangeAttendanceResponse;

public class PresenceActionPanelFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "PresenceActionPanelFragment";

    private View panelShadow;
    private CircledImageView ivAvatar;
    private TextView tvPlayerTitle;
    private TextView tvPlayerSubtitle;

    /**
     * Container of the six presence buttons, hidden as a whole when presence cannot be updated.
     */
    private View panelPast;
    private View btnOnTime;
    private View btnLate;

    private View btnExcused;
    private View btnNotExcused;

    private View btnInjured;
    private View btnNotSelected;

    private View tvMessage;

    private int teamId;
    private FlatEvent event;
    private Player player;

    private boolean isRequesting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_action_panel_presence, container, false);

        // ------------------------------------------------
        // Views
        // ------------------------------------------------

        panelShadow = view.findViewById(R.id.action_panel_shadow);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvPlayerTitle = view.findViewById(R.id.tv_title);
        tvPlayerSubtitle = view.findViewById(R.id.tv_subtitle);
        view.findViewById(android.support.v7.appcompat.R.id.checkbox).setVisibility(View.GONE);

        panelPast = view.findViewById(R.id.panel_presence);

        btnOnTime = view.findViewById(R.id.btn_on_time);
        btnLate = view.findViewById(R.id.btn_late);

        btnExcused = view.findViewById(R.id.btn_excused);
        btnNotExcused = view.findViewById(R.id.btn_not_excused);

        btnInjured = view.findViewById(R.id.btn_injured);
        btnNotSelected = view.findViewById(R.id.btn_not_selected);

        tvMessage = view.findViewById(R.id.tv_send_message);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle arguments = getArguments();
        // The arguments are read directly, so this panel needs team_id, event and lineupPlayer to
        // be supplied when it is created.
        teamId = arguments.getInt("team_id");
        event = com.cyrillrx.serialization.Serializer.deserialize(arguments.getString("event"), FlatEvent.class);
        player = com.cyrillrx.serialization.Serializer.deserialize(arguments.getString("lineupPlayer"), Player.class);

        // ------------------------------------------------
        // Listeners
        // ------------------------------------------------

        panelShadow.setOnClickListener(this);

        // Every status button gets a listener only when presence can be updated; otherwise only
        // the shadow and the message view respond.
        if (player.canUpdatePresence()) {
            panelPast.setVisibility(View.VISIBLE);

            btnOnTime.setOnClickListener(this);
            btnLate.setOnClickListener(this);

            btnExcused.setOnClickListener(this);
            btnNotExcused.setOnClickListener(this);

            btnInjured.setOnClickListener(this);
            btnNotSelected.setOnClickListener(this);

            // Marks the stored status, writes it back to the player and broadcasts an event update
            // using the fragment's context.
            updatePresence(getContext(), player.getPresence());
        } else {
            panelPast.setVisibility(View.GONE);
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
            case R.id.action_panel_shadow:
                closePanel();
                break;

            case R.id.btn_on_time:
                // A click on the status that is already selected is dropped here; changePresence
                // checks the stored value again.
                if (btnOnTime.isSelected()) {
                    return;
                }
                changePresence("on_time");
                break;

            case R.id.btn_late:
                if (btnLate.isSelected()) {
                    return;
                }
                changePresence("late");
                break;

            case R.id.btn_excused:
                if (btnExcused.isSelected()) {
                    return;
                }
                changePresence("excused");
                break;

            case R.id.btn_not_excused:
                if (btnNotExcused.isSelected()) {
                    return;
                }
                changePresence("not_excused");
                break;

            case R.id.btn_injured:
                if (btnInjured.isSelected()) {
                    return;
                }
                changePresence("injured");
                break;

            case R.id.btn_not_selected:
                if (btnNotSelected.isSelected()) {
                    return;
                }
                changePresence("not_selected");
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
        // Called from onClick and right after the request is queued, while the fragment is still
        // attached to its manager.
        final FragmentManager manager = getFragmentManager();
        manager.beginTransaction()
                    .setCustomAnimations(0, R.anim.slide_out_bottom)
                .remove(this)
                .commit();

        // Applies the removal immediately rather than on a later main-thread pass.
        manager.executePendingTransactions();
    }

    /**
     * Changes player presence status if allowed and notifies the user of the result.
     *
     * @param status The presence constant depending on what the user clicked.
     */
    private void changePresence(String status) {

        // Guards, in order: a -1 team id, a request in flight, and a status equal to the stored
        // presence each make the click a no-op.
        if (teamId == -1) {
            return;
        }

        if (isRequesting) {
            return;
        }

        final String previousStatus = player.getPresence();
        if (status.equals(previousStatus)) {
            return;
        }

        // Update UI and create request variables
        final Activity activity = getActivity();
        final int eventId = event.getId();
        // Example: presence is "late" and on_time is tapped; on_time is selected and stored now,
        // and a failed call restores "late" through updatePresence.
        updatePresence(activity, status);
        startLoading(activity, eventId);

        final retrofit2.Call<ChangeAttendanceResponse> call = CalsaTorApp.getApi().changePresence(teamId, eventId, player.getProfileId(), status);
        call.enqueue(new Callback<ChangeAttendanceResponse>() {

            @Override
            public void onResponse(final retrofit2.Call<ChangeAttendanceResponse> call, final Response<ChangeAttendanceResponse> response) {
                // Loading stops first in both callbacks, so the broadcast receivers see the
                // request end whatever the outcome.
                stopLoading(activity, eventId);

                if (response.isSuccessful()) {
                    com.cyrillrx.notifier.Toaster.toast("Success : status = " + status);

                    updatePresence(activity, status);
                    // The refresh uses the captured activity, as the panel may already be
                    // detached.
                    UpdateEventBroadcast.sendRefreshRequest(activity, teamId, eventId);
                } else {
                    WsErrorHandler.handleError("changePresence()", response, activity);
                    updatePresence(activity, previousStatus);
                }
            }

            @Override
            public void onFailure(final retrofit2.Call<ChangeAttendanceResponse> call, final Throwable t) {
                stopLoading(activity, eventId);
                WsErrorHandler.handleRequestFailure("changePresence()", t);
                updatePresence(activity, previousStatus);
            }
        });

        // The panel closes as soon as the request is queued; the callbacks only adjust the buttons
        // and the player object it leaves behind.
        closePanel();
    }

    /**
     * Takes the context as a parameter because the callbacks call it after the panel is closed,
     * passing the captured activity instead of the fragment's context.
     */
    private void updatePresence(Context context, String status) {

        // At most one button ends up selected; a null or unknown status deselects all six.
        btnOnTime.setSelected("on_time".equals(status));
        btnLate.setSelected("late".equals(status));

        btnExcused.setSelected("excused".equals(status));
        btnNotExcused.setSelected("not_excused".equals(status));

        btnInjured.setSelected("injured".equals(status));
        btnNotSelected.setSelected("not_selected".equals(status));

        // The player object holds the value that changePresence compares against, so it changes
        // along with the buttons.
        player.setPresence(status);

        UpdateEventBroadcast.sendUpdateEvent(context, event);
    }

    private void startLoading(Context context, int eventId) {
        UpdateEventBroadcast.startLoading(context, eventId);
        isRequesting = true;
    }

    private void stopLoading(Context context, int eventId) {
        UpdateEventBroadcast.stopLoading(context, eventId);
        isRequesting = false;
    }
}
