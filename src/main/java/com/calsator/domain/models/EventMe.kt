/*
 * Attendance data for an event; each flag compares the group's slug, so a null group makes every
 * flag false.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName

data class EventMe(
    val group: AttendanceGroup? = null,
    @SerializedName("_links") val actions: Map<String, Action>? = null,
    val opponent: String? = null,
) {
    val isNotSelected get() = group?.slug == "not_selected"
    val isRsvp get() = group?.slug == "rsvp"
    val isOnWaitingList get() = group?.slug == "waiting_list"
}
