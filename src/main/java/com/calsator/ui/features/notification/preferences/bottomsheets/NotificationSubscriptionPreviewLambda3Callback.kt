/*
 * Provides a handler that takes a NotificationSubscription option and discards it.
 */
package com.calsator.ui.features.notification.preferences.bottomsheets

import com.calsator.domain.models.notification.NotificationSubscription

/**
 * Its type is inferred as (NotificationSubscription) -> Unit.
 */
@Suppress("ktlint")
val NotificationSubscriptionPreviewLambda3Callback =
    {
        option: NotificationSubscription ->
    }
