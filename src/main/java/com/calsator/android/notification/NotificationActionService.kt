package com.calsator.android.notification

import android.app.IntentService
import android.content.Intent

/**
 * Compat path (below API 26) of [NotificationActionReceiver] for the rsvp actions.
 */
@Suppress("DEPRECATION")
class NotificationActionService : IntentService("NotificationActionService") {

    @Deprecated("Deprecated in Java")
    override fun onHandleIntent(intent: Intent?) {
        intent?.let { NotificationActionReceiver.changeAttendance(applicationContext, it) }
    }
}
