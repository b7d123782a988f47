/*
 * Previews NotificationSubscriptionBottomSheet as a non-team preview, with the status set to
 * SUBSCRIBED.
 */
package com.calsator.ui.features.notification.preferences.bottomsheets

import androidx.compose.runtime.Composable
import com.calsator.domain.models.notification.NotificationSubscription
import androidx.compose.foundation.layout.BoxScope

/**
 * It differs from NotificationSubscriptionPreviewLambda3 only in its isTeamPreview flag and in
 * which no-op dismiss callback it passes.
 */
@Suppress("ktlint")
val NotificationSubscriptionPreviewLambda4: @Composable BoxScope.() -> Unit =
    {
        NotificationSubscriptionBottomSheet(
            isTeamPreview = false,
            currentStatus = NotificationSubscription.SUBSCRIBED,
            onDismiss = NotificationSubscriptionPreviewLambda4Callback)
    }
