/*
 * Lists tracking dimensions, each paired with its lowercase trackingName string.
 */
package com.calsator.ui.core.tracking

enum class TrackingDimension(val trackingName: String) {
    IS_PREMIUM_TEAM("is_premium_team"),
    IS_IMPERSONATED_PROFILE("is_impersonated_profile"),
    TEAM_PLAN("team_plan"),
    TEAM_SPORT("team_sport"),
    MEMBER_ROLE("member_role"),
    AGE_RANGE("age_range")
}
