/*
 * Renders the preferences Content from a fixed state instead of view model data. Email and push
 * are both set to BOTH, team preview to SUBSCRIBED and team reminder to NEVER. As a BoxScope
 * extension, it can only be called inside a Box.
 */
package com.calsator.ui.features.notification.preferences

import androidx.compose.runtime.Composable
import com.calsator.domain.models.notification.NotificationParameters
import com.calsator.domain.models.notification.NotificationSubscription
import com.calsator.domain.models.notification.NotificationType
import androidx.compose.foundation.layout.BoxScope

@Composable
fun BoxScope.NotificationsPreferencesPreview() {
    Content(
        NotificationsPreferencesUIState(
            parameters = NotificationParameters(
                notificationTypeEmail = NotificationType.BOTH,
                notificationTypePush = NotificationType.BOTH,
                teamPreview = NotificationSubscription.SUBSCRIBED,
                teamReminder = NotificationSubscription.NEVER,
            )
        )
    )
}
