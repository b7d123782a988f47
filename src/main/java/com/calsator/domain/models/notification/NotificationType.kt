/*
 * Lists the delivery channels, each as a set of slug strings (NONE has none), and resolves a slug
 * array back to its constant.
 */
package com.calsator.domain.models.notification

import com.calsator.ui.core.extensions.types.contains

enum class NotificationType(vararg val slugName: String) {
    NONE(),
    EMAIL("email"),
    MOBILE("mobile"),
    BOTH("mobile", "email");

    companion object {
        fun getByName(name: Array<String>): NotificationType {
            // The size check accepts only constants with the same number of slugs, so ["mobile"]
            // can never resolve to BOTH.
            return NotificationType.values().find { s -> s.slugName.contains(name) && s.slugName.size == name.size} ?: run {
                // contentToString prints the array's contents, such as [mobile, email], where
                // plain concatenation would print the array reference.
                throw Exception("Unresolved NotificationSubscriptionStatus: for " + name.contentToString())
            }
        }
    }
}
