package com.calsator.android.notification;

import com.cyrillrx.logger.Logger;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Keeps the server and topic subscriptions in step with the FCM token whenever it changes.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();

    /**
     * List of application topics that must be subscribed to.
     */
    private static final String[] TOPICS = {"global"};

    /**
     * Invoked when the registration token is updated.
     * This method refreshes the token on servers side and subscribe to topics.
     */
    @Override
    public void onTokenRefresh() {
        Logger.debug(TAG, "Fcm token refreshed");

        // Any exception is logged and swallowed; if registration throws, the topic subscriptions
        // after it are skipped.
        try {
            // Sends FCM registration to the server.
            FcmUtils.sendRegistrationToServer(getApplicationContext());

            // Subscribe to topics.
            for (String topic : TOPICS) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic);
            }
        } catch (Exception e) {
            Logger.info(TAG, "Failed to complete token refresh", e);
        }
    }
}
