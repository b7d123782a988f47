/*
 * Sends this device's Firebase instance ID token to the app's API so the server can address push
 * messages to it. The public overload fetches the current token and hands it to the private one.
 * The private one sends only when a user access token is cached, and it sends asynchronously
 * through the Retrofit API, logging success or routing failures to WsErrorHandler.
 */
package com.calsator.android.notification;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.cyrillrx.logger.Logger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.calsator.android.CalsaTorApp;
import com.calsator.android.data.UserCache;
import com.calsator.android.ws.WsErrorHandler;

/**
 * Helper to manage push notifications.
 */
public class FcmUtils {

    private static final String TAG = FcmUtils.class.getSimpleName();

    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    public static String getToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    /**
     * Registers notification token with server.
     * The token is the key needed to send a message to this application.
     *
     * @param token The FCM token.
     */
    private static void sendRegistrationToServer(String token, final Context context) {
        // Registration is tied to a signed-in user, so without a cached access token nothing is
        // sent and only a warning is logged.
        String userToken = UserCache.getAccessToken();
        if (TextUtils.isEmpty(userToken)) {
            Logger.warning(TAG, "Error while registering: User is not identified");
            return;
        }

        Logger.debug(TAG, "Sending token: " + token);

        // Send fcm token to API
        CalsaTorApp.getApi().registerFcmToken(token).enqueue(new Callback<Void>() {

            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.isSuccessful()) {
                    Logger.info(TAG, "Fcm registration sent!");
                } else {
                    // The server answered with a non-2xx status. handleRequestFailure below covers
                    // the case where no response arrived at all.
                    WsErrorHandler.handleError(TAG, response, context);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                WsErrorHandler.handleRequestFailure(TAG, t);
            }
        });
    }

    public static void sendRegistrationToServer(final Context context) {
        sendRegistrationToServer(getToken(), context);
    }
}
