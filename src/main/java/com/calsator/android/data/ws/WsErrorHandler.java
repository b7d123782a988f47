/*
 * Turns failed web-service calls into log entries and toasts through static methods. Transport
 * failures enter handleRequestFailure and HTTP error responses enter handleError, which the
 * process extension calls; both build a WsError and end in logError, then notifyError. handleError
 * reads the body once as text, tries ErrorResponse, then ErrorResponseVariant, then a parsing
 * WsError. A 403 whose title holds SUBSCRIPTION_MAX_NUMBER_OF_MEMBER_REACHED instead calls
 * cancelAllRequests, sets NetworkManager blocked and opens HomeActivity. Invitation errors take
 * their own path into one joined toast.
 */
package com.calsator.android.data.ws;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.calsator.android.R;
import com.calsator.android.data.network.NetworkManager;
import com.calsator.android.data.ws.model.InvitationWsError;
import com.calsator.android.data.ws.model.WsError;
import com.calsator.android.data.ws.response.ErrorResponse;
import com.calsator.android.data.ws.response.ErrorResponseVariant;
import com.calsator.android.home.HomeActivity;
import com.calsator.android.utils.notifier.Logger;
import com.calsator.android.utils.notifier.Toaster;

import java.util.Scanner;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class WsErrorHandler {
    private static final String TAG = "WsErrorHandler";
    private static final String INTERNAL_ERROR_ID = "internal_error";
    private static final String INTERNAL_ERROR = "Internal error";
    private static final String ERROR_ID_PARSING = "error_id_parsing";
    private static final String ERROR_PARSING = "Error while parsing ErrorResponse";
    /**
     * Compared ignoring case with the failure message; a match ends handleRequestFailure with no
     * log and no toast.
     */
    private static final String ERROR_MSG_CANCEL = "Canceled";
    private static final int ERROR_CODE_503 = 503;
    private static final int ERROR_CODE_502 = 502;
    /**
     * Matched with contains against the title of a 403 error, so a longer title that includes it
     * still triggers the block.
     */
    private static final String SUBSCRIPTION_MAX_NUMBER_OF_MEMBER_REACHED = "subscription_max_number_of_member_reached";

    public static void handleRequestFailure(String request, Throwable failure) {
        handleRequestFailure(request, failure, null);
    }

    public static void handleRequestFailure(String request, Throwable failure, String devMessage) {
        if (ERROR_MSG_CANCEL.equalsIgnoreCase(failure.getMessage()))
            return;

        Logger.INSTANCE.debug(TAG, "Request failure reason: " + failure.getMessage(), null);

        WsError wsError = buildWsError(failure);
        logError(request, wsError);
        notifyError(wsError, devMessage);
    }

    public static void handleError(String requestName, Response response, Context context) {
        handleError(requestName, response, null, context);
    }

    public static void handleError(String requestName, Response response, String devMessage, Context context) {
        String serializedError;
        WsError wsError;

        // The body is turned into a string here, once, and both parses below work on that string,
        // since an OkHttp ResponseBody can be consumed only once.
        if (response.errorBody() != null) {
            serializedError = getSerializedError(response.errorBody());
        } else {
            serializedError = "";
        }

        try {
            // Gateway errors, 599 and 401 return before any parsing, so they are neither logged
            // nor passed to notifyError.
            if (response.code() == ERROR_CODE_503 || response.code() == ERROR_CODE_502) {
                Toaster.INSTANCE.toast(R.string.error_503_message, Toast.LENGTH_LONG);
                return;
            }

            if (response.code() == 599) {
                Toaster.INSTANCE.toast(R.string.error_generic, Toast.LENGTH_LONG);
                return;
            }

            if (response.code() == 401)
                return;

            // With no body Gson returns null for the empty string, so getError throws and control
            // moves to the catch below.
            ErrorResponse errorResponse = new Gson().fromJson(serializedError, ErrorResponse.class);
            wsError = errorResponse.getError();

            if (response.code() == 403 && wsError.getTitle().contains(SUBSCRIPTION_MAX_NUMBER_OF_MEMBER_REACHED)) {
                NetworkManager networkManager = NetworkManager.INSTANCE;

                // Read before setBlocked(true), so when several such 403s arrive only the first
                // opens the home screen; later ones just cancel and return.
                boolean wasBlocked = networkManager.isBlocked();
                networkManager.cancelAllRequests();
                networkManager.setBlocked(true);

                if (!wasBlocked) {
                    goToHome(context, wsError.getUserMessage());
                }
                return;
            }
            // A parsed error other than the blocking 403 shows its debug text, then falls through
            // to logging and notifyError.
            Toaster.INSTANCE.debug(requestName + " failed:\n" + errorResponse.getDebug());
        } catch (Exception exception) {
            Logger.INSTANCE.warning(TAG, "ErrorResponse deserialization failed", null);

            try {
                // Also reached when the first parse succeeded but a null error or title made the
                // 403 check throw.
                ErrorResponseVariant variant = new Gson().fromJson(serializedError, ErrorResponseVariant.class);
                wsError = variant.getError();
                Toaster.INSTANCE.debug(requestName + " failed:\n" + variant.getDebug());
            } catch (Exception e2) {
                Logger.INSTANCE.warning(TAG, "ErrorResponseVariant deserialization failed", null);
                // Last resort: wrap the raw body text in a parsing error so the user still gets a
                // toast.
                wsError = new WsError(ERROR_ID_PARSING, ERROR_PARSING, serializedError);
            }
        }

        if (wsError == null) {
            wsError = new WsError(ERROR_ID_PARSING, ERROR_PARSING, serializedError);
        }

        // Example: a 404 whose body is plain text fails both parses, so wsError becomes the
        // parsing error holding that text, which is logged and then notified.
        logError(requestName, wsError);
        notifyError(wsError, devMessage);
    }

    public static String getSerializedError(ResponseBody responseBody) {
        // The \A delimiter matches only at the start of input, so the single token is the whole
        // body; an empty body has no token and gives an empty string.
        Scanner s = new Scanner(responseBody.charStream()).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    private static void goToHome(Context context, String message) {
        Intent intent = new Intent(context, HomeActivity.class);
        // NEW_TASK lets a context that is not an activity start it; CLEAR_TASK drops the existing
        // back stack so home becomes the only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("is_blocked", true);
        intent.putExtra("title", message);
        context.startActivity(intent);
    }

    public static void handleInvitationError(Response response) {
        InvitationWsError invitationWsError = buildInvitationError(response);

        // Bodies that Gson cannot parse, or that are empty, end here without a toast.
        if (invitationWsError == null)
            return;

        StringBuilder errorMsg = new StringBuilder();
        WsError[][] invitationArray = invitationWsError.getErrors();
        // Example: errors [[a], [], [b, c]] give the user messages of a, b and c joined by blank
        // lines; empty inner arrays add nothing.
        for (WsError[] item : invitationArray) {
            if (item.length != 0) {
                for (WsError wsError : item) {
                    if (errorMsg.toString().equals("")) {
                        errorMsg = new StringBuilder(wsError.getUserMessage());
                    } else {
                        errorMsg.append("\n\n").append(wsError.getUserMessage());
                    }

                }
            }
        }

        Toaster.INSTANCE.toast(errorMsg.toString(), Toast.LENGTH_LONG);
    }

    private static WsError buildWsError(Throwable failure) {
        return new WsError(INTERNAL_ERROR_ID, failure.getMessage(), INTERNAL_ERROR);
    }

    private static void logError(String requestName, WsError wsError) {
        String json = new Gson().toJson(wsError);
        Logger.INSTANCE.error(TAG, requestName + " WsError: " + json, null);
    }

    private static void notifyError(WsError wsError, String defaultMessage) {
        // Developer text goes to the debug toast; the user toast picks the error's user message,
        // then the caller's devMessage, then the generic request-failed string.
        String devMsg = wsError.getDeveloperMessage();
        if (devMsg != null && !TextUtils.isEmpty(devMsg)) {
            Toaster.INSTANCE.debug(devMsg);
        }

        String userMsg = wsError.getUserMessage();
        if (userMsg != null && !TextUtils.isEmpty(userMsg)) {
            Toaster.INSTANCE.toast(userMsg);
        } else if (defaultMessage != null && !TextUtils.isEmpty(defaultMessage)) {
            Toaster.INSTANCE.toast(defaultMessage);
        } else {
            Toaster.INSTANCE.toast(R.string.error_request_failed);
        }
    }

    private static InvitationWsError buildInvitationError(Response response) {
        String serializedError = getSerializedError(response.errorBody());
        try {
            return new Gson().fromJson(serializedError, InvitationWsError.class);
        } catch (Exception e) {
            return null;
        }
    }
}
