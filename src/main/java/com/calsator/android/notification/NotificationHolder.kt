/*
 * Carries the content of one notification, plus the ids that NotificationHelper puts into action
 * intents. It also works out the id the notification is posted and cancelled under. Message types
 * share one id per thread, so a newer message in a thread replaces the older one. Other types get
 * one id per type and event.
 */
package com.calsator.android.notification

class NotificationHolder {

    var title: String? = null
    var subtitle: String? = null
    var message: String? = null
    var avatarUrl: String? = null
    var eventId = 0
    var challengeId = 0

    var teamId = 0
    var impersonatedId = 0
    /**
     * A value of -1 means no thread; a message type left at -1 yields id 399999.
     */
    var threadId = -1
    var type: String? = TYPE_DEFAULT
    var hasSound = false

    /**
     * A null or unknown type falls back to 100000.
     */
    private val typeId: Int
        get() {
            val id: Int
            id = when (type) {
                TYPE_EVENT_RSVP -> TYPE_EVENT_RSVP_ID
                TYPE_EVENT_LINEUP -> TYPE_LINEUP_ID
                TYPE_EVENT_MESSAGE -> TYPE_EVENT_MESSAGE_ID
                TYPE_READ_ONLY_MESSAGE -> TYPE_READ_ONLY_MESSAGE_ID
                TYPE_GENERIC_MESSAGE -> TYPE_GENERIC_MESSAGE_ID
                TYPE_CHALLENGE_END -> TYPE_CHALLENGE_END_ID
                else -> TYPE_DEFAULT_ID
            }
            return id
        }

    /**
     * A message with threadId 7 gives 400007, whichever of the three message types it is. An RSVP
     * for event 15 gives 200000 + 15 = 200015.
     */
    val notificationId: Int
        get() =  when (type) {
            TYPE_READ_ONLY_MESSAGE,
            TYPE_GENERIC_MESSAGE,
            TYPE_EVENT_MESSAGE -> threadId + TYPE_GENERIC_MESSAGE_ID
            else -> typeId + eventId
        }

    companion object {
        // DO NOT CHANGE //
        const val TYPE_DEFAULT = "type_default"
        private const val TYPE_DEFAULT_ID = 100000
        const val TYPE_EVENT_RSVP = "type_event_rsvp"
        private const val TYPE_EVENT_RSVP_ID = 200000

        const val TYPE_EVENT_MESSAGE = "type_event_message"
        private const val TYPE_EVENT_MESSAGE_ID = 300000

        const val TYPE_READ_ONLY_MESSAGE = "type_readonly_message"
        private const val TYPE_READ_ONLY_MESSAGE_ID = 800000

        const val TYPE_GENERIC_MESSAGE = "type_generic_message"
        const val TYPE_GENERIC_MESSAGE_ID = 400000
        const val TYPE_EVENT_LINEUP = "type_event_lineup"
        private const val TYPE_LINEUP_ID = 500000
        const val TYPE_CHALLENGE_END = "type_challenge_end"
        private const val TYPE_CHALLENGE_END_ID = 700000

        // END DO NOT CHANGE //
    }

}
