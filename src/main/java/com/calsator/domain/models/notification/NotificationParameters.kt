/*
 * Groups notification settings: major and minor delivery types, report and forum subscription
 * modes, and two optional opt-in flags.
 */
package com.calsator.domain.models.notification

data class NotificationParameters(
    val majorType: NotificationType,
    val minorType: NotificationType,
    val reportSubscription: NotificationSubscription,
    val forumSubscription: NotificationSubscription,
    val optInCalsaTor: Boolean? = null,
    val optInPartners: Boolean? = null,
    )
