/*
 * Turns the string map of a push payload into typed fields for display and routing. Construction
 * fails with TypeCastException unless both title and text are present and non-empty. Every other
 * field is optional: id strings that are not valid Ints become null, and an unknown type string
 * becomes DEFAULT. The constructor sets the identifiers pair last, because it is derived from the
 * already parsed type and thread id.
 */
package com.calsator.ui.features.notification.push

import java.util.Date
import kotlin.TypeCastException

class PushNotificationContainer(rawData: Map<String, String>) {
    private enum class Keys(val value: String) {
        TYPE("type"),
        TITLE("title"),
        SUBTITLE("subtitle"),
        TEXT("text"),
        EVENT_ID("event_id"),
        TEAM_ID("team_id"),
        THREAD_ID("thread_id"),
        PROFILE_ID("profile_id"),
        AVATAR_URL("avatar_url"),
        ACTION("action"),
        IMPERSONATED_ID("impersonated_id"),
        CHALLENGE_ID("challenge_id"),
        URL("url"),
        SOUND("sound")
    }

    enum class PushNotificationType {
        DEFAULT,
        EVENT_RSVP,
        EVENT,
        EVENT_MESSAGE,
        GENERIC_MESSAGE,
        READ_ONLY_MESSAGE,
        EVENT_LINEUP,
        CHALLENGE_END,
        TEAM_HOME,
        INVITE_PLAYERS,
        CREATE_EVENT,
        CREATE_THREAD,
        PREMIUM_SUBSCRIPTION,
        PRODUCT_STORY,
        ZENDESK;

        companion object {
            /**
             * Any string not listed here maps to DEFAULT, including the empty fallback used when
             * the type key is absent. Both "type_generic_message" and "team_discuss" map to
             * GENERIC_MESSAGE.
             */
            fun fromString(string: String): PushNotificationType {
                return when(string) {
                    "type_event_rsvp" -> EVENT_RSVP
                    "type_event" -> EVENT
                    "type_event_message" -> EVENT_MESSAGE
                    "type_generic_message" -> GENERIC_MESSAGE
                    "type_readonly_message" -> READ_ONLY_MESSAGE
                    "type_event_lineup" -> EVENT_LINEUP
                    "type_challenge_end" -> CHALLENGE_END
                    "team_home" -> TEAM_HOME
                    "team_invite_players" -> INVITE_PLAYERS
                    "team_create_events" -> CREATE_EVENT
                    "team_discuss" -> GENERIC_MESSAGE
                    "team_create_thread" -> CREATE_THREAD
                    "premium_subscription" -> PREMIUM_SUBSCRIPTION
                    "product_story" -> PRODUCT_STORY
                    "zendesk" -> ZENDESK
                    else -> DEFAULT
                }
            }
        }
    }

    enum class Action {
        RSVP, NONE
    }

    val title: String
    val text: String
    val type: PushNotificationType
    val subtitle: String?
    val avatarUrl: String?
    val url: String?
    val teamId: Int?
    val eventId: Int?
    val profileId: Int?
    val impersonatedId: Int?
    val threadId: Int?
    val challengeId: Int?
    val hasSound: Boolean
    val action: Action
    val identifiers: Pair<String, Int>

    init {
        // A missing type key does not fail; it falls through fromString to DEFAULT.
        val typeString = rawData[Keys.TYPE.value] ?: ""
        val title = rawData[Keys.TITLE.value]
        val text = rawData[Keys.TEXT.value]
        // Only title and text are mandatory. A null or "" value aborts construction, so callers
        // building this from raw data must handle the exception.
        if (title.isNullOrEmpty() || text.isNullOrEmpty()) {
            throw TypeCastException()
        }

        this.title = title
        this.text = text
        type = PushNotificationType.fromString(typeString)

        subtitle = rawData[Keys.SUBTITLE.value]
        avatarUrl = rawData[Keys.AVATAR_URL.value]
        url = rawData[Keys.URL.value]
        // toIntOrNull turns non-numeric or out-of-range values, such as "12a" or "9999999999",
        // into null instead of throwing.
        teamId = rawData[Keys.TEAM_ID.value]?.toIntOrNull()
        eventId = rawData[Keys.EVENT_ID.value]?.toIntOrNull()
        profileId = rawData[Keys.PROFILE_ID.value]?.toIntOrNull()
        impersonatedId = rawData[Keys.IMPERSONATED_ID.value]?.toIntOrNull()
        threadId = rawData[Keys.THREAD_ID.value]?.toIntOrNull()
        challengeId = rawData[Keys.CHALLENGE_ID.value]?.toIntOrNull()
        // Only the key's presence counts, so "sound" mapped to any value, even an empty one, gives
        // true.
        hasSound = rawData.containsKey(Keys.SOUND.value)
        action = parseAction(rawData[Keys.ACTION.value])
        // This must stay after type and threadId are assigned, because getNotificationIdentifiers
        // reads both.
        identifiers = getNotificationIdentifiers()
    }

    private fun getNotificationIdentifiers() : Pair<String, Int> {
        // The tag is the current epoch time in milliseconds as a string, so it differs between
        // notifications built in different milliseconds.
        val tag = Date().time.toString()
        // Only message types use the thread as id. For example, EVENT_MESSAGE with thread_id "42"
        // gives 42. Other types, or a missing or invalid thread id, give 0.
        val id = when(type) {
            PushNotificationType.EVENT_MESSAGE, PushNotificationType.GENERIC_MESSAGE -> this.threadId ?: 0
            else -> 0
        }

        return Pair(tag, id)
    }

    private fun parseAction(value: String?): Action {
        // The match is exact and case-sensitive, so "RSVP" or null gives NONE.
        return if (value == "rsvp") Action.RSVP else Action.NONE
    }

}
