package com.calsator.android.premium

/**
 * Each value names the JSON file in assets that describes that feature's detail screen.
 */
enum class Features(val json: String) {
    NONE(""),
    // Chores
    CHORES("feature_chore.json"),
    // Live stats
    LIVE_STATS("feature_live_stats.json"),
    // Detailed stats
    STATS("feature_stats.json"),
    // Attendance synthesis
    ATTENDANCE_SYNTHESIS("feature_attendance_synthesis.json")
}
