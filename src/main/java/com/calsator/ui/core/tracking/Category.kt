/*
 * Defines ten category constants, each holding a fixed string key; DEALS is the one whose key
 * differs from its lowercased name.
 */
package com.calsator.ui.core.tracking

enum class Category(val key: String) {
    EVENT("event"),
    TEAM_TAP("team_tap"),
    GO_PREMIUM("go_premium"),
    LIVE_STATS("live_stats"),
    WALKTHROUGH("walkthrough"),
    EVENT_CREATION("event_creation"),
    CHORES("chores"),
    TEAM_SUBSCRIPTION("team_subscription"),
    CHALLENGE("challenge"),
    DEALS("good_deals")
}
