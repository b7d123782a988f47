/*
 * Event stat pairing a mutable rating, read from event_rating, with an mvp stat.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName

data class EventStat(
    @SerializedName("event_rating") var rating: Rating? = null,
    val mvp: MvpStat? = null,
)
