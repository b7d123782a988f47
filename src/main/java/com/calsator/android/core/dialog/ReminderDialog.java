/*
 * Message dialog that sends a reminder for one event, picking one of two API calls by whether the
 * typed text is blank. A non-blank message is sent with its text. A blank one uses the call
 * without text, and only that branch also asks for an event refresh. Both success paths show a
 * toast and close the dialog.
 */
package com.calsator.android.core.dialog;

import android.content.Context;
import android.widget.Toast;

import retrofit2.Callback;
import retrofit2.Response;

import com.calsator.android.R;
import com.calsator.android.CalsaTorApp;
import com.calsator.android.broadcast.UpdateEventBroadcast;
import com.calsator.android.ws.WsErrorHandler;
import com.calsator.android.ws.response.CountResponse;

public class ReminderDialog extends MessageDialog {

    @Override
    protected int getTitleRes() {
        return R.string.title_reminder;
    }

    @Override
    protected int getHintRes() {
        return R.string.hint_reminder;
    }

    @Override
    protected void sendMessage(String message) {
        // A team id of -1 skips the request.
        if (teamId == -1) return;

        // Whitespace-only text counts as no message; for example, "  " takes the second branch.
        final boolean hasMsg = !message.trim().isEmpty();
        // The callbacks use the application context taken here, not the activity.
        final Context context = getActivity().getApplicationContext();

        if (hasMsg) {
            // The message is sent untrimmed; only the blank check trims it.
            CalsaTorApp.getApi().sendReminder(teamId, eventId, message).enqueue(new Callback<CountResponse>() {
                @Override
                public void onResponse(retrofit2.Call<CountResponse> call, Response<CountResponse> response) {
                    if (response.isSuccessful()) {
                        Toast.makeText(context, R.string.msg_reminder_sent, Toast.LENGTH_LONG).show();
                        dismiss();
                    } else {
                        WsErrorHandler.handleError("sendInstructions()", response, context.getString(R.string.err_reminder_sent), context);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<CountResponse> call, Throwable t) {
                    WsErrorHandler.handleRequestFailure("sendInstructions()", t, context.getString(R.string.err_reminder_sent));
                }
            });
        } else {
            CalsaTorApp.getApi().sendReminder(teamId, eventId).enqueue(new Callback<CountResponse>() {
                @Override
                public void onResponse(retrofit2.Call<CountResponse> call, Response<CountResponse> response) {
                    if (response.isSuccessful()) {
                        Toast.makeText(context, R.string.msg_instructions_sent, Toast.LENGTH_LONG).show();
                        // Only the call without a message asks for the event to be refreshed.
                        UpdateEventBroadcast.sendRefreshRequest(context, teamId, eventId);
                        dismiss();
                    } else {
                        WsErrorHandler.handleError("sendReminder()", response, context.getString(R.string.err_reminder_sent), context);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<CountResponse> call, Throwable t) {
                    WsErrorHandler.handleRequestFailure("sendReminder()", t, context.getString(R.string.err_reminder_sent));
                }
            });
        }
    }
}
