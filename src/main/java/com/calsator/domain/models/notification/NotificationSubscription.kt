/*
 * Lists the subscription modes, each paired with a slug string, and maps a slug back to its
 * constant.
 */
package com.calsator.domain.models.notification

enum class NotificationSubscription(val slugName: String) {
    ALWAYS("always"),
    NEVER("never"),
    SUBSCRIBED("subscribed");

    companion object {
        /**
         * Matching is exact and case-sensitive, so an unknown name such as "Always" throws a plain
         * Exception instead of returning null.
         */
        fun getByName(name: String): NotificationSubscription {
            return NotificationSubscription.values().find { s -> s.slugName == name} ?: run {
                throw Exception("Unresolved NotificationSubscription: for " + name)
            }
        }
    }
}
