/*
 * Cases `EventLiveStatsView` derives for its badge, title and button texts.
 */
package com.calsator.android.widget.LiveStats

enum class EventLiveStatsViewState {
    NOT_PREMIUM,
    NOT_STARTED_PLAYER,
    NOT_STARTED_COACH,
    LOCKED_COACH,
    STARTED_PLAYER,
    STARTED_COACH,
    ENDED,
    UNKNOWN
}
