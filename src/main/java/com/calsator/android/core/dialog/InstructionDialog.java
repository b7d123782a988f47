/*
 * Message dialog that sends instructions for one event to chosen attendance groups. The base class
 * reads the team and event ids, and onCreate then rebuilds the event from its serialized form.
 * When the text is confirmed, a second, multi-choice dialog lists the event's groups. Its OK
 * button posts the message with the selected group slugs. On success the dialog shows a toast,
 * asks for an event refresh and closes this fragment.
 */
package com.calsator.android.core.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import retrofit2.Callback;
import retrofit2.Response;

import com.calsator.android.R;
import com.calsator.android.CalsaTorApp;
import com.calsator.android.broadcast.UpdateEventBroadcast;
import com.calsator.android.data.UserCache;
import com.calsator.android.model.FlatEvent;
import com.calsator.android.ws.WsErrorHandler;
import com.calsator.android.ws.model.Event;
import com.calsator.android.ws.response.CountResponse;

import java.util.ArrayList;
import java.util.List;

public class InstructionDialog extends MessageDialog {

    public static final String TAG = InstructionDialog.class.getSimpleName();

    private FlatEvent event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // The "event" argument must hold a serialized FlatEvent, because selectGroups reads its
        // attendance groups.
        event = com.cyrillrx.serialization.Serializer.deserialize(args.getString("event"), FlatEvent.class);
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_instructions;
    }

    @Override
    protected int getHintRes() {
        // The hint depends on UserCache.isFemaleTeam().
        return UserCache.isFemaleTeam() ? R.string.hint_instructions_f : R.string.hint_instructions;
    }

    @Override
    protected void sendMessage(String message) {
        selectGroups(message);
    }

    private void selectGroups(final String message) {

        final FragmentActivity activity = getActivity();
        // A detached fragment has no activity to host the picker, so the message is dropped.
        if (activity == null) return;
        // The application context outlives this fragment, so the network callbacks below can still
        // use it after the fragment is gone.
        final Context context = activity.getApplicationContext();
        final List<String> selectedItems = new ArrayList<>();

        final CharSequence[] items = new CharSequence[event.getAttendanceGroups().length];
        final boolean[] initialChecks = new boolean[event.getAttendanceGroups().length];

        final Event.AttendanceGroup[] attendanceGroups = event.getAttendanceGroups();
        for (int index = 0; index < attendanceGroups.length; index++) {
            items[index] = attendanceGroups[index].getName();
            // Every group starts unchecked, so nothing is selected until the user ticks it.
            initialChecks[index] = false;
        }

        AlertDialog dialog = new AlertDialog.Builder(activity)
            .setTitle(R.string.title_select_recipients)
            .setMultiChoiceItems(items, initialChecks, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                    // The rows show group names but the list collects slugs; which is the row
                    // index, in attendanceGroups order. For example, ticking and then unticking
                    // row 1 adds and then removes that group's slug, leaving the list empty.
                    final String item = attendanceGroups[which].getSlug();

                    if (isChecked) {
                        // Add to multiple selection list
                        selectedItems.add(item);
                    } else if (selectedItems.contains(item)) {
                        // Remove from multiple selection list
                        selectedItems.remove(item);
                    }
                }
            })
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // OK sends even when no group is ticked, in which case the slug list is empty.
                    doSendMessage(context, message, selectedItems);
                }
            })
            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();

        dialog.show();
    }

    private void doSendMessage(final Context context, String message, List<String> groups) {
        // A team id of -1 skips the request with no feedback.
        if (teamId == -1) return;

        CalsaTorApp.getApi()
            .sendInstructions(teamId, eventId, message.trim(), groups)
            .enqueue(new Callback<CountResponse>() {
                @Override
                public void onResponse(retrofit2.Call<CountResponse> call, Response<CountResponse> response) {
                    if (response.isSuccessful()) {
                        com.cyrillrx.notifier.Toaster.toast(R.string.msg_instructions_sent, Toast.LENGTH_LONG);
                        UpdateEventBroadcast.sendRefreshRequest(context, teamId, eventId);
                        // The reply can arrive after the fragment has left its activity;
                        // dismissAllowingStateLoss still works after state has been saved.
                        if (isAdded()) dismissAllowingStateLoss();
                    } else {
                        WsErrorHandler.handleError("sendInstructions()", response, context.getString(R.string.err_instructions_sent), context);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<CountResponse> call, Throwable t) {
                    // Failures are not reported once the fragment is detached.
                    if (!isAdded()) return;
                    WsErrorHandler.handleRequestFailure("sendInstructions()", t, context.getString(R.string.err_instructions_sent));
                }
            });
    }

}
