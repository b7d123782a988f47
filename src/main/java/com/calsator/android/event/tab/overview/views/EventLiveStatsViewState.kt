/*
 * States of the live-stats card; UNKNOWN covers hidden cards and unmatched data.
 */
package com.calsator.android.event.tab.overview.views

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
