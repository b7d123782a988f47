/*
 * Receives Firebase messaging callbacks. It forwards new tokens to PushTokenManager and passes
 * each message's data map to PushNotificationsManager.
 */
package com.calsator.ui.features.notification.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calsator.data.repositories.managers.PushTokenManager

/**
 * This class extends FirebaseMessagingService and overrides the requisite MessagingService methods
 */
class PushNotificationService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        PushTokenManager.onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        PushNotificationsManager.didReceiveNotification(this, remoteMessage.data)
    }

    /**
     * When pending messages were dropped, it asks PushTokenManager to fetch the token and send it
     * if needed.
     */
    override fun onDeletedMessages() {
        PushTokenManager.fetchAndSendTokenIfNecessary()
    }
}
