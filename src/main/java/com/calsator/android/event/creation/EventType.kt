/*
 * Lists the three kinds of event: match, training or other.
 */
package com.calsator.android.event.creation

enum class EventType {
    MATCH,
    TRAINING,
    OTHER
}
