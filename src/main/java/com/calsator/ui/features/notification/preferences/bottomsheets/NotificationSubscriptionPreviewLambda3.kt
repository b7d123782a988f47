package com.calsator.ui.features.notification.preferences.bottomsheets

import androidx.compose.runtime.Composable
import com.calsator.domain.models.notification.NotificationSubscription
import z.d_2

/**
 * Renders the sheet with isTeamPreview true and status SUBSCRIBED; dismissal goes to a no-op, so
 * it only displays.
 */
@Suppress("ktlint")
val NotificationSubscriptionPreviewLambda3: @Composable d_2.() -> Unit =
    {
        NotificationSubscriptionBottomSheet(
            isTeamPreview = true,
            currentStatus = NotificationSubscription.SUBSCRIBED,
            onDismiss = NotificationSubscriptionPreviewLambda3Callback)
    }
