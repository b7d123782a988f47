/*
 * Turns failed web-service calls into log entries and toasts. handleError reads the error body
 * once, answers 503 with a fixed toast and drops 401 silently, then tries ErrorResponse and, on
 * any exception, ErrorResponseVariant, falling back to a WsError built from the raw text. A 403
 * whose title contains the member-limit id opens a dedicated screen instead. handleRequestFailure
 * covers transport errors, ignoring ones whose message is Canceled. Both paths end in logError
 * then notifyError, while handleInvitationError joins the user messages of an invitation error
 * into one long toast.
 */
package com.calsator.android.ws;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import retrofit2.Response;

import com.cyrillrx.logger.Logger;
import com.cyrillrx.notifier.Toaster;
import com.cyrillrx.serialization.Serializer;
import com.google.gson.Gson;
import com.calsator.android.R;
import com.calsator.android.utils.NavigationUtils;
import com.calsator.android.ws.model.Action;
import com.calsator.android.ws.model.InvitationWsError;
import com.calsator.android.ws.model.WsError;
import com.calsator.android.ws.response.ErrorResponse;
import com.calsator.android.ws.response.ErrorResponseVariant;

import java.util.Scanner;

import okhttp3.ResponseBody;

public class WsErrorHandler {

    private static final String TAG = WsErrorHandler.class.getSimpleName();

    private static final String INTERNAL_ERROR = "Internal error";
    private static final String ERROR_MSG_CANCEL = "Canceled";
    private static final String ERROR_PARSING = "Error while parsing ErrorResponse";
    /**
     * Matched with contains against the error title of a 403, not for equality.
     */
    private static final String SUBSCRIPTION_MAX_NUMBER_OF_MEMBER_REACHER = "subscription_max_number_of_member_reached";
    private static final String INTERNAL_ERROR_ID = "internal_error";
    private static final String ERROR_ID_PARSING = "error_id_parsing";

    private static final int ERROR_CODE_503 = 503;


    /**
     * The message argument is the fallback shown when the parsed error carries no user message; it
     * may be null.
     */
    public static void handleError(String url, Response response, String message, Context context) {
        WsError error;

        // The error body is read fully here, once: ResponseBody streams are single-use.
        String errors = getSerializedError(response.errorBody());
        try {
            if (response.code() == ERROR_CODE_503) {
                Toaster.show(R.string.error_503_message, Toast.LENGTH_LONG);
                return;
            } else if (response.code() == 401) {
                // 401 responses return before any parsing, logging or toast.
                return;
            }

            Gson gson = new Gson();
            // A body that is not valid JSON, an empty body for which Gson returns null, or a
            // missing error or title all throw inside this try and move on to the variant parse.
            ErrorResponse errorResponse = gson.fromJson(errors, ErrorResponse.class);

            error = errorResponse.getError();

            if (response.code() == 403 && error.getTitle().contains(SUBSCRIPTION_MAX_NUMBER_OF_MEMBER_REACHER)) {

                Action action = null;
                if (error.getAllowedActions() != null) {
                    action = error.getAllowedActions().get("teamend_team_subscription");
                }

                boolean hasAction = action != null;
                // Without a teamend_team_subscription action the screen still opens, with
                // hasAction false and an empty url.
                String actionUrl = hasAction ? action.getUrl() : "";
                NavigationUtils.startNumberOfMembersReachedActivity(context, error.getUserMessage(), hasAction, actionUrl);
                return;
            }

            // This debug toast does not end handling: the error is still logged and notified
            // below.
            Toaster.show(url + " failed:\n" + errorResponse.getDebug());

        } catch (Exception e) {
            Logger.warning(TAG, "ErrorResponse deserialization failed");

            try {
                Gson gson = new Gson();
                ErrorResponseVariant errorResponseResult = gson.fromJson(errors, ErrorResponseVariant.class);

                error = errorResponseResult.getError();

                Toaster.show(url + " failed:\n" + errorResponseResult.getDebug());
            } catch (Exception exception) {
                Logger.warning(TAG, "ErrorResponseVariant deserialization failed");

                // The raw body text is kept as the third field so it still appears in the log.
                error = new WsError(ERROR_ID_PARSING, ERROR_PARSING, errors);
            }
        }

        // The variant parse can succeed yet carry no error object.
        if (error == null) {
            error = new WsError(ERROR_ID_PARSING, ERROR_PARSING, errors);
        }

        logError(url, error);
        notifyError(error, message);
    }

    @NonNull
    private static String getSerializedError(@NonNull ResponseBody errorBody) {
        Scanner sc = new Scanner(errorBody.byteStream());
        // The \\A delimiter matches only at the start of input, so the first token is the whole
        // stream; an empty body gives an empty string.
        return sc.useDelimiter("\\A").hasNext() ? sc.next() : "";
    }

    public static void handleError(String url, Response response, Context context) {
        handleError(url, response, null, context);
    }

    /**
     * Only a throwable whose message equals Canceled, ignoring case, is treated as a cancellation
     * and dropped without logging or toast.
     */
    public static void handleRequestFailure(String url, Throwable t, String message) {
        if (ERROR_MSG_CANCEL.equalsIgnoreCase(t.getMessage())) {
            // Request has been cancelled
            return;
        }
        Logger.debug(TAG, "Request failure reason: " + t.getMessage());
        WsError error = buildWsError(t);

        logError(url, error);
        notifyError(error, message);
    }

    public static void handleRequestFailure(String url, Throwable t) {
        handleRequestFailure(url, t, null);
    }

    /**
     * The throwable's message becomes the second field and the fixed Internal error text the
     * third.
     */
    private static WsError buildWsError(Throwable t) {
        return new WsError(INTERNAL_ERROR_ID, t.getMessage(), INTERNAL_ERROR);
    }

    private static void logError(String url, WsError error) {
        Logger.error(TAG, url + " WsError: " + Serializer.serialize(error));
    }

    /**
     * The developer message, if any, is toasted first; then exactly one user-facing toast follows,
     * taken from the error's user message, else the caller's message, else a generic
     * request-failed string. For an error with only a developer message and a null caller message,
     * two toasts appear: the developer text and the generic string.
     */
    private static void notifyError(WsError error, String message) {

        String developerMessage = error.getDeveloperMessage();
        if (!TextUtils.isEmpty(developerMessage)) {
            Toaster.show(developerMessage);
        }

        String errorMessage = error.getUserMessage();
        if (!TextUtils.isEmpty(errorMessage)) {
            Toaster.showError(errorMessage);
        } else if (!TextUtils.isEmpty(message)) {
            Toaster.showError(message);
        } else {
            Toaster.show(R.string.error_request_failed);
        }
    }

    public static void handleInvitationError(Response response) {
        InvitationWsError invitationWsError = buildInvitationError(response);
        if (invitationWsError == null) return;
        StringBuilder errors = new StringBuilder();
        // Empty inner arrays are skipped; for messages A and B the toast text is A, a blank line,
        // then B.
        for (WsError[] wsErrorObject : invitationWsError.getErrors()) {
            if (wsErrorObject.length != 0) {
                for (WsError wsError : wsErrorObject) {
                    // The builder starts from the first message seen; an empty first message
                    // leaves it empty, so the next message starts it again.
                    if (errors.toString().equals("")) {
                        errors = new StringBuilder(wsError.getUserMessage());
                    }
                    else {
                        errors.append("\n\n").append(wsError.getUserMessage());
                    }
                }
            }
        }
        Toaster.show(errors.toString(), Toast.LENGTH_LONG);
    }

    /**
     * Returns null when the body cannot be parsed, in which case handleInvitationError shows
     * nothing.
     */
    private static InvitationWsError buildInvitationError(Response response) {
        String errors = getSerializedError(response.errorBody());
        try {
            Gson gson = new Gson();
            return gson.fromJson(errors, InvitationWsError.class);
        } catch (Exception e) {
            return null;
        }
    }
}
