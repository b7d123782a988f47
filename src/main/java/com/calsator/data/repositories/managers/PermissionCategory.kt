/*
 * Picks which Permissions field hasPermission reads; each constant maps to one field.
 */
package com.calsator.data.repositories.managers

enum class PermissionCategory {

    TEAM,
    TEAM_SEASON_MEMBER,
    PROFILE,
    STADIUM,
    CHORE,
    EVENT_ATTENDEE,
    EVENT_CATEGORY,
    THREAD,
    COMMENT,
    EVENT,
    PARENT_RELATIONSHIP

}
