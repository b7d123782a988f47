/*
 * Maps notification type and subscription values to the string resources used to label them.
 */
package com.calsator.ui.core.extensions

import com.calsator.android.R
import com.calsator.domain.models.notification.NotificationSubscription
import com.calsator.domain.models.notification.NotificationType

/**
 * There is no else branch, so each new NotificationType value needs its own label here.
 */
val NotificationType.localizedNameRes: Int
    get() = when (this) {
        NotificationType.NONE -> R.string.label_none
        NotificationType.EMAIL -> R.string.label_email
        NotificationType.MOBILE -> R.string.label_mobile
        NotificationType.BOTH -> R.string.label_mobile_email
    }

/**
 * Only SUBSCRIBED depends on isReport: reports use label_when_participate_to_event, and everything
 * else uses label_when_concerned.
 */
fun NotificationSubscription.getLocalizedNameRes(isReport: Boolean) = when (this) {
    NotificationSubscription.NEVER -> R.string.label_never
    NotificationSubscription.SUBSCRIBED -> if (isReport) R.string.label_when_participate_to_event else R.string.label_when_concerned
    NotificationSubscription.ALWAYS -> R.string.label_always
}
