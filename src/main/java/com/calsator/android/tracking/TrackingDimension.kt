/*
 * Names tracking dimensions, each paired with a fixed snake_case string in trackingName.
 */
package com.calsator.android.tracking

enum class TrackingDimension(val trackingName: String) {
    IS_PREMIUM_TEAM("is_premium_team"),
    IS_IMPERSONATED_PROFILE("is_impersonated_profile"),
    TEAM_PLAN("team_plan"),
    TEAM_SPORT("team_sport"),
    MEMBER_ROLE("member_role"),
    AGE_RANGE("age_range")
}
