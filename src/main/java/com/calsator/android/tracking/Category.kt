package com.calsator.android.tracking

/**
 * The key is the grouping string sent with each action. Several actions share bare keys such as
 * "disable", "start" or "end", so the category is what tells those events apart.
 */
enum class Category(val key: String) {
    // Assistant
    EVENT("event"),
    TEAM_TAP("team_tap"),

    // Advertising
    ADVERTISING("ads"),

    // Activation Progression
    ACTIVATION_PROGRESS("activation_progress"),

    // Premium
    GO_PREMIUM("go_premium"),

    // Live Stats
    LIVE_STATS("live_stats"),

    // Onboarding
    ONBOARDING("onboarding"),
    WALKTHROUGH("walkthrough"),
    EVENT_CREATION("event_creation"),

    // Chores
    CHORES("chores"),

    // Tracking Premium
    TEAM_SUBSCRIPTION("team_subscription"),

    // Challenge
    CHALLENGE("challenge"),

    // Deals
    DEALS("good_deals")
}
