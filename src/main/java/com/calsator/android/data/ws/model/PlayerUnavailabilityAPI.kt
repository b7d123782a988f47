/*
 * Request body that sends an unavailability to the API, with dates as strings and without the id,
 * injury flag or links.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName
import com.calsator.android.utils.LocaleUtils

data class PlayerUnavailabilityAPI(
    @SerializedName("start_date")
    var startDate: String,
    @SerializedName("end_date")
    var endDate: String,
    var description: String,
    var reason: Label
) {

    /**
     * Dates go through LocaleUtils.formatAPIDate, while description and reason pass through
     * unchanged.
     */
    constructor(unavailability: PlayerUnavailability) : this(
        startDate = LocaleUtils.formatAPIDate(unavailability.startDate),
        endDate = LocaleUtils.formatAPIDate(unavailability.endDate),
        description = unavailability.description,
        reason = unavailability.reason
    )

}
